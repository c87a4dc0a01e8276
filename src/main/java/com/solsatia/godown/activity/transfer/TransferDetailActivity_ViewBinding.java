/*
 * Fills the toolbar, four text views and a table layout of TransferDetailActivity from the
 * inflated layout, and clears them on unbind. The constructor looks up each view by id with its
 * expected type, and unbind sets each field back to null. The binding can be cleared only once.
 */
package com.solsatia.godown.activity.transfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  private TransferDetailActivity target;

  public TransferDetailActivity_ViewBinding(TransferDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required, so if any id is missing or the view has another type the binding
    // fails before loadTransferItem runs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout ids use underscores while the fields use camel case, so renaming either side
    // means updating this mapping.
    target.transferDetailTvMiracleNo = Utils.findRequiredViewAsType(source, R.id.transferDetail_tv_miracleNo, "field 'transferDetailTvMiracleNo'", CustomFontTextViewRegular.class);
    target.transferDetailTvFromGodDown = Utils.findRequiredViewAsType(source, R.id.transferDetail_tv_fromGodDown, "field 'transferDetailTvFromGodDown'", CustomFontTextViewRegular.class);
    target.transferDetailTvtoGodDown = Utils.findRequiredViewAsType(source, R.id.transferDetail_tv_toGodDown, "field 'transferDetailTvtoGodDown'", CustomFontTextViewRegular.class);
    target.transferDetailTvNote = Utils.findRequiredViewAsType(source, R.id.transferDetail_tv_note, "field 'transferDetailTvNote'", CustomFontTextViewRegular.class);
    // The product table is bound here but not filled by TransferDetailActivity's own methods.
    target.transferTlProductTable = Utils.findRequiredViewAsType(source, R.id.transfer_tl_productTable, "field 'transferTlProductTable'", TableLayout.class);
  }

  @Override
  public void unbind() {
    TransferDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.toolbar = null;
    target.transferDetailTvMiracleNo = null;
    target.transferDetailTvFromGodDown = null;
    target.transferDetailTvtoGodDown = null;
    target.transferDetailTvNote = null;
    target.transferTlProductTable = null;
  }
}
