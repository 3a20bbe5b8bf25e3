/*
 * Gson-bound wrapper that pairs a reported total count with the list of PromotionUrlsItem entries
 * decoded from the same JSON object.
 */
package com.calbeto.aligram.models.responseGetPromotionUrl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result{

	/**
	 * Copied from the JSON and never checked against promotionUrls.size(); it stays 0 when the key
	 * is missing.
	 */
	@SerializedName("totalResults")
	private int totalResults;

	@SerializedName("promotionUrls")
	private List<PromotionUrlsItem> promotionUrls;

	public void setTotalResults(int totalResults){
		this.totalResults = totalResults;
	}

	public int getTotalResults(){
		return totalResults;
	}

	public void setPromotionUrls(List<PromotionUrlsItem> promotionUrls){
		this.promotionUrls = promotionUrls;
	}

	/**
	 * Returns the field itself, so it is null when the JSON lacks promotionUrls; check before
	 * iterating.
	 */
	public List<PromotionUrlsItem> getPromotionUrls(){
		return promotionUrls;
	}

	@Override
 	public String toString(){
		return 
			"Result{" + 
			"totalResults = '" + totalResults + '\'' + 
			",promotionUrls = '" + promotionUrls + '\'' + 
			"}";
		}
}
