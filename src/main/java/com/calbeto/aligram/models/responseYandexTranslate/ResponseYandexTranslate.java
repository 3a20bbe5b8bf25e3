/*
 * Gson model of a translation answer: a status code, the language string and the list of
 * translated texts.
 */
package com.calbeto.aligram.models.responseYandexTranslate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseYandexTranslate{

	@SerializedName("code")
	private int code;

	@SerializedName("lang")
	private String lang;

	@SerializedName("text")
	private List<String> text;

	public int getCode(){
		return code;
	}

	public String getLang(){
		return lang;
	}

	public List<String> getText(){
		return text;
	}
}
