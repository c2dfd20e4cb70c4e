/*
 * Copies the cookies in PersistentCookieStore into the WebView CookieManager. It clears session
 * and all existing cookies, sets each stored cookie under its own domain, and then commits: on
 * Lollipop and later it allows third-party cookies and flushes, and on older versions it syncs
 * through CookieSyncManager.
 */
package com.zenrenor.yuncai;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.net.HttpCookie;

/**
 * 同步session
 */
public class CookieUtils {
    public static void syncSession(Context mContext, WebView mWebView){
        try{
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Removal runs asynchronously and its result is ignored by the empty callback.
                cookieManager.removeSessionCookies(new ValueCallback<Boolean>(){
                    @Override public void onReceiveValue(Boolean value) {

                    }
                });
            }else{
                cookieManager.removeSessionCookie();
            }
            cookieManager.removeAllCookie();
            for (HttpCookie cookie: PersistentCookieStore.getInstance(mContext).getCookies()) {
                String cookieString = cookie.toString();
                String domain = cookie.getDomain();
                cookieManager.setCookie(domain, cookieString);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(mWebView, true);
                CookieManager.getInstance().flush();
            }else{
                CookieSyncManager.createInstance(mContext).sync();
            }
        }catch(Exception e){
            // Any exception is printed and swallowed, so syncSession never throws to its caller.
            e.printStackTrace();
        }
    }
}
