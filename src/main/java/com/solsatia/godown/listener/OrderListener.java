/*
 * Callback that receives one OrderModel reply from the server.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.order_model.OrderModel;

public interface OrderListener {
    void onOrderResult(OrderModel orderModel);
}
