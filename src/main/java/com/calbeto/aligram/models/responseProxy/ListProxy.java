/*
 * Binds the two fixed numeric keys of the "list" object to two typed fields. Gson skips any other
 * key in that object, and a key that is missing leaves its field null, so callers must null-check
 * both getters.
 */
package com.calbeto.aligram.models.responseProxy;

import com.google.gson.annotations.SerializedName;

public class ListProxy{

	@SerializedName("1906930")
	private ProxyId_1906930 proxyId1906930;

	@SerializedName("1926499")
	private ProxyId_1926499 proxyId1926499;

	public void setProxyId1906930(ProxyId_1906930 proxyId1906930){
		this.proxyId1906930 = proxyId1906930;
	}

	public ProxyId_1906930 getProxyId1906930(){
		return proxyId1906930;
	}

	public void setProxyId1926499(ProxyId_1926499 proxyId1926499){
		this.proxyId1926499 = proxyId1926499;
	}

	public ProxyId_1926499 getProxyId1926499(){
		return proxyId1926499;
	}

	@Override
 	public String toString(){
		// Prints only the first of the two fields, under the label List.
		return 
			"List{" + 
			"1906930 = '" + proxyId1906930 + '\'' +
			"}";
		}
}
