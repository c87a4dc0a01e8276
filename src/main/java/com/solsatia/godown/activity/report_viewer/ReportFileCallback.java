/*
 * Receives the absolute path of a report after ReportDownloader has finished writing it to
 * storage.
 */
package com.solsatia.godown.activity.report_viewer;

public interface ReportFileCallback {
    void onFileDownloaded(String pathString);
}
