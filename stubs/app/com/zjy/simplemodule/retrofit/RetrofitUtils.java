/*
 * Stand-in for the com.zjy.simplemodule library, which no registry serves: Retrofit over OkHttp,
 * Gson and RxJava 2 against the server address and cookie jar the app hands it.
 */
package com.zjy.simplemodule.retrofit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();
    private Retrofit retrofit;

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl, CookieJar cookieJar) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().cookieJar(cookieJar).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
