/*
 * Two static helpers: reformatting a server timestamp for display, and offering a local file to
 * other apps through a FileProvider content URI.
 */
package com.solsatia.godown.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {

    /**
     * Shows a server date such as "2019-03-14 10:22:05" as "14 Mar 2019"; other text is returned
     * as it came.
     */
    public static String formatDate(String date) {
        try {
            // Fresh formatters are built on every call, so no SimpleDateFormat state is shared
            // between threads. Locale.ENGLISH keeps month names English on any device. Parsing is
            // lenient by default, so an out-of-range month such as 13 rolls into the next year
            // instead of failing. Text without the time part throws ParseException and is returned
            // unchanged.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Offers the file to other apps through the app's FileProvider.
     */
    public static void shareFile(String path, Activity activity) {
        // getUriForFile throws IllegalArgumentException when the path lies outside the roots
        // configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(activity, "com.solsatia.godown.fileprovider", new File(path));
        // The MIME type is taken from the provider for the URI, and the read grant lets the
        // receiving app open it.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(activity.getContentResolver().getType(uri))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser makes the user pick a target app each time.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
