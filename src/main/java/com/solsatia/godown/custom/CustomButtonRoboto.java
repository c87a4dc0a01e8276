/*
 * Gives a Button a typeface chosen once, when the view is built, from the session language. The
 * Roboto-Medium asset is used when the language is exactly "en", and the shruti-gujarati asset for
 * any other value.
 */
package com.solsatia.godown.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.solsatia.godown.util.SessionPrefs;

public class CustomButtonRoboto extends Button {
    public CustomButtonRoboto(Context context) {
        super(context);
        applyFont(context);
    }


    /**
     * The match is exact and case-sensitive, so "EN" or an empty string take the non-English
     * branch. getLanguage must not return null, because equals is called on its result.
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

    public CustomButtonRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }
}
