package com.zenrenor.yuncai;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.utils.SPUtils;
import com.zjy.simplemodule.retrofit.RetrofitUtils;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;

/**
 * Holds the current customer's start data, in memory and under Contracts.START_INFO, and points
 * the HTTP client at the server (the "server" system property, else the vendor's host) with its
 * cookies kept in PersistentCookieStore.
 */
public class SimpleApplication extends Application {
    private static final String SERVER = "http://app.vendor.example/";
    private static SimpleApplication instance;
    private static StartModel startModel;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startModel = new Gson().fromJson(SPUtils.getString(this, Contracts.START_INFO), StartModel.class);
        CookieManager cookieManager = new CookieManager(PersistentCookieStore.getInstance(this), CookiePolicy.ACCEPT_ALL);
        RetrofitUtils.getInstance().init(System.getProperty("server", SERVER), new JavaNetCookieJar(cookieManager));
    }

    public static StartModel getStartModel() {
        return startModel;
    }

    public static void setStartModel(StartModel model) {
        startModel = model;
        SPUtils.putString(instance, Contracts.START_INFO, model == null ? "" : new Gson().toJson(model));
    }

    /**
     * The current customer's mobile, "0" when there is none.
     */
    public static String getMobile() {
        return startModel == null || TextUtils.isEmpty(startModel.mobile) ? "0" : startModel.mobile;
    }
}
