/*
 * Finds Fr_Transfer's list, empty-state text and refresh layout by id and assigns them to its
 * fields. It fails if any view is missing or of another type, and unbind sets the fields back to
 * null.
 */
package com.solsatia.godown.activity.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class Fr_Transfer_ViewBinding implements Unbinder {
  private Fr_Transfer target;

  public Fr_Transfer_ViewBinding(Fr_Transfer target, View source) {
    this.target = target;

    target.transferRvList = Utils.findRequiredViewAsType(source, R.id.transfer_rv_list, "field 'transferRvList'", RecyclerView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.emptyState, "field 'emptyState'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fr_Transfer target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferRvList = null;
    target.emptyState = null;
    target.srl = null;
  }
}
