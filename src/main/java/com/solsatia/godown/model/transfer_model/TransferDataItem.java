/*
 * Holds one stock transfer between two godowns as Gson reads it from JSON, keyed by the
 * @SerializedName values. Its products key is a nested array that Gson turns into a list of
 * ProductsItem objects. Records sit in TransferModel's data list.
 */
package com.solsatia.godown.model.transfer_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransferDataItem implements Serializable {

	/**
	 * Kept as the int taken straight from JSON; a missing key gives 0.
	 */
	@SerializedName("received")
	private int received;

	@SerializedName("from_godown")
	private String fromGodown;

	@SerializedName("note")
	private String note;

	@SerializedName("lr_slip")
	private String lrSlip;

	@SerializedName("miracle_no")
	private String miracleNo;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("to_godown")
	private String toGodown;

	@SerializedName("po_no")
	private int poNo;

	/**
	 * Null if the key is absent; each array element becomes one ProductsItem.
	 */
	@SerializedName("products")
	private List<ProductsItem> products;

	public String getCreatedAt() {
		return createdAt;
	}

	public String getFromGodown() {
		return fromGodown;
	}

	public String getLrSlip() {
		return lrSlip;
	}

	public String getMiracleNo() {
		return miracleNo;
	}

	public String getNote() {
		return note;
	}

	public int getPoNo() {
		return poNo;
	}

	public List<ProductsItem> getProducts() {
		return products;
	}

	/**
	 * Despite the is prefix this returns the stored int unchanged; no boolean conversion happens
	 * here.
	 */
	public int isReceived() {
		return received;
	}

	public String getToGodown() {
		return toGodown;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setFromGodown(String fromGodown) {
		this.fromGodown = fromGodown;
	}

	public void setLrSlip(String lrSlip) {
		this.lrSlip = lrSlip;
	}

	public void setMiracleNo(String miracleNo) {
		this.miracleNo = miracleNo;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPoNo(int poNo) {
		this.poNo = poNo;
	}

	public void setProducts(List<ProductsItem> products) {
		this.products = products;
	}

	public void setReceived(int received) {
		this.received = received;
	}

	public void setToGodown(String toGodown) {
		this.toGodown = toGodown;
	}

	/**
	 * Fields print in a different order from their declarations, with received last and the
	 * products list expanded through ProductsItem.toString.
	 */
	@Override
 	public String toString(){
		return 
			"TransferDataItem{" + 
			"from_godown = '" + fromGodown + '\'' + 
			",note = '" + note + '\'' + 
			",lr_slip = '" + lrSlip + '\'' + 
			",miracle_no = '" + miracleNo + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",to_godown = '" + toGodown + '\'' + 
			",po_no = '" + poNo + '\'' + 
			",products = '" + products + '\'' + 
			",received = '" + received + '\'' + 
			"}";
		}
}
