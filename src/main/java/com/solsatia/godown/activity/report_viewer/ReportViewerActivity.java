/*
 * Screen that shows a report from a URL passed in the intent and lets the user download and share
 * its file. onCreate publishes the activity as a static instance, binds its views, then sets up
 * the web view and toolbar. The web view loads the report through an embedded document viewer, and
 * a progress card tracks loading until it reaches 100. The share action checks storage permission,
 * then asks ReportDownloader for the file and passes the saved path to DateFormatter.shareFile.
 */
package com.solsatia.godown.activity.report_viewer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.util.DateFormatter;

public class ReportViewerActivity extends BaseActivity {

    /**
     * Last created instance, read by ReportDownloader for progress, toasts and the token lookup.
     */
    static ReportViewerActivity instance;
    Toolbar toolbar;
    WebView webview;

    LinearLayout progressBarCard;
    ProgressBar progressBar;
    TextView tvProgressPercent;

    /**
     * Returns null until the first onCreate has run.
     */
    public static ReportViewerActivity getInstance() {
        return instance;
    }

    void setupWebView() {
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.clearCache(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);
                tvProgressPercent.setText(newProgress + " %");
                // The card is hidden only when progress reaches exactly 100; until then it stays
                // visible with the latest percentage.
                if (newProgress == 100) {
                    progressBarCard.setVisibility(View.GONE);

                }
            }
        });

        webview.getSettings().setAllowFileAccess(true);
        // The report is rendered through the Google Docs viewer
        String url = "http://docs.google.com/gview?embedded=true&url=" + getIntent().getStringExtra("reportUrl");

        WebViewLoader viewLoader = new WebViewLoader(this, webview);
        Log.d("docurl", url);
        viewLoader.load(url);
    }

    void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because a download started from this screen looks the activity
        // up through getInstance.
        instance = this;
        setContentView(R.layout.activity_report_viewer);
        // Binding must come before setupWebView and setupToolbar, since both use fields that the
        // binding fills.
        ButterKnife.bind(this);
        setupWebView();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == R.id.action_share) {
            // Without the permission this only requests it with code 121 and returns, so the
            // download starts on a later tap once it is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
            } else {
                // A missing "id" extra becomes -1, and that value is sent as the report id
                // unchanged.
                ReportDownloader.getInstance().downloadReport(getIntent().getIntExtra("id", -1), new ReportFileCallback() {
                    @Override
                    public void onFileDownloaded(String pathString) {
                        DateFormatter.shareFile(pathString, ReportViewerActivity.this);
                    }
                });
            }
        }
        // The superclass is always called, including after finish.
        return super.onOptionsItemSelected(item);
    }
}
