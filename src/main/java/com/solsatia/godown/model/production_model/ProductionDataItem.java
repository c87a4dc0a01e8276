/*
 * Holds one production record parsed by Gson from JSON, with keys mapped through @SerializedName
 * onto camelCase fields. product and po_no are ints while prd_no and miracle_prd_no are strings,
 * so the two kinds of number follow different parsing rules. Being Serializable, a record can be
 * passed whole through Java serialization.
 */
package com.solsatia.godown.model.production_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductionDataItem implements Serializable
{

    /**
     * An int product reference sent alongside product_name; it is also 0 when the key is absent,
     * since Gson leaves unset ints at their default.
     */
    @SerializedName("product")
    private int product;


    @SerializedName("quantity")
    private double quantity;


    @SerializedName("lr_slip")
    private String lrSlip;


    @SerializedName("created_at")
    private String createdAt;


    /**
     * Read as a String, so Gson also accepts a JSON number here and keeps it as text; for example,
     * 1024 becomes "1024".
     */
    @SerializedName("prd_no")
    private String prdNo;


    @SerializedName("miracle_prd_no")
    private String miraclePrdNo;


    /**
     * Unlike prd_no this is an int: a quoted numeric string still parses, but a value like 12.5 or
     * "PO-1" fails the whole response.
     */
    @SerializedName("po_no")
    private int poNo;


    @SerializedName("product_name")
    private String productName;

    public int getProduct(){
        return product;
    }

    public double getQuantity(){
        return quantity;
    }

    public String getLrSlip(){
        return lrSlip;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public String getPrdNo(){
        return prdNo;
    }

    public String getMiraclePrdNo(){
        return miraclePrdNo;
    }

    public int getPoNo(){
        return poNo;
    }

    public String getProductName(){
        return productName;
    }


    public void setProduct(int product) {
        this.product = product;
    }


    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }


    public void setLrSlip(String lrSlip) {
        this.lrSlip = lrSlip;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public void setPrdNo(String prdNo) {
        this.prdNo = prdNo;
    }


    public void setMiraclePrdNo(String miraclePrdNo) {
        this.miraclePrdNo = miraclePrdNo;
    }


    public void setPoNo(int poNo) {
        this.poNo = poNo;
    }


    public void setProductName(String productName) {
        this.productName = productName;
    }


    @Override
    public String toString() {
        return
                "ProductionDataItem{" +
                        "product = '" + product + '\'' +
                        ",quantity = '" + quantity + '\'' +
                        ",lr_slip = '" + lrSlip + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",prd_no = '" + prdNo + '\'' +
                        ",miracle_prd_no = '" + miraclePrdNo + '\'' +
                        ",po_no = '" + poNo + '\'' +
                        ",product_name = '" + productName + '\'' +
                        "}";
    }
}
