/*
 * Fills PurchaseDetailActivity's seventeen view fields from the views under source, and unbind
 * sets them all back to null; it only sets and clears the field references.
 */
package com.solsatia.godown.activity.puchase;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;
import com.solsatia.godown.custom.CustomButtonRoboto;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
    private PurchaseDetailActivity target;

    /**
     * Every lookup is required: a missing id or a view of another class throws, naming the field,
     * so the view tree passed in must hold all of these ids.
     */
    public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The labels bound from here through createdAt are the ones populateViews fills with
        // values or "-".
        target.purchaseDetailTvPoNo = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_PoNo, "field 'purchaseDetailTvPoNo'", TextView.class);
        target.purchaseDetailTvProduct = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_product, "field 'purchaseDetailTvProduct'", TextView.class);
        target.purchaseDetailTvRowMaterial = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_rowMaterial, "field 'purchaseDetailTvRowMaterial'", TextView.class);
        target.purchaseDetailTvQuantity = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_quantity, "field 'purchaseDetailTvQuantity'", TextView.class);
        target.purchaseDetailTvSupplierName = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_supplierName, "field 'purchaseDetailTvSupplierName'", TextView.class);
        target.purchaseDetailTvGRNNo = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_GRNNo, "field 'purchaseDetailTvGRNNo'", TextView.class);
        target.purchaseDetailTvPurchaseBillNo = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_purchaseBillNo, "field 'purchaseDetailTvPurchaseBillNo'", TextView.class);
        target.purchaseDetailTvCreatedAt = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_tv_createdAt, "field 'purchaseDetailTvCreatedAt'", TextView.class);
        // This image view shows the LR slip preview and opens the viewer when clicked.
        target.purchaseDetailIvLRSlip = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_iv_LRSlip, "field 'purchaseDetailIvLRSlip'", ImageView.class);
        target.deletePhoto = Utils.findRequiredViewAsType(source, R.id.deletePhoto, "field 'deletePhoto'", ImageView.class);
        // deletePhoto only receives the delete drawable, while clicks are handled on
        // llDeletePhoto.
        target.llDeletePhoto = Utils.findRequiredViewAsType(source, R.id.llDeletePhoto, "field 'llDeletePhoto'", LinearLayout.class);
        // Both buttons are cast to CustomButtonRoboto, so the layout must declare that class for
        // these two ids.
        target.btnUpdateLr = Utils.findRequiredViewAsType(source, R.id.btnUpdateLr, "field 'btnUpdateLr'", CustomButtonRoboto.class);
        target.btnAddLR = Utils.findRequiredViewAsType(source, R.id.btnAddLR, "field 'btnAddLR'", CustomButtonRoboto.class);
        target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
        // These two rows are switched between visible and gone by the doc type in populateViews.
        target.purchaseDetailLlProduct = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_ll_product, "field 'purchaseDetailLlProduct'", LinearLayout.class);
        target.purchaseDetailLlRowMaterial = Utils.findRequiredViewAsType(source, R.id.purchaseDetail_ll_rowMaterial, "field 'purchaseDetailLlRowMaterial'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseDetailActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so both lists must change together
        // when a binding is added or removed.
        target.toolbar = null;
        target.purchaseDetailTvPoNo = null;
        target.purchaseDetailTvProduct = null;
        target.purchaseDetailTvRowMaterial = null;
        target.purchaseDetailTvQuantity = null;
        target.purchaseDetailTvSupplierName = null;
        target.purchaseDetailTvGRNNo = null;
        target.purchaseDetailTvPurchaseBillNo = null;
        target.purchaseDetailTvCreatedAt = null;
        target.purchaseDetailIvLRSlip = null;
        target.deletePhoto = null;
        target.llDeletePhoto = null;
        target.btnUpdateLr = null;
        target.btnAddLR = null;
        target.llButtons = null;
        target.purchaseDetailLlProduct = null;
        target.purchaseDetailLlRowMaterial = null;
    }
}
