/*
 * Turns an image Uri into a compressed multipart part for upload. buildImagePart resolves the Uri
 * to a file path and compresses that file. It then registers the copy in MediaStore to get a
 * content Uri the content resolver can type, and wraps the file in a request body with that MIME
 * type. The two lookup helpers translate between content Uris and file paths through the DATA
 * column.
 */
package com.solsatia.godown.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solsatia.godown.AppController;

import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class MediaUtils {

    /**
     * Reads the file path that MediaStore keeps in the DATA column for the given content Uri,
     * closing the cursor whenever the query returned one.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        final String[] projection = {MediaStore.Images.Media.DATA};
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }

        final int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // providers without a file path column or without rows yield no path
        String path = null;
        if (columnIndex >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }

    /**
     * Looks up the MediaStore row whose DATA equals the file's absolute path and builds its
     * content Uri from the row id. With no match it inserts a new row for an existing file, and it
     * returns null for a file that does not exist.
     */
    public static Uri getMediaStoreUri(final Context context, final File localFile) {
        final String filePath = localFile.getAbsolutePath();
        final Cursor cursor = context
                .getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{filePath},
                        null);
        if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (localFile.exists()) {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the copy produced by the Compressor library, or null when compression throws
     * IOException.
     */
    public static File compressFile(final Context context, final String filePath) {

        File compressedFile = null;
        try {
            compressedFile = new Compressor(context)
                    .compressToFile(new File(filePath));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressedFile;
    }

    public static MultipartBody.Part buildImagePart(final String partName, final Uri fileUri) {
        final Context context = AppController.getAppContext();

        String imagePath = null;
        if (fileUri.toString().startsWith("file://")) {
            try {
                final File file = new File(new URI(fileUri.toString()));
                imagePath = file.getAbsolutePath();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            imagePath = getPathFromUri(context, fileUri);
        }

        Uri imageUri = fileUri;

        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        final File imageFile;
        final File compressedFile = compressFile(context, imagePath);
        // When compression fails or the copy cannot be registered, the original Uri and path are
        // kept and the original file is uploaded.
        if (compressedFile != null) {
            final Uri mediaStoreUri = getMediaStoreUri(context, compressedFile);
            if (mediaStoreUri != null) {
                imageUri = mediaStoreUri;
                imagePath = getPathFromUri(context, imageUri);
            }
        }

        final String mimeType = context.getContentResolver().getType(imageUri);
        // The MIME type comes from the content resolver for whichever Uri was kept, so a Uri it
        // cannot type makes the method return null rather than send an untyped part.
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(mimeType)) {
            return null;
        }
        imageFile = new File(imagePath);

        final RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), imageFile);
        // The full local path is sent as the part's file name.
        return MultipartBody.Part.createFormData(partName, imagePath, requestBody);
    }

}
