/*
 * Holds the Uri of the picked or captured image.
 */
package com.solsatia.godown.util;

import android.net.Uri;

public class PickedImage {
    private Uri uri;
    public PickedImage(Uri uri, boolean fromCamera) {
        this.uri = uri;
    }
    public Uri getUri() {
        return uri;
    }
}
