package com.calbeto.aligram.models.responseProxy;

import com.google.gson.annotations.SerializedName;

public class ProxyId_1926499{

	@SerializedName("host")
	private String host;

	@SerializedName("port")
	private String port;

	@SerializedName("user")
	private String user;

	@SerializedName("pass")
	private String pass;

	public String getHost(){
		return host;
	}

	public String getPort(){
		return port;
	}

	public String getUser(){
		return user;
	}

	public String getPass(){
		return pass;
	}
}
