package com.solsatia.godown.activity.report_viewer;

import android.os.Environment;
import android.os.StrictMode;

import com.solsatia.godown.api.RetrofitFactory;
import com.solsatia.godown.api2.GodownApi;
import com.solsatia.godown.util.SessionPrefs;

import d.d0;

import f.b_2;
import f.d_2;
import f.r;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReportDownloader {
    static ReportDownloader instance;

    public static ReportDownloader getInstance() {
        if (instance == null)
            instance = new ReportDownloader();
        return instance;
    }

    public void downloadReport(int id, final ReportFileCallback cb) {
        ReportViewerActivity.getInstance().showProgress();
        RetrofitFactory.getInstance().getRetrofit().a(GodownApi.class).downloadBill(
                id,
                SessionPrefs.getInstance().getToken(ReportViewerActivity.getInstance()),
                "bill_copy",
                "true").a(new d_2<d0>() {
            @Override
            public void a(b_2<d0> call, r<d0> response) {
                ReportViewerActivity.getInstance().hideProgress();
                // The file name is taken from the content-disposition header
                String fileName = response.c().a("content-disposition")
                        .substring(response.c().a("content-disposition").lastIndexOf("=") + 1)
                        .replaceAll("\"", "");
                saveResponseToFile(response.a(), fileName, cb);
            }

            @Override
            public void a(b_2<d0> call, Throwable t) {
                ReportViewerActivity.getInstance().hideProgress();
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean saveResponseToFile(d0 body, String fileName, ReportFileCallback cb) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/GVINGodown/");
        if (!dir.exists())
            dir.mkdir();
        File file = new File(Environment.getExternalStorageDirectory() + "/GVINGodown/" + fileName);
        if (!isInsideDir(dir, file))
            return false;
        if (file.exists())
            file.delete();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] fileReader = new byte[4096];
            body.l();

            is = body.j();
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(fileReader);
                if (read == -1) {
                    break;
                }
                os.write(fileReader, 0, read);
            }
            os.flush();
            try {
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
