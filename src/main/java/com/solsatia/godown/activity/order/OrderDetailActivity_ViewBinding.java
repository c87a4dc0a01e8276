/*
 * ButterKnife view binding for OrderDetailActivity. The constructor looks up each view in the
 * inflated layout, stores it in the activity's fields and attaches debounced click listeners that
 * call the activity's handlers; unbind clears those fields and listeners. The four edit icons all
 * route to onViewClicked, which tells them apart by id, while the slip and invoice buttons each
 * call their own method. ButterKnife.bind in the activity's onCreate creates this binding, so the
 * handlers run only after the fields they read are set.
 */
package com.solsatia.godown.activity.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;
import com.solsatia.godown.custom.CustomFontTextViewRegular;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still remove their
   * listeners after it has cleared the activity's fields.
   */
  private View updateDispatchNoView;

  private View updateLrNoView;

  private View updateTransportNameView;

  private View dispatchSlipView;

  private View lrSlipView;

  private View updateDispatchTotalCaseView;

  /**
   * The invoice button has no activity field, so this is the only reference to it.
   */
  private View downloadInvoiceView;

  /**
   * findRequiredViewAsType throws if the id is missing from the layout or the view has another
   * type; the quoted text names the field in that error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity activity, View source) {
    target = activity;
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.orderDetailTvId = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_id, "field 'orderDetailTvId'", TextView.class);
    activity.orderDetailTvPartyName = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_partyName, "field 'orderDetailTvPartyName'", TextView.class);
    activity.orderDetailTvDispatchNo = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_dispatchNo, "field 'orderDetailTvDispatchNo'", TextView.class);
    activity.orderDetailTvLRNo = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_LRNo, "field 'orderDetailTvLRNo'", TextView.class);
    activity.orderDetailTvTransportName = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_transportName, "field 'orderDetailTvTransportName'", TextView.class);
    activity.orderDetailTvBillNo = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_billNo, "field 'orderDetailTvBillNo'", TextView.class);
    activity.orderDetailTvCreatedAt = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_createdAt, "field 'orderDetailTvCreatedAt'", TextView.class);
    activity.rcvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rcvOrderDetail, "field 'rcvOrderDetail'", RecyclerView.class);
    View view;
    // Views that are both a field and a click target are found once and then cast, so the listener
    // goes on the same view the field holds.
    view = Utils.findRequiredView(source, R.id.orderDetail_iv_updateDispatchNo, "field 'orderDetailIvUpdateDispatchNo' and method 'onViewClicked'");
    activity.orderDetailIvUpdateDispatchNo = Utils.castView(view, R.id.orderDetail_iv_updateDispatchNo, "field 'orderDetailIvUpdateDispatchNo'", ImageView.class);
    updateDispatchNoView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished posting, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetail_iv_updateLrNno, "field 'orderDetailIvUpdateLrNno' and method 'onViewClicked'");
    activity.orderDetailIvUpdateLrNno = Utils.castView(view, R.id.orderDetail_iv_updateLrNno, "field 'orderDetailIvUpdateLrNno'", ImageView.class);
    updateLrNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetail_iv_updateTransportName, "field 'orderDetailIvUpdateTransportName' and method 'onViewClicked'");
    activity.orderDetailIvUpdateTransportName = Utils.castView(view, R.id.orderDetail_iv_updateTransportName, "field 'orderDetailIvUpdateTransportName'", ImageView.class);
    updateTransportNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.orderDetailTvTotalCase = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_totalCase, "field 'orderDetailTvTotalCase'", CustomFontTextViewRegular.class);
    activity.orderDetailTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_deliveryDate, "field 'orderDetailTvDeliveryDate'", CustomFontTextViewRegular.class);
    activity.orderDetailTvDeliveryAt = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_deliveryAt, "field 'orderDetailTvDeliveryAt'", CustomFontTextViewRegular.class);
    activity.orderDetailTvBillAmount = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_billAmount, "field 'orderDetailTvBillAmount'", CustomFontTextViewRegular.class);
    // The slip buttons call handlers that take no view, since each handler serves a single button.
    view = Utils.findRequiredView(source, R.id.order_btnDispatchSlip, "field 'orderBtnDispatchSlip' and method 'onOrderBtnDispatchSlipClicked'");
    activity.orderBtnDispatchSlip = Utils.castView(view, R.id.order_btnDispatchSlip, "field 'orderBtnDispatchSlip'", CustomButtonRoboto.class);
    dispatchSlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onOrderBtnDispatchSlipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btnLrSlip, "field 'orderBtnLrSlip' and method 'onOrderBtnLrSlipClicked'");
    activity.orderBtnLrSlip = Utils.castView(view, R.id.order_btnLrSlip, "field 'orderBtnLrSlip'", CustomButtonRoboto.class);
    lrSlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onOrderBtnLrSlipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDetail_iv_updateDispatchTotalCase, "field 'orderDetail_iv_updateDispatchTotalCase' and method 'onViewClicked'");
    activity.orderDetail_iv_updateDispatchTotalCase = Utils.castView(view, R.id.orderDetail_iv_updateDispatchTotalCase, "field 'orderDetail_iv_updateDispatchTotalCase'", ImageView.class);
    updateDispatchTotalCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound only to a method.
    view = Utils.findRequiredView(source, R.id.order_btnDownloadInvoice, "method 'onDownloadInvoiceClicked'");
    downloadInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Starts the printable-order download for the current order.
        activity.onDownloadInvoiceClicked();
      }
    });
  }

  /**
   * A second call throws, because target is already null. target is cleared first, then every view
   * field of the activity, then each stored listener.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.toolbar = null;
    target.orderDetailTvId = null;
    target.orderDetailTvPartyName = null;
    target.orderDetailTvDispatchNo = null;
    target.orderDetailTvLRNo = null;
    target.orderDetailTvTransportName = null;
    target.orderDetailTvBillNo = null;
    target.orderDetailTvCreatedAt = null;
    target.rcvOrderDetail = null;
    target.orderDetailIvUpdateDispatchNo = null;
    target.orderDetailIvUpdateLrNno = null;
    target.orderDetailIvUpdateTransportName = null;
    target.orderDetailTvTotalCase = null;
    target.orderDetailTvDeliveryDate = null;
    target.orderDetailTvDeliveryAt = null;
    target.orderDetailTvBillAmount = null;
    target.orderBtnDispatchSlip = null;
    target.orderBtnLrSlip = null;
    target.orderDetail_iv_updateDispatchTotalCase = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    updateDispatchNoView.setOnClickListener(null);
    updateDispatchNoView = null;
    updateLrNoView.setOnClickListener(null);
    updateLrNoView = null;
    updateTransportNameView.setOnClickListener(null);
    updateTransportNameView = null;
    dispatchSlipView.setOnClickListener(null);
    dispatchSlipView = null;
    lrSlipView.setOnClickListener(null);
    lrSlipView = null;
    updateDispatchTotalCaseView.setOnClickListener(null);
    updateDispatchTotalCaseView = null;
    downloadInvoiceView.setOnClickListener(null);
    downloadInvoiceView = null;
  }
}
