/*
 * Top-level Gson target for an order-list response. status_code and status report the outcome,
 * message carries the server text, data holds the OrderDataItem entries for this page, and pages
 * with current_page describe paging. The class itself is not Serializable, only its items are.
 */
package com.solsatia.godown.model.order_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderModel {

    @SerializedName("status_code")
    private int statusCode;


    @SerializedName("pages")
    private int pages;


    @SerializedName("data")
    private List<OrderDataItem> data;


    @SerializedName("message")
    private String message;


    /**
     * Taken straight from the response; nothing here checks that current_page stays at or below
     * pages, or that pages is non-zero.
     */
    @SerializedName("current_page")
    private int currentPage;


    @SerializedName("status")
    private String status;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<OrderDataItem> getData() {
        return data;
    }

    public void setData(List<OrderDataItem> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return
                "OrderModel{" +
                        "status_code = '" + statusCode + '\'' +
                        ",pages = '" + pages + '\'' +
                        ",data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",current_page = '" + currentPage + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
