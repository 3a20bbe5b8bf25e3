/*
 * Gson model of the promotion product list answer, pairing errorCode with the Result class of this
 * package.
 */
package com.calbeto.aligram.models.responseListPromotionProduct;

import com.google.gson.annotations.SerializedName;

public class ListPromotionProduct{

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
