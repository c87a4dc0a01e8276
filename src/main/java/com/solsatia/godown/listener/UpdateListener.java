/*
 * Callback that receives the UpdateModel of a successful update.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.UpdateModel;

public interface UpdateListener {
    void onUpdateResult(UpdateModel updateModel);
}
