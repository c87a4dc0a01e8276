/*
 * Sets a TextView's typeface from the session language when the view is built: Celias_Regular for
 * "en" and shruti-gujarati for any other value. It follows the same scheme as the Roboto views but
 * uses a different English font.
 */
package com.solsatia.godown.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatia.godown.util.SessionPrefs;

public class CustomFontTextViewRegular extends TextView {


    public CustomFontTextViewRegular(Context context) {
        super(context);
        applyFont(context);
    }


    private void applyFont(Context context) {
        Typeface typeface;
        String language = SessionPrefs.getInstance().getLanguage(context);
        // The match is exact and case-sensitive; a null language would throw here because equals
        // is called on it.
        if (language.equals("en")) {
            typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Celias_Regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/shruti-gujarati.ttf");

        }

        setTypeface(typeface);
    }

    public CustomFontTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }
}
