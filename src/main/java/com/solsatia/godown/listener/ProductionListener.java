/*
 * Callback that receives one ProductionModel reply from the server.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.production_model.ProductionModel;

public interface ProductionListener {
    void onProductionResult(ProductionModel productionModel);
}
