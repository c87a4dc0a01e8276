/*
 * Callback that receives one PurchaseModel reply from the server.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.purchase_model.PurchaseModel;

public interface PurchaseListener {
    void onPurchaseResult(PurchaseModel purchaseModel);
}
