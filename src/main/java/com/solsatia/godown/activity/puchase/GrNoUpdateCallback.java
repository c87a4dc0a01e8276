/*
 * Applies the reply to a GR number update: when the status equals SUCCESS ignoring case, it stores
 * the number in the list item at the entry callback's position and refreshes the adapter, and for
 * any status it shows the server message as a short toast.
 */
package com.solsatia.godown.activity.puchase;

import android.widget.Toast;

import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.model.UpdateModel;
import com.solsatia.godown.util.ResultStatus;

class GrNoUpdateCallback implements UpdateListener {
    final GrNoEntryCallback entryCallback;
    final String grNo;

    GrNoUpdateCallback(GrNoEntryCallback entryCallback, String grNo) {
        this.entryCallback = entryCallback;
        this.grNo = grNo;
    }

    @Override
    public void onUpdateResult(UpdateModel updateModel) {
        if (updateModel.getStatus().equalsIgnoreCase(ResultStatus.SUCCESS.toString())) {
            entryCallback.activity.purchaseList.get(entryCallback.position).setGrNo(grNo);
            entryCallback.activity.adapter.notifyDataSetChanged();
        }
        // The empty-string prefix turns a null message into the text "null".
        Toast.makeText(entryCallback.activity, "" + updateModel.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
