package com.solsatia.godown.activity.report_viewer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.solsatia.godown.R;

public class ReportViewerActivity_ViewBinding implements Unbinder {
  private ReportViewerActivity target;

  public ReportViewerActivity_ViewBinding(ReportViewerActivity target, View source) {
    this.target = target;

    target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = b_2.b(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBarCard = b_2.b(source, R.id.progressBarCard, "field 'progressBarCard'", LinearLayout.class);
    target.progressBar = b_2.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressPercent = b_2.b(source, R.id.tvProgressPercent, "field 'tvProgressPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;
    target.progressBarCard = null;
    target.progressBar = null;
    target.tvProgressPercent = null;
  }
}
