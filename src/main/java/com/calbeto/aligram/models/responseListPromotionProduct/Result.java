/*
 * Result part of the promotion product list answer: the totalResults count and the products list;
 * a missing field leaves 0 or null.
 */
package com.calbeto.aligram.models.responseListPromotionProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result{

	@SerializedName("totalResults")
	private int totalResults;

	@SerializedName("products")
	private List<ProductsItem> products;

	public int getTotalResults(){
		return totalResults;
	}

	public List<ProductsItem> getProducts(){
		return products;
	}
}
