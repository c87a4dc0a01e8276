/*
 * Finds the product image and the three text views of one ordered-product row, assigns them to the
 * holder, and clears them again on unbind. The holder's constructor creates this object through
 * ButterKnife.bind.
 */
package com.solsatia.godown.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class OrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.ViewHolder holder;

  public OrderProductAdapter$ViewHolder_ViewBinding(OrderProductAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of another type throws with the quoted field name in its message, so
    // the row layout must define all four ids.
    holder.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    holder.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", CustomFontTextViewRegular.class);
    holder.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", CustomFontTextViewRegular.class);
    holder.tvPTotal = Utils.findRequiredViewAsType(source, R.id.tvPTotal, "field 'tvPTotal'", CustomFontTextViewRegular.class);
  }

  @Override
  public void unbind() {
    OrderProductAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the saved holder first makes any later unbind throw, so each binding is cleared
    // once.
    this.holder = null;

    holder.ivProductImage = null;
    holder.tvProductTitle = null;
    holder.tvQty = null;
    holder.tvPTotal = null;
  }
}
