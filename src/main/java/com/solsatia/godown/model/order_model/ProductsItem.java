/*
 * One product line inside an order, read by Gson from the products array: image and title as text,
 * quanity and total as doubles, and an int id. It is Serializable so that it serializes along with
 * its OrderDataItem.
 */
package com.solsatia.godown.model.order_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductsItem implements Serializable {

    @SerializedName("image")
    private String image;


    @SerializedName("total")
    private double total;


    @SerializedName("id")
    private int id;


    @SerializedName("title")
    private String title;


    /**
     * The JSON key is literally "quanity", matching the field and accessor spelling; a response
     * that uses any other key leaves this at 0.0.
     */
    @SerializedName("quanity")
    private double quanity;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getQuanity() {
        return quanity;
    }

    public void setQuanity(double quanity) {
        this.quanity = quanity;
    }

    /**
     * Uses the same quoted-field style as the order's toString, so it nests cleanly inside that
     * output.
     */
    @Override
    public String toString() {
        return
                "ProductsItem{" +
                        "image = '" + image + '\'' +
                        ",total = '" + total + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",quanity = '" + quanity + '\'' +
                        "}";
    }
}
