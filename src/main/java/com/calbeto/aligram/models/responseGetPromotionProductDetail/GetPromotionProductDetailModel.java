/*
 * Gson model of the promotion product detail answer: errorCode plus a Result, both read through
 * getters.
 */
package com.calbeto.aligram.models.responseGetPromotionProductDetail;

import com.google.gson.annotations.SerializedName;

public class GetPromotionProductDetailModel{

	@SerializedName("errorCode")
	private int errorCode;

	@SerializedName("result")
	private Result result;

	public int getErrorCode(){
		return errorCode;
	}

	public Result getResult(){
		return result;
	}
}
