/*
 * Downloads the printable copy of a report and saves it to a fixed folder on external storage,
 * then passes the saved path to a ReportFileCallback. downloadReport starts an asynchronous
 * request and, on a usable reply, hands the body to saveResponseToFile, which streams it to disk
 * and only then calls the callback. Progress display, toasts and the session token all go through
 * the static ReportViewerActivity instance, so that activity must have been created before a
 * download starts.
 */
package com.solsatia.godown.activity.report_viewer;

import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import com.solsatia.godown.R;
import com.solsatia.godown.api.RetrofitFactory;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.util.SessionPrefs;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReportDownloader {
    /**
     * Shared instance, created on the first getInstance call and reused by every later call.
     */
    static ReportDownloader instance;

    public static ReportDownloader getInstance() {
        if (instance == null)
            instance = new ReportDownloader();
        return instance;
    }

    /**
     * Shows the activity's progress indicator and enqueues the request with the report id, the
     * session token and two fixed query values. The outcome arrives later in onResponse or
     * onFailure, and cb runs only if the file was fully written.
     */
    public void downloadReport(int id, final ReportFileCallback cb) {
        ReportViewerActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().create(GodownApi.class).downloadPrintOrder(
                id,
                SessionPrefs.getInstance().getToken(ReportViewerActivity.getInstance()),
                "bill_copy",
                "true").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The indicator is hidden before any checks, so it goes away whatever the reply
                // turns out to be.
                ReportViewerActivity.getInstance().hideProgress();
                // The file name is taken from the content-disposition header, which only a bill
                // has: an error status or any other reply shows the failure instead.
                if (!response.isSuccessful() || response.headers().get("content-disposition") == null) {
                    Toast.makeText(ReportViewerActivity.getInstance(), R.string.fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Takes the text after the last '=' and strips quotes, e.g. attachment;
                // filename="bill_12.pdf" gives bill_12.pdf.
                String fileName = response.headers().get("content-disposition")
                        .substring(response.headers().get("content-disposition").lastIndexOf("=") + 1)
                        .replaceAll("\"", "");
                if (!saveResponseToFile(response.body(), fileName, cb)) {
                    Toast.makeText(ReportViewerActivity.getInstance(), R.string.fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ReportViewerActivity.getInstance().hideProgress();
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                Toast.makeText(ReportViewerActivity.getInstance(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compares canonical paths, so segments such as ".." are resolved first. The trailing
     * separator stops a sibling folder whose name merely starts with the same text from matching.
     * An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns false when the name resolves outside the folder or the copy throws an IOException.
     * It returns true once the bytes are written and the callback has run. Exceptions thrown by
     * the callback are logged and do not change the result.
     */
    private boolean saveResponseToFile(ResponseBody body, String fileName, ReportFileCallback cb) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/GVINGodown/");
        // mkdir creates only the last folder level, and its result is ignored; a failure shows up
        // later as an IOException when the stream is opened.
        if (!dir.exists())
            dir.mkdir();
        File file = new File(Environment.getExternalStorageDirectory() + "/GVINGodown/" + fileName);
        if (!isInsideDir(dir, file))
            return false;
        if (file.exists())
            file.delete();
        // This relaxes the policy for the thread running the copy, and it stays relaxed after this
        // method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[4096];

            is = body.byteStream();
            os = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1, writing only the count actually
            // read each time.
            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                os.write(buffer, 0, read);
            }
            os.flush();
            try {
                // Called after the flush, so the path given to the callback points at the complete
                // file.
                cb.onFileDownloaded(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
