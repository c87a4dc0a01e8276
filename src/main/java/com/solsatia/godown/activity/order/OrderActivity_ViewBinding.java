/*
 * Finds OrderActivity's toolbar, list, empty-state text, search view and refresh layout by id and
 * assigns them to its fields. It fails at once if any view is missing or of the wrong type. unbind
 * sets all five fields back to null. The activity binds in onCreate before setupListeners or
 * loadOrders touch these fields.
 */
package com.solsatia.godown.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderRvList = Utils.findRequiredViewAsType(source, R.id.order_rv_list, "field 'orderRvList'", RecyclerView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.emptyState, "field 'emptyState'", TextView.class);
    target.dealerSearchView = Utils.findRequiredViewAsType(source, R.id.dealer_searchView, "field 'dealerSearchView'", SearchView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderRvList = null;
    target.emptyState = null;
    target.dealerSearchView = null;
    target.srl = null;
  }
}
