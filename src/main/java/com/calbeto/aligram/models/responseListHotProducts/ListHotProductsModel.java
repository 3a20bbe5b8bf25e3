/*
 * Gson model of the hot products answer; its nested Result carries the "products" list, which
 * stays null when the JSON has no such field.
 */
package com.calbeto.aligram.models.responseListHotProducts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListHotProductsModel{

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

	public static class Result{

		@SerializedName("products")
		private List<ProductsItem> products;

		public List<ProductsItem> getProducts(){
			return products;
		}
	}
}
