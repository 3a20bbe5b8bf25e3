/*
 * Retrofit interface for the translation JSON endpoint: text, language pair and key go as query
 * parameters, and Gson maps the reply.
 */
package com.calbeto.aligram.api;

import com.calbeto.aligram.models.responseYandexTranslate.ResponseYandexTranslate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiYandexTranslate {

    @GET("api/v1.5/tr.json/translate")
    Call<ResponseYandexTranslate> getYandexTranslate(@Query("text") String text,
                                                     @Query("lang") String langPair,
                                                     @Query("key") String apiKey
    );

}
