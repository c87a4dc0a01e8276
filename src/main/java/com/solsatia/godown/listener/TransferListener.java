/*
 * Callback that receives one TransferModel reply from the server.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.transfer_model.TransferModel;

public interface TransferListener {
    void onTransferResult(TransferModel transferModel);
}
