/*
 * Copies six views of one transfer row, found by resource id, into the fields of a
 * TransferListAdapter.ViewHolder, and clears those fields again on unbind. The constructor runs
 * when the holder calls ButterKnife.bind, and unbind may run only once for each binding.
 */
package com.solsatia.godown.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class TransferListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind nulls this reference as well as the holder's view fields.
   */
  private TransferListAdapter.ViewHolder target;

  public TransferListAdapter$ViewHolder_ViewBinding(TransferListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row view lacks the id or the view found is of
    // another class, so the layout ids and these types must change together.
    target.tvMiracleNo = Utils.findRequiredViewAsType(source, R.id.transfer_tv_miracleNo, "field 'tvMiracleNo'", CustomFontTextViewRegular.class);
    target.tvFromGodown = Utils.findRequiredViewAsType(source, R.id.transfer_tv_fromGodown, "field 'tvFromGodown'", CustomFontTextViewRegular.class);
    target.tvToGodown = Utils.findRequiredViewAsType(source, R.id.transfer_tv_toGodown, "field 'tvToGodown'", CustomFontTextViewRegular.class);
    target.cbReceived = Utils.findRequiredViewAsType(source, R.id.transfer_cb_received, "field 'cbReceived'", CheckBox.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.transfer_tv_received, "field 'tvReceived'", CustomFontTextViewRegular.class);
    target.btnLrSlip = Utils.findRequiredViewAsType(source, R.id.transfer_btnLrSlip, "field 'btnLrSlip'", CustomButtonRoboto.class);
  }

  @Override
  public void unbind() {
    TransferListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiracleNo = null;
    target.tvFromGodown = null;
    target.tvToGodown = null;
    target.cbReceived = null;
    target.tvReceived = null;
    target.btnLrSlip = null;
  }
}
