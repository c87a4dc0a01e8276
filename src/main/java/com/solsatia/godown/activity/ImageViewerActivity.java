/*
 * A full-screen viewer: Picasso loads the string from the "viewImage" extra into the single
 * ImageView, showing ic_photo until the image arrives, and the toolbar's Up arrow closes the
 * screen.
 */
package com.solsatia.godown.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.solsatia.godown.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the image whose address or URI comes as the extra "viewImage".
 */
public class ImageViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is passed to Picasso as-is, so it can be a web address or a URI string.
        Picasso.with(this).load(getIntent().getStringExtra("viewImage"))
                .placeholder(R.drawable.ic_photo)
                .into((ImageView) findViewById(R.id.imageViewer_iv_image));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Still falls through to super after finish, so the return value is whatever the base
        // class decides.
        return super.onOptionsItemSelected(item);
    }
}
