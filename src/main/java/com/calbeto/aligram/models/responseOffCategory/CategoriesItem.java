/*
 * One category from a JSON answer, with its id and title both kept as strings.
 */
package com.calbeto.aligram.models.responseOffCategory;

import com.google.gson.annotations.SerializedName;

public class CategoriesItem{

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}
}
