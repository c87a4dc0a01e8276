/*
 * Gson fills these private fields by reflection from the JSON keys. A missing status_code reads as
 * 0, and a missing message or status reads as null.
 */
package com.solsatia.godown.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of every update and upload call.
 */
public class UpdateModel {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
