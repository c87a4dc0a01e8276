/*
 * Applies a production-number reply to the list screen. On every reply, whatever its status, it
 * writes the typed number into the row at the listener's position, redraws the whole list and
 * toasts the message. It reaches the activity's items and adapter through the PrdNoInputListener
 * that created it.
 */
package com.solsatia.godown.activity.production;

import android.widget.Toast;

import com.solsatia.godown.listener.UpdateListener;
import com.solsatia.godown.model.UpdateModel;

class PrdNoUpdateListener implements UpdateListener
{
    final PrdNoInputListener listener;
    final String prdNo;

    PrdNoUpdateListener( PrdNoInputListener listener, String prdNo )
    {
        this.listener = listener;
        this.prdNo = prdNo;
    }

    @Override
    public void onUpdateResult( UpdateModel model )
    {
        listener.activity.items.get(listener.position).setPrdNo(prdNo);
        listener.activity.adapter.notifyDataSetChanged();
        // The empty-string prefix makes the text a String even when the message is null.
        Toast.makeText( listener.activity, "" + model.getMessage(), Toast.LENGTH_SHORT ).show();
    }
}
