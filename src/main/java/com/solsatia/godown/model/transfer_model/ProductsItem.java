/*
 * Describes one product line inside a transfer, filled by Gson from each element of the products
 * array in TransferDataItem, with each field mapped to the JSON key named in its annotation.
 */
package com.solsatia.godown.model.transfer_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductsItem implements Serializable {

	@SerializedName("quantity")
	private double quantity;

	/**
	 * Both ids are primitive ints, so an absent key reads as 0, which the class cannot tell apart
	 * from a real id of 0.
	 */
	@SerializedName("child_product_id")
	private int childProductId;

	@SerializedName("product_id")
	private int productId;

	@SerializedName("name")
	private String name;

	public int getChildProductId() {
		return childProductId;
	}

	public String getName() {
		return name;
	}

	public int getProductId() {
		return productId;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setChildProductId(int childProductId) {
		this.childProductId = childProductId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	@Override
 	public String toString(){
		return 
			"ProductsItem{" + 
			"quantity = '" + quantity + '\'' + 
			",child_product_id = '" + childProductId + '\'' + 
			",product_id = '" + productId + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
