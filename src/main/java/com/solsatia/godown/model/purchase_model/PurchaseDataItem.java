/*
 * Holds one purchase record as Gson reads it from JSON, matching each field to the key in its
 * @SerializedName annotation rather than to the Java field name. Getters and setters do no checks,
 * so any field is left null or zero when its key is absent. Records sit in PurchaseModel's data
 * list, and Serializable lets Java serialization write them out.
 */
package com.solsatia.godown.model.purchase_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDataItem implements Serializable {

	@SerializedName("gr_no")
	private String grNo;

	@SerializedName("miracle_no")
	private String miracleNo;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Stored as a double, so a whole-number JSON value such as 5 reads back as 5.0 and prints that
	 * way in toString.
	 */
	@SerializedName("quantity")
	private double quantity;

	/**
	 * Unlike the transfer records, products here is a single string, not a nested list of items.
	 */
	@SerializedName("products")
	private String products;

	/**
	 * A primitive int, so a missing po_no key yields 0 rather than null.
	 */
	@SerializedName("po_no")
	private int poNo;

	@SerializedName("doc_type")
	private String docType;

	@SerializedName("supplier_name")
	private String supplierName;

	@SerializedName("raw_material")
	private String rawMaterial;

	@SerializedName("lr_slip")
	private String lrSlip;

	public String getCreatedAt() {
		return createdAt;
	}

	public String getDocType() {
		return docType;
	}

	public String getGrNo() {
		return grNo;
	}

	public String getLrSlip() {
		return lrSlip;
	}

	public String getMiracleNo() {
		return miracleNo;
	}

	public int getPoNo() {
		return poNo;
	}

	public String getProducts() {
		return products;
	}

	public double getQuantity() {
		return quantity;
	}

	public String getRawMaterial() {
		return rawMaterial;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public void setGrNo(String grNo) {
		this.grNo = grNo;
	}

	public void setLrSlip(String lrSlip) {
		this.lrSlip = lrSlip;
	}

	public void setMiracleNo(String miracleNo) {
		this.miracleNo = miracleNo;
	}

	public void setPoNo(int poNo) {
		this.poNo = poNo;
	}

	public void setProducts(String products) {
		this.products = products;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public void setRawMaterial(String rawMaterial) {
		this.rawMaterial = rawMaterial;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * Labels use the JSON keys and every value is quoted, numbers included, e.g. quantity = '5.0'.
	 */
	@Override
 	public String toString(){
		return 
			"PurchaseDataItem{" + 
			"raw_material = '" + rawMaterial + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",lr_slip = '" + lrSlip + '\'' + 
			",gr_no = '" + grNo + '\'' + 
			",miracle_no = '" + miracleNo + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",doc_type = '" + docType + '\'' + 
			",supplier_name = '" + supplierName + '\'' + 
			",po_no = '" + poNo + '\'' + 
			",products = '" + products + '\'' + 
			"}";
		}
}
