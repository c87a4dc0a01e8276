/*
 * Finds the PO, creation-date and GRN text views and the GRN update icon of one purchase row,
 * assigns them to the holder, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor creates it.
 */
package com.solsatia.godown.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class PurchaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseListAdapter.ViewHolder holder;

  public PurchaseListAdapter$ViewHolder_ViewBinding(PurchaseListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of another type throws with the quoted field name in its message.
    holder.tvPoNo = Utils.findRequiredViewAsType(source, R.id.purchase_tv_PoNo, "field 'tvPoNo'", CustomFontTextViewRegular.class);
    holder.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.production_tv_createdAt, "field 'tvCreateAt'", CustomFontTextViewRegular.class);
    holder.tvGrnNo = Utils.findRequiredViewAsType(source, R.id.purchase_tv_GrnNo, "field 'tvGrnNo'", CustomFontTextViewRegular.class);
    holder.ivGRNno = Utils.findRequiredViewAsType(source, R.id.purchase_iv_updateGRNno, "field 'ivGRNno'", ImageView.class);
  }

  @Override
  public void unbind() {
    PurchaseListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the saved holder first makes any second unbind call throw.
    this.holder = null;

    holder.tvPoNo = null;
    holder.tvCreateAt = null;
    holder.tvGrnNo = null;
    holder.ivGRNno = null;
  }
}
