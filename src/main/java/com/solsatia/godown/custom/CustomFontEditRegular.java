/*
 * Makes an EditText use the Celias_Regular asset font whatever the language, applied by both
 * constructors right after the superclass is set up.
 */
package com.solsatia.godown.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomFontEditRegular extends EditText {
    public CustomFontEditRegular(Context context) {
        super(context);
        applyFont(context);
    }


    /**
     * Each view instance loads its own Typeface from the asset.
     */
    private void applyFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Celias_Regular.ttf");
        setTypeface(typeface);
    }

    public CustomFontEditRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }
}
