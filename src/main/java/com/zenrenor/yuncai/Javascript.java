/*
 * Exposes methods to JavaScript running in a WebView of the given activity; each is marked
 * @JavascriptInterface so page script can call it. goactivation, putmobile and goMine move their
 * UI work onto the main thread before doing it. setWebView has to be called before putmobile,
 * because putmobile loads a page into the stored WebView. The start model held by
 * SimpleApplication is the state these methods share: putmobile sets it and logout clears it.
 */
package com.zenrenor.yuncai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.utils.MD5Utils;
import com.zenrenor.yuncai.utils.SPUtils;
import com.zjy.simplemodule.retrofit.BaseSubscriber;
import com.zjy.simplemodule.retrofit.HttpResultException;
import com.zjy.simplemodule.retrofit.HttpResultTransformer;
import com.zjy.simplemodule.retrofit.RetrofitUtils;
import com.zjy.simplemodule.rxcallback.RxCallback;
import com.zjy.simplemodule.rxcallback.RxPermission;
import com.zjy.simplemodule.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class Javascript {
    /**
     * Passed to startActivityForResult, so the host activity's onActivityResult receives the
     * camera screen's result under code 0.
     */
    public static final int REQUEST_CODE = 0;
    private AppCompatActivity context;
    private WebView webView;

    /**
     * Until this is called the webView field is null.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public Javascript(AppCompatActivity context) {
        this.context = context;
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void goactivation() {
        // Emits one item on the main thread only to run the permission request there; the emitted
        // value is ignored by accept.
        Flowable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        RxPermission.getInstance().with(context)
                                .addPermission(Manifest.permission.CAMERA)
                                .addPermission(Manifest.permission.VIBRATE)
                                .simple().callback(new RxCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean aBoolean) {
                                // A true result starts CameraActivity for a result under
                                // REQUEST_CODE, and false only shows a short toast.
                                if (aBoolean) {
                                    Intent intent = new Intent(context, CameraActivity.class);
                                    context.startActivityForResult(intent, REQUEST_CODE);
                                } else {
                                    ToastUtils.showToastShort(context, "未允许权限，不能打开相机");
                                }
                            }
                        });
                    }
                });
    }

    @JavascriptInterface
    public void putmobile(final String mobile) {
        // Sends the mobile number together with its MD5Utils.md5Phone digest. The page load below
        // does not wait for this request, so it can run before the start model is set.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .start(mobile, MD5Utils.md5Phone(mobile))
                .compose(new HttpResultTransformer<StartModel>(context))
                .subscribe(new BaseSubscriber<StartModel>(context) {
                    @Override
                    public void onSuccess(StartModel startModel) {
                        SimpleApplication.setStartModel(startModel);
                    }

                    @Override
                    public void onFailure(HttpResultException e) {
                        super.onFailure(e);
                        // After the base failure handling, a StartModel carrying only the mobile
                        // number is stored, so the application still holds the number.
                        StartModel startModel = new StartModel();
                        startModel.mobile = mobile;
                        SimpleApplication.setStartModel(startModel);
                    }
                });
        // Bridge calls come on the bridge's thread; the WebView is used on the UI thread only
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uri.encode percent-escapes the number so that characters such as + or & cannot
                // alter the query string.
                webView.loadUrl("http://app.example/public/index.php/index/index/userecord?mobile=" + Uri.encode(mobile));
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        // Clears the in-memory model and overwrites START_INFO with an empty string before opening
        // LoginActivity and finishing the current screen.
        SimpleApplication.setStartModel(null);
        SPUtils.putString(context, Contracts.START_INFO, "");
        context.startActivity(new Intent(context, LoginActivity.class));
        context.finish();
    }

    @JavascriptInterface
    public void goMine() {
        // Only a MainActivity host reacts, and for any other activity the call does nothing.
        // select(4) runs on the UI thread.
        if (context instanceof MainActivity) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).select(4);
                }
            });
        }
    }
}
