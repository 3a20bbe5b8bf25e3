/*
 * Gson model of the promotion URL answer: an errorCode and a Result decoded from the "result"
 * field.
 */
package com.calbeto.aligram.models.responseGetPromotionUrl;

import com.google.gson.annotations.SerializedName;

public class ResponseGetPromotionUrl{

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
