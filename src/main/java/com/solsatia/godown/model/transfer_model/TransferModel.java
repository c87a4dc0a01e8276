/*
 * Wraps one paged transfer response: status code and text, a message, the current page and page
 * count, and the list of TransferDataItem records Gson fills from the data array. It carries the
 * same keys as PurchaseModel but, unlike it, is Serializable.
 */
package com.solsatia.godown.model.transfer_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransferModel implements Serializable{

	@SerializedName("status_code")
	private int statusCode;

	@SerializedName("pages")
	private int pages;

	/**
	 * Null when the response lacks a data key, empty when the array is empty.
	 */
	@SerializedName("data")
	private List<TransferDataItem> data;

	@SerializedName("message")
	private String message;

	@SerializedName("current_page")
	private int currentPage;

	@SerializedName("status")
	private String status;

	public int getCurrentPage() {
		return currentPage;
	}

	public List<TransferDataItem> getData() {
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

	public void setData(List<TransferDataItem> data) {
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
	 * Each element of data prints through TransferDataItem.toString, so the output nests every
	 * product line too.
	 */
	@Override
 	public String toString(){
		return 
			"TransferModel{" + 
			"status_code = '" + statusCode + '\'' + 
			",pages = '" + pages + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
