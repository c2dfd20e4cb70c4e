/*
 * Tests the web side of MainActivity. The home URL is built from the login and the customer's
 * start data, and each tab loads its URL or the native control panel. The page bridge chooses a
 * customer, goes to the mine tab and logs out. Links to other hosts leave for the browser, and
 * sign-in cookies must reach the WebView. open signs in, launches MainActivity and waits for the
 * first load; awaitUrl polls for one exact URL.
 */
package com.zenrenor.yuncai;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private static final String PAGES = "http://shop-app.example/public/index.php/index/index/";

    private MainActivity main;

    private MainActivity open(String umobile, String customer) throws Exception {
        signedIn(umobile, customer);
        main = launch(MainActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first load follows an asynchronous start-data fetch, so it is polled.
                return web().getLastLoadedUrl() != null;
            }
        });
        return main;
    }

    private ShadowWebView web() {
        return shadowOf(main.<WebView>findViewById(R.id.main_web_view));
    }

    private void awaitUrl(final String url) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return url.equals(web().getLastLoadedUrl());
            }
        });
    }

    @Test
    public void homePageLoadsWithTheCustomersStartData() throws Exception {
        open("13800000001", "13900000001");
        // With start data loaded, mobile is the customer, dianl is 100 and lianj 0 while no
        // glasses are connected.
        assertEquals(PAGES + "picture.html?mobile=13900000001&umobile=13800000001&shopnum=8001&dianl=100&lianj=0",
                web().getLastLoadedUrl());
        assertEquals("张三", SimpleApplication.getStartModel().name);
        StartModel kept = new Gson().fromJson(SPUtils.getString(app(), Contracts.START_INFO), StartModel.class);
        // The start data is also kept as JSON in preferences under START_INFO.
        assertEquals(300, kept.lCenterNum);
    }

    @Test
    public void noCustomerOrAFailedStartCallLoadsMobileZero() throws Exception {
        // Customer "0" and a customer whose start call fails both load the page with mobile=0.
        open("13800000002", "0");
        assertEquals(PAGES + "picture.html?mobile=0&umobile=13800000002&shopnum=8001&dianl=100&lianj=0",
                web().getLastLoadedUrl());
        open("13800000002", "13900000099");
        assertEquals(PAGES + "picture.html?mobile=0&umobile=13800000002&shopnum=8001&dianl=100&lianj=0",
                web().getLastLoadedUrl());
        // After the failed start call, the application-wide mobile is "0".
        assertEquals("0", SimpleApplication.getMobile());
    }

    @Test
    public void tabsShowRecordsControlPanelAndMine() throws Exception {
        open("13800000001", "13900000001");
        main.select(1);
        // Tab 1 loads the use records with the customer's mobile only.
        assertEquals(PAGES + "userecord.html?mobile=13900000001", web().getLastLoadedUrl());
        main.select(3);
        // Tab 3 hides the WebView and shows the native panel filled from the start data, with
        // btn_a_1 checked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_control).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_web_view).getVisibility());
        assertEquals("张三", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("男", ((TextView) main.findViewById(R.id.sex)).getText().toString());
        assertEquals("9岁", ((TextView) main.findViewById(R.id.age)).getText().toString());
        assertTrue(((RadioButton) main.findViewById(R.id.btn_a_1)).isChecked());
        main.select(4);
        // Tab 4 loads the member page, which also carries yg.
        assertEquals(PAGES + "member.html?mobile=13900000001&umobile=13800000001&shopnum=8001&yg=1",
                web().getLastLoadedUrl());
        main.select(0);
        // Tab 0 reloads the home page; only the prefix is checked, since dianl and lianj can
        // differ.
        assertTrue(web().getLastLoadedUrl().startsWith(PAGES + "picture.html?mobile=13900000001&"));
    }

    /**
     * The WebView calls the bridge on a thread of its own.
     */
    private void onBridgeThread(Runnable call) throws Exception {
        // Joined before returning, so the bridge call runs off the main thread and has finished
        // before the test goes on.
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
    }

    @Test
    public void pageBridgeChoosesACustomerLogsOutAndGoesToMine() throws Exception {
        open("13800000002", "0");
        final Javascript bridge = (Javascript) web().getJavascriptInterface("android");
        onBridgeThread(new Runnable() {
            @Override
            public void run() {
                // Choosing a customer loads that customer's record page on the other host and
                // refreshes the start data in the background.
                bridge.putmobile("13900000002");
            }
        });
        awaitUrl("http://app.example/public/index.php/index/index/userecord?mobile=13900000002");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13900000002".equals(SimpleApplication.getMobile());
            }
        });
        assertEquals("李四", SimpleApplication.getStartModel().name);

        // An unknown customer shows a toast, yet the mobile is still stored and the start model's
        // name becomes null.
        bridge.putmobile("13900000099");
        awaitToast("没有该用户");
        assertEquals("13900000099", SimpleApplication.getMobile());
        assertNull(SimpleApplication.getStartModel().name);

        onBridgeThread(new Runnable() {
            @Override
            public void run() {
                bridge.goMine();
            }
        });
        // goMine's effect waits on the main looper until this idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web().getLastLoadedUrl().startsWith(PAGES + "member.html?mobile=13900000099&"));

        // a link to another site opens in the browser, not in the view that holds the bridge
        WebView view = main.findViewById(R.id.main_web_view);
        // True means the view does not load the link itself; the last loaded URL stays the member
        // page.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/page"));
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/page", browser.getDataString());
        assertTrue(web().getLastLoadedUrl().startsWith(PAGES + "member.html?"));

        // logout clears the start data in memory and in preferences, starts LoginActivity and
        // finishes MainActivity.
        bridge.logout();
        assertNull(SimpleApplication.getStartModel());
        assertEquals("", SPUtils.getString(app(), Contracts.START_INFO));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInCookiesReachTheWebView() throws Exception {
        // Signs in through LoginActivity against the server so that the session cookie is stored.
        final LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_code)).setText("8001");
        ((TextView) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        open("13800000001", "13900000001");
        main.select(1);
        // The cookie is looked up for the server's URL in the CookieManager that the WebView uses.
        String cookie = CookieManager.getInstance().getCookie(server.url());
        assertTrue(cookie, cookie.startsWith("PHPSESSID="));
    }
}
