/*
 * Fills the view fields of ReportViewerActivity from the inflated layout and clears them again.
 * The constructor looks up each view by id and assigns it with the expected type, and unbind sets
 * every field back to null. A binding can be unbound only once.
 */
package com.solsatia.godown.activity.report_viewer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class ReportViewerActivity_ViewBinding implements Unbinder {
  private ReportViewerActivity target;

  public ReportViewerActivity_ViewBinding(ReportViewerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type, so a layout change shows up when the activity is created.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBarCard = Utils.findRequiredViewAsType(source, R.id.progressBarCard, "field 'progressBarCard'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressPercent = Utils.findRequiredViewAsType(source, R.id.tvProgressPercent, "field 'tvProgressPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportViewerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;
    target.progressBarCard = null;
    target.progressBar = null;
    target.tvProgressPercent = null;
  }
}
