/*
 * Lets the user pick an image from a gallery app or take a photo with a camera app, and turns the
 * activity result back into an image Uri. createChooserIntent prepares a fresh file for the camera
 * and keeps it in the static photoFile, then builds one chooser covering every app that handles
 * either request; launchImagePicker starts it for a result. extractPickedImage must then be called
 * in the same process with the result code and data, because a capture is mapped back through
 * photoFile rather than read from the intent.
 */
package com.solsatia.godown.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    private static File photoFile = null;

    public static synchronized void launchImagePicker(final Activity activity, final int requestCode) {
        if (activity == null) {
            return;
        }
        Intent chooserIntent = createChooserIntent(activity);
        if (chooserIntent == null) {
            return;
        }
        activity.startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * Returns null when the context is missing, when no capture file can be created, or when no
     * installed app handles either intent. Each call replaces photoFile, so only the latest
     * chooser's capture can be recovered.
     */
    public static Intent createChooserIntent(final Context context) {
        if (context == null) {
            return null;
        }

        Intent chooser = null;

        List<Intent> intentList = new ArrayList<>();

        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);

        final File file = createCaptureFile(context);
        if (file == null) {
            return null;
        }
        photoFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(context,
                            "com.solsatia.godown.fileprovider",
                            file));
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        addResolvedIntents(context, intentList, galleryIntent);
        addResolvedIntents(context, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            // The last entry becomes the chooser's main intent and the rest become extra choices.
            // Camera apps are added after gallery apps, so gallery apps A and B plus camera C give
            // [A, B, C], making C the main intent and A, B the initial intents.
            chooser = Intent.createChooser(intentList.remove(intentList.size() - 1), "Pick Image");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        }

        return chooser;
    }

    /**
     * The picked or captured image, or null when there is none: a camera result that comes back
     * after the process was restarted has lost the file it was asked to write.
     */
    public static PickedImage extractPickedImage(Context context, int resultCode, Intent data) {
        if (context == null) {
            return null;
        }

        if (resultCode == Activity.RESULT_OK) {
            Log.d("getPickedImageInfo", String.valueOf(resultCode));
            Uri resultUri;
            boolean isCapture;
            // A result with no intent or no data Uri, or one carrying the capture action, is
            // treated as a camera capture.
            if (data == null || data.getData() == null || (data.getAction() != null && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE))) {
                isCapture = true;
            } else {
                isCapture = false;
            }

            if (isCapture) {
                if (photoFile == null) {
                    return null;
                }
                resultUri = Uri.fromFile(photoFile);
            } else {
                resultUri = data.getData();
            }

            return new PickedImage(resultUri, isCapture);
        }
        return null;
    }

    /**
     * Adds one copy of the intent per app that can handle it, each pinned to that app's package so
     * the chooser lists the apps separately; the same list is returned.
     */
    private static List<Intent> addResolvedIntents(
            final Context context, final List<Intent> intentList,
            final Intent baseIntent) {

        if (context == null || baseIntent == null) {
            return intentList;
        }

        List<ResolveInfo> resolvedIntentActivities = context.getPackageManager()
                .queryIntentActivities(baseIntent, 0);
        for (ResolveInfo ri : resolvedIntentActivities) {
            final String packageName = ri.activityInfo.packageName;
            final Intent intent = new Intent(baseIntent);
            intent.setPackage(packageName);
            intentList.add(intent);
            Log.d("Intent", baseIntent.getAction() + " package: " + packageName);
        }
        return intentList;
    }

    private static File createCaptureFile(final Context context) {
        final String fileName = "IMG_" + System.currentTimeMillis();
        return createTempImageFile(context, fileName, true);
    }

    private static File createTempImageFile(final Context context,
                                            final String fileName,
                                            final boolean deleteIfExists) {

        final File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File tempFile = null;
        try {
            tempFile = File.createTempFile(fileName, ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // createTempFile both picks a unique name and creates an empty file; deleting it frees
        // that name so the camera writes a new file there.
        if (deleteIfExists) {
            tempFile.delete();
        }

        if (tempFile.getParentFile() == null) {
            tempFile.mkdirs();
        } else {
            tempFile.getParentFile().mkdirs();
        }
        return tempFile;
    }
}
