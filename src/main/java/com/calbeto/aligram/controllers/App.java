/*
 * Application subclass that builds the Retrofit services for the product API and the two
 * translation services at process start and holds them in static fields, each in a direct and a
 * proxied variant. onCreate builds the direct clients first. It then fills the proxy list through
 * getProxy and builds the proxied clients, each of which picks one random entry from that list, so
 * the list must be non-empty before they run. Callers reach a service through the static getters,
 * passing whether they want the proxied variant. getProxy can instead load proxies asynchronously
 * from the proxy service and report a failure through ifProxy6Working.
 */
package com.calbeto.aligram.controllers;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.calbeto.aligram.activities.MainActivity;
import com.calbeto.aligram.api.Api;
import com.calbeto.aligram.api.ApiGoogleTranslate;
import com.calbeto.aligram.api.ApiYandexTranslate;
import com.calbeto.aligram.api.ProxyApi;
import com.calbeto.aligram.models.MyProxy;
import com.calbeto.aligram.models.responseProxy.GetActiveProxyModel;
import com.calbeto.aligram.models.responseProxy.ListProxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    // The system property aligram.api.url, when set, replaces BASE_URL.
    public static final String BASE_URL = "https://gw.api.alibaba.com";
    public static final String BASE_TRANSLATE_URL = "https://script.google.com";
    public static final String BASE_YANDEX_TRANSLATE_URL = "https://translate.yandex.net";
    public static final String BASE_PROXY_URL = "https://proxy6.net";
    /**
     * Each Retrofit field is written only by its own builder method, and each run of that method
     * replaces it.
     */
    private static Retrofit retrofit;
    private static Retrofit retrofitProxy;
    private static Retrofit retrofitTranslate;
    private static Retrofit retrofitYandexTranslate;
    private static Retrofit retrofitTranslateProxy;
    private static Retrofit retrofitYandexTranslateProxy;
    private static Retrofit retrofitLoadProxy;
    /**
     * Services returned by the getters. A proxied service stays null until its builder has run
     * with ifProxy set to true.
     */
    private static Api apiNoProxy;
    private static Api apiProxy;
    private static ApiGoogleTranslate apiGoogleTranslate;
    private static ApiYandexTranslate apiYandexTranslate;
    private static ApiGoogleTranslate apiGoogleTranslateProxy;
    private static ApiYandexTranslate apiYandexTranslateProxy;
    private static ProxyApi apiLoadProxy;
    /**
     * Pool the proxied builders draw from. It is static, so it outlives a single Application
     * instance within the process. The shown code only appends to it and never clears it.
     */
    private static List<MyProxy> myProxyList = new ArrayList<>();
    /**
     * Set to false only by the failure callback in getProxy. Nothing here sets it back to true.
     */
    public static boolean ifProxy6Working = true;

    public static boolean isIfProxy6Working() {
        return ifProxy6Working;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        retrofitMainClient(false);
        retrofitGetGoogleTranslate(false);
        retrofitGetYandexTranslate(false);
        // In a fresh process the list is empty, so the proxied set is always built. getProxy(true)
        // fills the list synchronously, so the three proxied builders below each find two entries.
        // If the asynchronous getProxy(false) were used here instead, the list would still be
        // empty and nextInt(0) would throw IllegalArgumentException.
        if (myProxyList.isEmpty()) {
            getProxy(true);
            retrofitMainClient(true);
            retrofitGetGoogleTranslate(true);
            retrofitGetYandexTranslate(true);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before any class from a secondary dex
        // is loaded, which is earlier than onCreate.
        MultiDex.install(this);
    }

    /**
     * With false, builds a direct client for the product API. With true, routes the client through
     * one proxy picked from myProxyList, which must be non-empty.
     */
    private void retrofitMainClient(boolean ifProxy) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the full URLs, headers and bodies of requests and responses to logcat,
        // so API keys in paths and queries appear there too.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (!ifProxy){
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("aligram.api.url", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            apiNoProxy = retrofit.create(Api.class);
        } else {
            // A proxy is picked on every call, so the main client and the translation clients may
            // use different entries. With two entries, nextInt(2) yields index 0 or 1.
            MyProxy proxy = myProxyList.get(new Random().nextInt(myProxyList.size()));
            final String proxyUser = proxy.getUsername();
            final String proxyPassword = proxy.getPassword();
            final String proxyHost = proxy.getProxyHost();
            final int proxyPort = proxy.getProxyPort();
            Log.d(MainActivity.MLOG, "myProxyList.size: " + myProxyList.size());
            Proxy myProxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, proxyPort));

            // OkHttp calls this when the proxy answers with an authentication challenge. It
            // retries the same request, adding Basic credentials for the chosen proxy.
            okhttp3.Authenticator proxyAuthenticator = new okhttp3.Authenticator() {
                @Override
                public okhttp3.Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    // Credentials.basic encodes user:password in Base64 behind the "Basic "
                    // prefix.
                    String credential = Credentials.basic(proxyUser, proxyPassword);
                    return response.request().newBuilder()
                            .header("Proxy-Authorization", credential)
                            .build();
                }
            };

            // The logging interceptor is an application interceptor, so it logs the original
            // request. It does not log the retry that carries Proxy-Authorization.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .proxy(myProxy)
                    .proxyAuthenticator(proxyAuthenticator)
                    .build();
            retrofitProxy = new Retrofit.Builder()
                    .baseUrl(System.getProperty("aligram.api.url", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            apiProxy = retrofitProxy.create(Api.class);
            Log.d(MainActivity.MLOG, "Current proxy: "+ proxyHost);
        }
    }

    /**
     * Same two-branch pattern as retrofitMainClient, aimed at BASE_TRANSLATE_URL. The proxied
     * branch makes its own random pick, independent of the main client.
     */
    private void retrofitGetGoogleTranslate(boolean ifProxy) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (!ifProxy){
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            // ApiGoogleTranslate returns ResponseBody, which Retrofit's built-in converter handles
            // before it consults Gson, so Gson is not used for that call.
            retrofitTranslate = new Retrofit.Builder()
                    .baseUrl(BASE_TRANSLATE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiGoogleTranslate = retrofitTranslate.create(ApiGoogleTranslate.class);
        } else {
            MyProxy proxy = myProxyList.get(new Random().nextInt(myProxyList.size()));
            final String proxyUser = proxy.getUsername();
            final String proxyPassword = proxy.getPassword();
            final String proxyHost = proxy.getProxyHost();
            final int proxyPort = proxy.getProxyPort();
            Proxy myProxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, proxyPort));

            okhttp3.Authenticator proxyAuthenticator = new okhttp3.Authenticator() {
                @Override
                public okhttp3.Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    String credential = Credentials.basic(proxyUser, proxyPassword);
                    return response.request().newBuilder()
                            .header("Proxy-Authorization", credential)
                            .build();
                }
            };

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .proxy(myProxy)
                    .proxyAuthenticator(proxyAuthenticator)
                    .build();

            retrofitTranslateProxy = new Retrofit.Builder()
                    .baseUrl(BASE_TRANSLATE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            apiGoogleTranslateProxy = retrofitTranslateProxy.create(ApiGoogleTranslate.class);
            Log.d(MainActivity.MLOG, "apiGoogleTranslateProxy: " + proxyHost);
        }
    }

    /**
     * Same pattern for BASE_YANDEX_TRANSLATE_URL. Here the Gson converter does parse the JSON
     * reply into ResponseYandexTranslate.
     */
    private void retrofitGetYandexTranslate(boolean ifProxy) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        if (!ifProxy){
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            retrofitYandexTranslate = new Retrofit.Builder()
                    .baseUrl(BASE_YANDEX_TRANSLATE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiYandexTranslate = retrofitYandexTranslate.create(ApiYandexTranslate.class);
        } else {
            MyProxy proxy = myProxyList.get(new Random().nextInt(myProxyList.size()));
            final String proxyUser = proxy.getUsername();
            final String proxyPassword = proxy.getPassword();
            final String proxyHost = proxy.getProxyHost();
            final int proxyPort = proxy.getProxyPort();
            Proxy myProxy = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, proxyPort));

            okhttp3.Authenticator proxyAuthenticator = new okhttp3.Authenticator() {
                @Override
                public okhttp3.Request authenticate(Route route, okhttp3.Response response) throws IOException {
                    String credential = Credentials.basic(proxyUser, proxyPassword);
                    return response.request().newBuilder()
                            .header("Proxy-Authorization", credential)
                            .build();
                }
            };

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .proxy(myProxy)
                    .proxyAuthenticator(proxyAuthenticator)
                    .build();

            retrofitYandexTranslateProxy = new Retrofit.Builder()
                    .baseUrl(BASE_YANDEX_TRANSLATE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            apiYandexTranslateProxy = retrofitYandexTranslateProxy.create(ApiYandexTranslate.class);
            Log.d(MainActivity.MLOG, "apiGoogleTranslateProxy: " + proxyHost);
        }
    }

    // true: use the static proxies, false: load the active proxies from proxy6
    private void getProxy(boolean useStaticProxies){
        // Both static entries take their host and port from the same system properties or defaults
        // and share the same credentials. The list therefore holds two identical proxies, and the
        // random pick gives the same route either way.
        if (useStaticProxies){
            MyProxy proxyServer1 = new MyProxy();
            MyProxy proxyServer2 = new MyProxy();
            // The system properties aligram.proxy.host and aligram.proxy.port, when set, replace the host and port.
            proxyServer1.setProxyHost(System.getProperty("aligram.proxy.host", "203.0.113.10"));
            // Integer.getInteger returns 8000 when aligram.proxy.port is unset or not a valid
            // integer; for example, "abc" also gives 8000.
            proxyServer1.setProxyPort(Integer.getInteger("aligram.proxy.port", 8000));
            proxyServer1.setUsername("YOUR_PROXY_USER");
            proxyServer1.setPassword("YOUR_PROXY_PASSWORD");
            proxyServer2.setProxyHost(System.getProperty("aligram.proxy.host", "203.0.113.10"));
            proxyServer2.setProxyPort(Integer.getInteger("aligram.proxy.port", 8000));
            proxyServer2.setUsername("YOUR_PROXY_USER");
            proxyServer2.setPassword("YOUR_PROXY_PASSWORD");
            myProxyList.add(proxyServer1);
            myProxyList.add(proxyServer2);
        } else {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            // Only the first Retrofit instance for BASE_PROXY_URL is kept. Later calls create the
            // service again from that same instance.
            if (retrofitLoadProxy == null) {
                retrofitLoadProxy = new Retrofit.Builder()
                        .baseUrl(BASE_PROXY_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            }
            apiLoadProxy = retrofitLoadProxy.create(ProxyApi.class);

            // enqueue returns at once, and the list is filled later in onResponse. Proxied
            // builders that run right after this call still see only what the list held before.
            getApiLoadProxy().getActiveProxy("YOUR_PROXY6_API_KEY", "active").enqueue(new Callback<GetActiveProxyModel>() {
                @Override
                public void onResponse(Call<GetActiveProxyModel> call, retrofit2.Response<GetActiveProxyModel> response) {
                    // onResponse runs for HTTP error statuses too, while onFailure covers only
                    // network or conversion failures. After an HTTP error, ifProxy6Working
                    // therefore stays true.
                    ListProxy activeProxy = response.body().getListProxy();

                    MyProxy proxyServer1 = new MyProxy();
                    MyProxy proxyServer2 = new MyProxy();
                    proxyServer1.setProxyHost(activeProxy.getProxyId1906930().getHost());
                    // The port arrives as a String. Integer.parseInt turns "8000" into 8000 and
                    // throws NumberFormatException for non-numeric text.
                    proxyServer1.setProxyPort(Integer.parseInt(activeProxy.getProxyId1906930().getPort()));
                    proxyServer1.setUsername(activeProxy.getProxyId1906930().getUser());
                    proxyServer1.setPassword(activeProxy.getProxyId1906930().getPass());
                    proxyServer2.setProxyHost(activeProxy.getProxyId1926499().getHost());
                    proxyServer2.setProxyPort(Integer.parseInt(activeProxy.getProxyId1926499().getPort()));
                    proxyServer2.setUsername(activeProxy.getProxyId1926499().getUser());
                    proxyServer2.setPassword(activeProxy.getProxyId1926499().getPass());

                    // The new entries are appended rather than replacing the old ones, so calling
                    // this again adds two more entries to the pool.
                    myProxyList.add(proxyServer1);
                    myProxyList.add(proxyServer2);

                    Log.d(MainActivity.MLOG, "proxy6 Api success loading");

                }

                @Override
                public void onFailure(Call<GetActiveProxyModel> call, Throwable t) {
                    // This only records the failure. Nothing is added to the list here, so it
                    // keeps its earlier contents.
                    App.ifProxy6Working = false;
                    Log.d(MainActivity.MLOG, "proxy6 Api error loading, load static proxy");
                }
            });
        }
    }

    /**
     * Returns the direct or proxied Api that onCreate built. The proxied one is null if its
     * builder never ran with true.
     */
    public static Api getApi(boolean ifProxy) {
        if (!ifProxy){
            return apiNoProxy;
        } else {
            return apiProxy;
        }
    }

    /**
     * Null until getProxy(false) has run once.
     */
    public static ProxyApi getApiLoadProxy(){ return apiLoadProxy; }

    /**
     * Same selection as getApi, for the script translation service.
     */
    public static ApiGoogleTranslate getApiGoogleTranslate(boolean ifProxy) {
        if (!ifProxy){
            return apiGoogleTranslate;
        } else {
            return apiGoogleTranslateProxy;
        }
    }

    /**
     * Same selection for the JSON translation service. The proxied field is filled only by
     * retrofitGetYandexTranslate(true).
     */
    public static ApiYandexTranslate getApiYandexTranslate(boolean ifProxy){
        if(!ifProxy){
            return apiYandexTranslate;
        } else {
            return apiYandexTranslateProxy;
        }
    }
}
