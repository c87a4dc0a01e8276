/*
 * Holds one order record as Gson reads it from JSON, with each field bound to a snake_case key by
 * @SerializedName. The JSON mapping depends on the annotation string, not the Java field name. The
 * record carries transaction, challan, bill, dispatch and LR numbers, party and transport details,
 * dates kept as raw strings, totals, slip references and the nested ProductsItem list. Being
 * Serializable, the whole order, products included, can pass through Java serialization, for
 * example as a Bundle extra.
 */
package com.solsatia.godown.model.order_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDataItem implements Serializable {

    /**
     * Gson only sets fields whose keys appear in the JSON, so a missing key leaves String fields
     * null and numeric fields 0.
     */
    @SerializedName("transaction_id")
    private String transactionId;


    @SerializedName("challan_number")
    private String challanNumber;


    @SerializedName("bill_number")
    private String billNumber;


    @SerializedName("party_name")
    private String partyName;


    @SerializedName("dispatch_number")
    private String dispatchNumber;


    @SerializedName("transport_name")
    private String transportName;


    @SerializedName("transport_id")
    private String transportId;


    /**
     * created_at, bill_date, delivery_date and delivery_at keep the server's text as-is; nothing
     * here parses or checks their format.
     */
    @SerializedName("created_at")
    private String createdAt;


    /**
     * Bound as an int, so a JSON value such as 12.5 or a non-numeric string makes Gson fail the
     * whole parse.
     */
    @SerializedName("id")
    private int id;


    @SerializedName("lr_number")
    private String lrNumber;


    /**
     * Null when the key is absent and empty when the JSON array is empty; code that iterates over
     * it has to handle both cases.
     */
    @SerializedName("products")
    private List<ProductsItem> products;


    /**
     * total_case and the fields below keep snake_case Java names, and their accessors carry the
     * same underscores, for example getTotal_case.
     */
    @SerializedName("total_case")
    private int total_case;

    /**
     * Held as a double, so an amount like 1250.5 keeps its fraction but is subject to binary
     * rounding; an absent key yields 0.0.
     */
    @SerializedName("bill_amount")
    private double bill_amount;

    @SerializedName("bill_date")
    private String bill_date;

    @SerializedName("delivery_date")
    private String delivery_date;

    @SerializedName("delivery_at")
    private String delivery_at;

    /**
     * dispatch_slip and lr_slip are plain server strings, stored without any checks.
     */
    @SerializedName("dispatch_slip")
    private String dispatch_slip;

    @SerializedName("lr_slip")
    private String lr_slip;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getChallanNumber() {
        return challanNumber;
    }

    public void setChallanNumber(String challanNumber) {
        this.challanNumber = challanNumber;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getDispatchNumber() {
        return dispatchNumber;
    }

    public void setDispatchNumber(String dispatchNumber) {
        this.dispatchNumber = dispatchNumber;
    }

    public String getTransportName() {
        return transportName;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLrNumber() {
        return lrNumber;
    }

    public void setLrNumber(String lrNumber) {
        this.lrNumber = lrNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public List<ProductsItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsItem> products) {
        this.products = products;
    }

    public int getTotal_case() {
        return total_case;
    }

    public void setTotal_case(int total_case) {
        this.total_case = total_case;
    }

    public double getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(double bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_at() {
        return delivery_at;
    }

    public void setDelivery_at(String delivery_at) {
        this.delivery_at = delivery_at;
    }

    public String getDispatch_slip() {
        return dispatch_slip;
    }

    public void setDispatch_slip(String dispatch_slip) {
        this.dispatch_slip = dispatch_slip;
    }

    public String getLr_slip() {
        return lr_slip;
    }

    public void setLr_slip(String lr_slip) {
        this.lr_slip = lr_slip;
    }

    /**
     * Builds a debug string that lists every field under its JSON key name with the value in
     * single quotes, numbers included; for example, id 7 gives "id = '7'". Null fields print as
     * null, and products expands through each ProductsItem.toString.
     */
    @Override
    public String toString() {
        return
                "OrderDataItem{" +
                        "transaction_id = '" + transactionId + '\'' +
                        ",challan_number = '" + challanNumber + '\'' +
                        ",bill_number = '" + billNumber + '\'' +
                        ",party_name = '" + partyName + '\'' +
                        ",dispatch_number = '" + dispatchNumber + '\'' +
                        ",transport_name = '" + transportName + '\'' +
                        ",transport_id = '" + transportId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",id = '" + id + '\'' +
                        ",lr_number = '" + lrNumber + '\'' +
                        ",products = '" + products + '\'' +
                        ",total_case = '" + total_case + '\'' +
                        ",bill_amount = '" + bill_amount + '\'' +
                        ",bill_date = '" + bill_date + '\'' +
                        ",delivery_date = '" + delivery_date + '\'' +
                        ",delivery_at = '" + delivery_at + '\'' +
                        ",dispatch_slip = '" + dispatch_slip + '\'' +
                        ",lr_slip = '" + lr_slip + '\'' +
                        "}";
    }
}
