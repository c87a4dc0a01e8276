/*
 * Gson fills both fields from the reply; a reply without a version key leaves it at 0.
 */
package com.solsatia.godown.model.version_model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getApiVersion: the version code of the newest app release.
 */
public class VersionModel {

    @SerializedName("message")
    private String message;

    @SerializedName("version")
    private int version;

    public String getMessage() {
        return message;
    }

    public int getVersion() {
        return version;
    }
}
