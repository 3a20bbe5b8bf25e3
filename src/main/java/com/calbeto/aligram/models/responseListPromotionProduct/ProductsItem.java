/*
 * Gson-bound record for one product in a promotion-product listing, with the same price, score,
 * discount, commission and URL fields as the detail Result but no store fields. Values stay as the
 * JSON's strings, apart from productId, a long exposed as text, and lotNum, an int. Keys missing
 * from the JSON leave strings null and leave numbers at 0. Each setter writes only its own field,
 * and getters return stored values without any normalization.
 */
package com.calbeto.aligram.models.responseListPromotionProduct;

import com.google.gson.annotations.SerializedName;

public class ProductsItem{

	/**
	 * Held as a long; an absent key leaves 0.
	 */
	@SerializedName("productId")
	private long productId;

	@SerializedName("originalPrice")
	private String originalPrice;

	@SerializedName("evaluateScore")
	private String evaluateScore;

	@SerializedName("salePrice")
	private String salePrice;

	/**
	 * As an int, an absent key reads as 0, so a missing value can't be told from zero.
	 */
	@SerializedName("lotNum")
	private int lotNum;

	@SerializedName("discount")
	private String discount;

	@SerializedName("packageType")
	private String packageType;

	/**
	 * The JSON key starts with a digit, which no Java identifier may do, so the annotation binds
	 * it to this differently named field.
	 */
	@SerializedName("30daysCommission")
	private String jsonMember30daysCommission;

	@SerializedName("productTitle")
	private String productTitle;

	@SerializedName("volume")
	private String volume;

	@SerializedName("imageUrl")
	private String imageUrl;

	@SerializedName("validTime")
	private String validTime;

	@SerializedName("productUrl")
	private String productUrl;

	@SerializedName("localPrice")
	private String localPrice;

	@SerializedName("allImageUrls")
	private String allImageUrls;

	public void setProductId(long productId){
		this.productId = productId;
	}

	/**
	 * Converts to decimal text on each call, e.g. 33012345678 becomes "33012345678"; the result is
	 * never null.
	 */
	public String getProductId(){
		return Long.toString(productId);
	}

	public void setOriginalPrice(String originalPrice){
		this.originalPrice = originalPrice;
	}

	public String getOriginalPrice(){
		return originalPrice;
	}

	public void setEvaluateScore(String evaluateScore){
		this.evaluateScore = evaluateScore;
	}

	public String getEvaluateScore(){
		return evaluateScore;
	}

	public void setSalePrice(String salePrice){
		this.salePrice = salePrice;
	}

	public String getSalePrice(){
		return salePrice;
	}

	public void setLotNum(int lotNum){
		this.lotNum = lotNum;
	}

	public int getLotNum(){
		return lotNum;
	}

	public void setDiscount(String discount){
		this.discount = discount;
	}

	public String getDiscount(){
		return discount;
	}

	public void setPackageType(String packageType){
		this.packageType = packageType;
	}

	public String getPackageType(){
		return packageType;
	}

	public void setJsonMember30daysCommission(String jsonMember30daysCommission){
		this.jsonMember30daysCommission = jsonMember30daysCommission;
	}

	public String getJsonMember30daysCommission(){
		return jsonMember30daysCommission;
	}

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

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	/**
	 * Unlike the detail Result, an empty string is returned as is rather than turned into null.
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
		// Stores the string exactly as given, and getProductUrl returns it without any check or
		// encoding.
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

	public void setAllImageUrls(String allImageUrls){
		this.allImageUrls = allImageUrls;
	}

	public String getAllImageUrls(){
		// Returned as a single String exactly as the JSON had it; nothing in this class splits it
		// into separate URLs.
		return allImageUrls;
	}

	@Override
 	public String toString(){
		// Labels the commission with its JSON key "30daysCommission" rather than the field name,
		// and prints every field of the class.
		return 
			"ProductsItem{" + 
			"productId = '" + productId + '\'' + 
			",originalPrice = '" + originalPrice + '\'' + 
			",evaluateScore = '" + evaluateScore + '\'' + 
			",salePrice = '" + salePrice + '\'' + 
			",lotNum = '" + lotNum + '\'' + 
			",discount = '" + discount + '\'' + 
			",packageType = '" + packageType + '\'' + 
			",30daysCommission = '" + jsonMember30daysCommission + '\'' + 
			",productTitle = '" + productTitle + '\'' + 
			",volume = '" + volume + '\'' + 
			",imageUrl = '" + imageUrl + '\'' + 
			",validTime = '" + validTime + '\'' + 
			",productUrl = '" + productUrl + '\'' + 
			",localPrice = '" + localPrice + '\'' + 
			",allImageUrls = '" + allImageUrls + '\'' + 
			"}";
		}
}
