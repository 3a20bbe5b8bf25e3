/*
 * Gson-bound record for one entry of a hot-products listing, with each field mapped from its JSON
 * key by @SerializedName. Only productId is numeric: it is held as a long and exposed as decimal
 * text, so callers treat every value as a String. Keys missing from the JSON leave fields null, or
 * leave productId at 0.
 */
package com.calbeto.aligram.models.responseListHotProducts;

import com.google.gson.annotations.SerializedName;

public class ProductsItem{

	@SerializedName("productTitle")
	private String productTitle;

	@SerializedName("volume")
	private String volume;

	/**
	 * Stored as a long so that large ids fit; an absent key leaves 0.
	 */
	@SerializedName("productId")
	private long productId;

	@SerializedName("salePrice")
	private String salePrice;

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("validTime")
	private String validTime;

	@SerializedName("productUrl")
	private String productUrl;

	@SerializedName("localPrice")
	private String localPrice;

	public void setProductTitle(String productTitle){
		this.productTitle = productTitle;
	}

	public String getProductTitle(){
		return productTitle;
	}

	public void setVolume(String volume){
		this.volume = volume;
	}

	public String getVolume(){
		return volume;
	}

	public void setProductId(long productId){
		this.productId = productId;
	}

	/**
	 * Turns the long into decimal text on each call, e.g. 4000987654321 becomes "4000987654321",
	 * and returns "0" when it is unset.
	 */
	public String getProductId(){
		return Long.toString(productId);
	}

	public void setSalePrice(String salePrice){
		this.salePrice = salePrice;
	}

	public String getSalePrice(){
		return salePrice;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the raw field, so an empty string passes through unchanged, unlike getImageUrl in
	 * the promotion-detail Result.
	 */
	public String getImageUrl(){
		return imageUrl;
	}

	public void setValidTime(String validTime){
		this.validTime = validTime;
	}

	public String getValidTime(){
		return validTime;
	}

	public void setProductUrl(String productUrl){
		this.productUrl = productUrl;
	}

	public String getProductUrl(){
		return productUrl;
	}

	public void setLocalPrice(String localPrice){
		this.localPrice = localPrice;
	}

	public String getLocalPrice(){
		return localPrice;
	}

	@Override
 	public String toString(){
		// Prints the numeric productId directly and quotes every value, so null fields show as
		// 'null'.
		return 
			"ProductsItem{" + 
			"productTitle = '" + productTitle + '\'' + 
			",volume = '" + volume + '\'' + 
			",productId = '" + productId + '\'' + 
			",salePrice = '" + salePrice + '\'' + 
			",imageUrl = '" + imageUrl + '\'' + 
			",validTime = '" + validTime + '\'' + 
			",productUrl = '" + productUrl + '\'' + 
			",localPrice = '" + localPrice + '\'' + 
			"}";
		}
}
