/*
 * Gson-bound pair of two strings, url and promotionUrl, forming one element of the promotionUrls
 * list in this package's Result; a string is null when its JSON key is absent.
 */
package com.calbeto.aligram.models.responseGetPromotionUrl;

import com.google.gson.annotations.SerializedName;

public class PromotionUrlsItem{

	@SerializedName("promotionUrl")
	private String promotionUrl;

	@SerializedName("url")
	private String url;

	public void setPromotionUrl(String promotionUrl){
		this.promotionUrl = promotionUrl;
	}

	public String getPromotionUrl(){
		return promotionUrl;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	@Override
 	public String toString(){
		return 
			"PromotionUrlsItem{" + 
			"promotionUrl = '" + promotionUrl + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
