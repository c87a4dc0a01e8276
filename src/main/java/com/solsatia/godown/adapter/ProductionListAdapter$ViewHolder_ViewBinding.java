/*
 * Finds the PO, creation-date and PRD text views and the PRD update icon of one production row,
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

public class ProductionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductionListAdapter.ViewHolder holder;

  public ProductionListAdapter$ViewHolder_ViewBinding(ProductionListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws with the quoted field name if its id is missing or the view has another
    // type, so the row layout needs all four ids.
    holder.tvPONo = Utils.findRequiredViewAsType(source, R.id.production_tv_pono, "field 'tvPONo'", CustomFontTextViewRegular.class);
    holder.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.production_tv_createdAt, "field 'tvCreateAt'", CustomFontTextViewRegular.class);
    holder.tvprdNo = Utils.findRequiredViewAsType(source, R.id.production_tv_prdNo, "field 'tvprdNo'", CustomFontTextViewRegular.class);
    holder.ivPRDno = Utils.findRequiredViewAsType(source, R.id.production_iv_updatePRD, "field 'ivPRDno'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductionListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the saved holder first makes a repeated unbind throw.
    this.holder = null;

    holder.tvPONo = null;
    holder.tvCreateAt = null;
    holder.tvprdNo = null;
    holder.ivPRDno = null;
  }
}
