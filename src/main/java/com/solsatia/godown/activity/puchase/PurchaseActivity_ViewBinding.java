/*
 * Fills PurchaseActivity's toolbar, list, empty-state and refresh fields from the views under
 * source, and unbind sets them back to null.
 */
package com.solsatia.godown.activity.puchase;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    private PurchaseActivity target;

    /**
     * Each lookup throws, naming the field, if its id is missing under source or the view found is
     * of another type.
     */
    public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The list field comes from the production_rv_list id.
        target.purchaseRvList = Utils.findRequiredViewAsType(source, R.id.production_rv_list, "field 'purchaseRvList'", RecyclerView.class);
        target.emptyState = Utils.findRequiredViewAsType(source, R.id.emptyState, "field 'emptyState'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseActivity target = this.target;
        // Because target is nulled right after this check, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.purchaseRvList = null;
        target.emptyState = null;
        target.srl = null;
    }
}
