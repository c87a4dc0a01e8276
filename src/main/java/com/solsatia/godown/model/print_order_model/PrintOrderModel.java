/*
 * Same status_code, message and status keys as UpdateModel, plus a String data. Gson fills them by
 * reflection; absent keys give 0 or null.
 */
package com.solsatia.godown.model.print_order_model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of printOrder without download: data is the address of the bill.
 */
public class PrintOrderModel {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
