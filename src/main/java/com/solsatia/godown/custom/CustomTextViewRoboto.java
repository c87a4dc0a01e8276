/*
 * TextView counterpart of the Roboto button: at construction it reads the session language and
 * applies Roboto-Medium for "en" or shruti-gujarati otherwise.
 */
package com.solsatia.godown.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatia.godown.util.SessionPrefs;

public class CustomTextViewRoboto extends TextView {
    public CustomTextViewRoboto(Context context) {
        super(context);
        applyFont(context);
    }


    /**
     * Runs after super in both constructors, so this font replaces any typeface set from XML
     * attributes. A new Typeface is read from assets for every instance.
     */
    private void applyFont(Context context) {
        Typeface typeface;
        String language = SessionPrefs.getInstance().getLanguage(context);
        if (language.equals("en")) {
            typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Medium.ttf");
        } else {
            typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/shruti-gujarati.ttf");

        }

        setTypeface(typeface);
    }

    public CustomTextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }
}
