/*
 * Wraps one paged purchase response: status code and text, a message, page counters and the list
 * of PurchaseDataItem records that Gson fills from the data array. Unlike its items, this wrapper
 * is not Serializable.
 */
package com.solsatia.godown.model.purchase_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseModel{

	@SerializedName("status_code")
	private int statusCode;

	@SerializedName("pages")
	private int pages;

	/**
	 * Null when the response has no data key; an empty JSON array gives an empty list instead.
	 */
	@SerializedName("data")
	private List<PurchaseDataItem> data;

	@SerializedName("message")
	private String message;

	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("status")
	private String status;

	public int getCurrentPage() {
		return currentPage;
	}

	public List<PurchaseDataItem> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getPages() {
		return pages;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setData(List<PurchaseDataItem> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Printing data calls the list's toString, which prints each item through
	 * PurchaseDataItem.toString.
	 */
	@Override
 	public String toString(){
		return 
			"PurchaseModel{" + 
			"status_code = '" + statusCode + '\'' + 
			",pages = '" + pages + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
