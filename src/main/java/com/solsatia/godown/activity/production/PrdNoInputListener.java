/*
 * Receives the number typed into the list screen's production-number dialog. It sends that number,
 * with the getPoNo value of the row at the stored position, to UpdateProductionNoApi. A
 * PrdNoUpdateListener built from this listener and the typed text then applies the reply to that
 * same row. Cancelling does nothing.
 */
package com.solsatia.godown.activity.production;

import com.solsatia.godown.api.UpdateProductionNoApi;
import com.solsatia.godown.listener.InputListener;

class PrdNoInputListener implements InputListener
{
    final ProductionActivity activity;
    final int position;

    PrdNoInputListener( ProductionActivity activity, int position )
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onInput( final String prdNo )
    {
        UpdateProductionNoApi.getInstance()
                .updateProductionNo( activity.items.get( position ).getPoNo(), prdNo, new PrdNoUpdateListener( this, prdNo ) );
    }

    @Override
    public void onCancel()
    {

    }
}
