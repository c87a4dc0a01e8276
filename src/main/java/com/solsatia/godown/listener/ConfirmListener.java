/*
 * Callback for showConfirmDialog: one method for confirm, one for cancel.
 */
package com.solsatia.godown.listener;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
