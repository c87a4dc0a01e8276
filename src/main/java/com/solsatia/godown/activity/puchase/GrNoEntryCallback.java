/*
 * Receives the GR number typed into the dialog opened for one purchase list row and, when the
 * network is available, sends it with that row's PO number, handing the reply to a
 * GrNoUpdateCallback built from this callback and the value.
 */
package com.solsatia.godown.activity.puchase;

import com.solsatia.godown.api.UpdatePurchaseGrNoApi;
import com.solsatia.godown.listener.InputListener;

class GrNoEntryCallback implements InputListener {
    final int position;
    final PurchaseActivity activity;

    GrNoEntryCallback(PurchaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onInput(String value) {
        // With no network the typed value is dropped without any message.
        if (activity.isNetworkAvailable()) {
            UpdatePurchaseGrNoApi.getInstance()
                    .updatePurchaseGrNo(activity.purchaseList
                            .get(position).getPoNo(), value, new GrNoUpdateCallback(this,value));
        }
    }

    @Override
    public void onCancel() {
        // intentionally left empty
    }
}
