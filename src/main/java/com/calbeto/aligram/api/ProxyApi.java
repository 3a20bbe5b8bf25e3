/*
 * Retrofit interface that requests the proxy service's proxy list: key as path segment, state as
 * query; App passes "active".
 */
package com.calbeto.aligram.api;

import com.calbeto.aligram.models.responseProxy.GetActiveProxyModel;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProxyApi {
    @POST("api/{apiKey}/getproxy/")
    Call<GetActiveProxyModel> getActiveProxy(@Path("apiKey") String apiKey,
                                             @Query("state") String state                   //?state=active
    );
}
