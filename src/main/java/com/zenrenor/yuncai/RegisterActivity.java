/*
 * Shows the page named by the "url" intent extra in a WebView that carries the same "android"
 * bridge as the main screen. Links whose host fails MainActivity.isOwnPage open in an external
 * viewer; own pages get syncCookie and load in place. The login_go view closes the screen.
 */
package com.zenrenor.yuncai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RegisterActivity extends AppCompatActivity {
    private WebView webView;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        webView = findViewById(R.id.login_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        Javascript javascript = new Javascript(this);
        javascript.setWebView(webView);
        webView.addJavascriptInterface(
                javascript, "android");
        //设置WebViewClient类
        webView.setWebViewClient(new MyWebViewClient());
        // Cookies are synced for the starting URL before its first load, as on the main screen.
        String url = getIntent().getStringExtra("url");
        MainActivity.syncCookie(RegisterActivity.this,url);
        webView.loadUrl(url);
        findViewById(R.id.login_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every navigation is handled here and true is returned, so the WebView never loads a link on
     * its own.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("aaa", "shouldOverrideUrlLoading: " + url);
            if (!MainActivity.isOwnPage(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            MainActivity.syncCookie(getApplicationContext(),url);
            view.loadUrl(url);
            return true;
        }
    }
}
