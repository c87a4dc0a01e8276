/*
 * Callback that receives one entered String value, or onCancel.
 */
package com.solsatia.godown.listener;

public interface InputListener {
    void onInput(String value);

    void onCancel();
}
