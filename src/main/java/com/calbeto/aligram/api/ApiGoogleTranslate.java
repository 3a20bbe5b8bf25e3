/*
 * Retrofit interface for a translation script: a GET sending source, target and the text as q,
 * returning the unparsed body.
 */
package com.calbeto.aligram.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGoogleTranslate {


    @GET("macros/s/YOUR_SCRIPT_ID/exec")
    Call<ResponseBody> getTranslate(@Query("source") String source,
                                    @Query("target") String target,
                                    @Query("q") String text
    );

}
