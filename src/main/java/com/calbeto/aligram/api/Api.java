/*
 * Retrofit interface declaring the portals.open endpoints the app calls: product detail, hot
 * products, promotion product search and promotion link generation. Each method returns an
 * unexecuted Call that the caller must execute or enqueue; App builds the implementation against
 * its base URL with a Gson converter. The int API key fills the path segment, and every other
 * argument goes out as a query parameter. Most URLs fix a fields list, which sets the response
 * fields requested for the matching model.
 */
package com.calbeto.aligram.api;

import com.calbeto.aligram.models.responseGetPromotionProductDetail.GetPromotionProductDetailModel;
import com.calbeto.aligram.models.responseGetPromotionUrl.ResponseGetPromotionUrl;
import com.calbeto.aligram.models.responseListHotProducts.ListHotProductsModel;
import com.calbeto.aligram.models.responseListPromotionProduct.ListPromotionProduct;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    /**
     * Uses the same endpoint, fields list, parameters and return model as
     * getPromotionProductDetail below, so the two methods build identical requests.
     */
    @POST("openapi/param2/2/portals.open/api.getPromotionProductDetail/{apiKey}?fields=productId,productTitle,productUrl,imageUrl,originalPrice,salePrice,localPrice,discount,evaluateScore,commission,commissionRate,30daysCommission,packageType,lotNum,validTime,storeUrl,volume,storeName,allImageUrls")
    Call<GetPromotionProductDetailModel> getFavoritesProducts(@Path("apiKey") int apiKey,
                                                                @Query("language") String language,
                                                                @Query("localCurrency") String localCurrency,
                                                                @Query("productId") String productId
                                                                );

    /**
     * Unlike every other method here, no fields query is fixed in this URL, so only language,
     * currency and category are sent with the key.
     */
    @POST("openapi/param2/2/portals.open/api.listHotProducts/{apiKey}")
    Call<ListHotProductsModel> getListHotProducts(@Path("apiKey") int apiKey,
                                                  @Query("language") String language,
                                                  @Query("localCurrency") String localCurrency,
                                                  @Query("categoryId") String categoryId
    );

    /**
     * Paging, price and volume filters are Strings, so callers format numbers themselves. Retrofit
     * leaves out any query parameter whose value is null, so a caller can pass null for filters
     * such as sort or the price range to leave them unset.
     */
    @POST("openapi/param2/2/portals.open/api.listPromotionProduct/{apiKey}?fields=productId,productTitle,productUrl,imageUrl,discount,originalPrice,localPrice,evaluateScore,validTime,storeUrl,volume,storeName,allImageUrls")
    Call<ListPromotionProduct> getListPromotionProduct(@Path("apiKey") int apiKey,
                                                       @Query("language") String language,
                                                       @Query("localCurrency") String localCurrency,
                                                       @Query("keywords") String keywords,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("originalPriceFrom") String originalPriceFrom,
                                                       @Query("categoryId") String categoryId,
                                                       @Query("originalPriceTo") String originalPriceTo,
                                                       @Query("sort") String sort,
                                                       @Query("volumeFrom") String volumeFrom
    );


    /**
     * trackingId and fields=promotionUrl are fixed in the URL. The urls argument is sent as a
     * single query value, which Retrofit URL-encodes.
     */
    @POST("openapi/param2/2/portals.open/api.getPromotionLinks/{apiKey}?fields=promotionUrl&trackingId=YOUR_TRACKING_ID")
    Call<ResponseGetPromotionUrl> getPromotionLinks(@Path("apiKey") int apiKey,
                                                      @Query("urls") String urls
    );

    @POST("openapi/param2/2/portals.open/api.getPromotionProductDetail/{apiKey}?fields=productId,productTitle,productUrl,imageUrl,originalPrice,salePrice,localPrice,discount,evaluateScore,commission,commissionRate,30daysCommission,packageType,lotNum,validTime,storeUrl,volume,storeName,allImageUrls")
    Call<GetPromotionProductDetailModel> getPromotionProductDetail(@Path("apiKey") int apiKey,
                                                                   @Query("language") String language,
                                                                   @Query("localCurrency") String localCurrency,
                                                                   @Query("productId") String productId
    );


}
