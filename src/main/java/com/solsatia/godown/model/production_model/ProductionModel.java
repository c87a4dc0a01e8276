/*
 * Top-level Gson target for a production-list response, in the same shape as the order response.
 * status_code and status give the outcome, message the server text, data this page's
 * ProductionDataItem entries, and pages with current_page the paging.
 */
package com.solsatia.godown.model.production_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductionModel {

    @SerializedName("status_code")
    private int statusCode;


    @SerializedName("pages")
    private int pages;


    /**
     * Null when the key is absent and empty for an empty array, so callers should check for both
     * before reading items.
     */
    @SerializedName("data")
    private List<ProductionDataItem> data;


    @SerializedName("message")
    private String message;


    @SerializedName("current_page")
    private int currentPage;


    @SerializedName("status")
    private String status;

    public int getStatusCode(){
        return statusCode;
    }

    public int getPages(){
        return pages;
    }

    public List<ProductionDataItem> getData(){
        return data;
    }

    public String getMessage(){
        return message;
    }

    public int getCurrentPage(){
        return currentPage;
    }

    public String getStatus(){
        return status;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    public void setPages(int pages) {
        this.pages = pages;
    }


    public void setData(List<ProductionDataItem> data) {
        this.data = data;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Prints data through each ProductionDataItem.toString, so a large page yields a long string;
     * values appear single-quoted as in the item classes.
     */
    @Override
    public String toString() {
        return
                "ProductionModel{" +
                        "status_code = '" + statusCode + '\'' +
                        ",pages = '" + pages + '\'' +
                        ",data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",current_page = '" + currentPage + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
