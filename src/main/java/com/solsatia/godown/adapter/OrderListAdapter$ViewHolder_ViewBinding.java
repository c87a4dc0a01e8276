/*
 * Finds the five text views of one order row inside the inflated row view, stores them in the
 * matching holder's fields, and can clear them later. ButterKnife.bind in the holder's constructor
 * creates this object, and unbind may run only once per binding.
 */
package com.solsatia.godown.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder holder;

  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name in its message if the id is missing or the
    // view has another type, so the row layout must define all five ids.
    holder.tvId = Utils.findRequiredViewAsType(source, R.id.order_tv_id, "field 'tvId'", CustomFontTextViewRegular.class);
    holder.tvDispatchNo = Utils.findRequiredViewAsType(source, R.id.order_tv_dispatchNo, "field 'tvDispatchNo'", CustomFontTextViewRegular.class);
    holder.tvLrNo = Utils.findRequiredViewAsType(source, R.id.order_tv_LrNo, "field 'tvLrNo'", CustomFontTextViewRegular.class);
    holder.tvTransportName = Utils.findRequiredViewAsType(source, R.id.order_tv_transportName, "field 'tvTransportName'", CustomFontTextViewRegular.class);
    holder.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.order_tv_createdAt, "field 'tvCreatedAt'", CustomFontTextViewRegular.class);
  }

  @Override
  public void unbind() {
    // Setting this.holder to null before clearing the fields makes any second unbind call throw
    // instead of quietly running again.
    OrderListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvId = null;
    holder.tvDispatchNo = null;
    holder.tvLrNo = null;
    holder.tvTransportName = null;
    holder.tvCreatedAt = null;
  }
}
