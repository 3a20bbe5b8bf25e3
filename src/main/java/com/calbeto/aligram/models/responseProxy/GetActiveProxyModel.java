/*
 * Gson-bound top-level response for a proxy account, holding balance, currency, user id and status
 * as strings, a list count as an int, and the "list" object decoded into ListProxy. Snake_case
 * JSON keys map to camelCase fields through @SerializedName, and absent keys leave nulls or a 0
 * count.
 */
package com.calbeto.aligram.models.responseProxy;

import com.google.gson.annotations.SerializedName;

public class GetActiveProxyModel{

	@SerializedName("balance")
	private String balance;

	/**
	 * The count is copied from the JSON and never checked against how many entries ListProxy
	 * actually decoded.
	 */
	@SerializedName("list_count")
	private int listCount;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("currency")
	private String currency;

	/**
	 * Declared as a ListProxy object, so Gson expects "list" to be a JSON object and not an array.
	 */
	@SerializedName("list")
	private ListProxy listProxy;

	@SerializedName("status")
	private String status;

	public void setBalance(String balance){
		this.balance = balance;
	}

	public String getBalance(){
		return balance;
	}

	public void setListCount(int listCount){
		this.listCount = listCount;
	}

	public int getListCount(){
		return listCount;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public String getCurrency(){
		return currency;
	}

	public void setListProxy(ListProxy listProxy){
		this.listProxy = listProxy;
	}

	public ListProxy getListProxy(){
		return listProxy;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// Uses the JSON key names (list_count, user_id, list) as labels, and nests ListProxy's own
		// toString.
		return 
			"GetActiveProxyModel{" + 
			"balance = '" + balance + '\'' + 
			",list_count = '" + listCount + '\'' + 
			",user_id = '" + userId + '\'' + 
			",currency = '" + currency + '\'' + 
			",list = '" + listProxy + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
