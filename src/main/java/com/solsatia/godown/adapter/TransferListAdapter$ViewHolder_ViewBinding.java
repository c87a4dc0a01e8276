package com.solsatia.godown.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class TransferListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransferListAdapter.ViewHolder target;

  public TransferListAdapter$ViewHolder_ViewBinding(TransferListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMiracleNo = b_2.b(source, R.id.transfer_tv_miracleNo, "field 'tvMiracleNo'", CustomFontTextViewRegular.class);
    target.tvFromGodown = b_2.b(source, R.id.transfer_tv_fromGodown, "field 'tvFromGodown'", CustomFontTextViewRegular.class);
    target.tvToGodown = b_2.b(source, R.id.transfer_tv_toGodown, "field 'tvToGodown'", CustomFontTextViewRegular.class);
    target.cbReceived = b_2.b(source, R.id.transfer_cb_received, "field 'cbReceived'", CheckBox.class);
    target.tvReceived = b_2.b(source, R.id.transfer_tv_received, "field 'tvReceived'", CustomFontTextViewRegular.class);
    target.btnLrSlip = b_2.b(source, R.id.transfer_btnLrSlip, "field 'btnLrSlip'", CustomButtonRoboto.class);
  }

  @Override
  public void unbind() {
    TransferListAdapter.ViewHolder target = this.target;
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
