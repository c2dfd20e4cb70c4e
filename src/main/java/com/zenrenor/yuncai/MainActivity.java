/*
 * Runs the main screen: a WebView that shows the shop's pages with a native bridge, a five-tab
 * bar, and a native control fragment for a Bluetooth device that is driven through a bound
 * ControlService. onCreate sets up BleManager, restores the saved login, wires the WebView and the
 * tabs, attaches the fragment, then fetches start data to load the home page. Tabs 0, 1 and 4
 * build query strings from the login model, the battery count and the link state, then load a
 * page; tab 3 swaps the WebView for the fragment; tab 2 plays and then reselects the previous tab.
 * Connecting runs check(), then the permission request, then start(), then bindService, after
 * which the binder reports play and link changes back through the two listener fields. Battery
 * updates reload the home page and set updateConnect, so that the page finishing does not hide the
 * control view.
 */
package com.zenrenor.yuncai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.google.gson.Gson;
import com.zenrenor.yuncai.databinding.ActivityMainBinding;
import com.zenrenor.yuncai.listener.OnBlueStatusChangeListener;
import com.zenrenor.yuncai.listener.OnChangePlayStatusListener;
import com.zenrenor.yuncai.model.LoginModel;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.utils.MD5Utils;
import com.zenrenor.yuncai.utils.ParseUtils;
import com.zenrenor.yuncai.utils.SPUtils;
import com.zenrenor.yuncai.widget.DeviceListDialog;
import com.zjy.simplemodule.retrofit.BaseSubscriber;
import com.zjy.simplemodule.retrofit.HttpResultException;
import com.zjy.simplemodule.retrofit.HttpResultTransformer;
import com.zjy.simplemodule.retrofit.RetrofitUtils;
import com.zjy.simplemodule.rxcallback.RxCallback;
import com.zjy.simplemodule.rxcallback.RxPermission;
import com.zjy.simplemodule.utils.ToastUtils;
import com.zjy.simplemodule.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private DeviceListDialog listDialog;
    private LoadDialog scanDialog;
    private ActivityMainBinding binding;
    /**
     * True only from onServiceConnected until onServiceDisconnected or unConnect; it guards
     * unbindService and send.
     */
    private boolean isConnect = false;
    private ServiceConnection connection;
    private ControlFragment fragment;
    /**
     * Null until the service binds; every URL builder treats null as not linked and sends lianj=0.
     */
    private ControlService.ControlBinder binder;
    /**
     * Last content tab chosen (0, 1, 3 or 4); it is never 2, because the play tab restores this
     * value instead of storing its own.
     */
    private int position = 0;
    /**
     * Last battery count from electricityCount, starting at 100; sent to pages as the dianl
     * parameter.
     */
    private int dianliang = 100;
    /**
     * Read from shared preferences in onCreate before any URL is built; the tab handlers,
     * getStartData and onActivityResult read its fields directly.
     */
    private LoginModel loginModel;
    /**
     * Set by electricityCount so that the next onPageFinished keeps the control view showing; that
     * call then clears it.
     */
    private boolean updateConnect = false;
    /**
     * Icon view of the third tab, whose image the play-status listener swaps.
     */
    private ImageView playBtn;

    /**
     * Registered with the binder in onServiceConnected; STATUS_START shows the pause image,
     * STATUS_PAUSE shows the start image, and other statuses change nothing.
     */
    private OnChangePlayStatusListener listener = new OnChangePlayStatusListener() {
        @Override
        public void onChangePlayStatus(int status) {
            switch (status){
                case OnChangePlayStatusListener.STATUS_START:
                    playBtn.setBackgroundResource(R.mipmap.icon_main3_pause);
                    break;
                case OnChangePlayStatusListener.STATUS_PAUSE:
                    playBtn.setBackgroundResource(R.mipmap.icon_main3_start);
                    break;

            }
        }
    };

    /**
     * Forwards link changes to the control fragment; the null check covers calls that arrive
     * before onCreate assigns it.
     */
    private OnBlueStatusChangeListener blueStatusChangeListener = new OnBlueStatusChangeListener() {
        @Override
        public void onChange(boolean connect, BleDevice device) {
            if (fragment != null){
                fragment.setBlueStatus(connect,device);
            }
        }
    };

    /**
     * Shown at every page start and dismissed at every page finish, so it covers each load the
     * WebView makes.
     */
    private LoadDialog loadDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any binding field is used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // BleManager is initialised before it is configured: logging on, one reconnect attempt
        // after 5000 ms, 5000 ms timeout per operation.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000);
        loadDialog = new LoadDialog(this);
        // The login is stored as JSON under Contracts.LOGIN_INFO and parsed back into a
        // LoginModel.
        loginModel = new Gson().fromJson(SPUtils.getString(getApplicationContext(),Contracts.LOGIN_INFO),LoginModel.class);
        binding.mainWebView.getSettings().setJavaScriptEnabled(true);

        // Exposed to page scripts under the name "android"; setWebView hands it the same view it
        // is added to.
        Javascript javascript = new Javascript(this);
        javascript.setWebView(binding.mainWebView);
        binding.mainWebView.addJavascriptInterface(
                javascript, "android");
        binding.mainWebView.setWebChromeClient(new WebChromeClient());

        //设置WebViewClient类
        binding.mainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadDialog.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and above the request is turned into a string so both overloads share
                // one routing rule below.
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    return shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL equal to the current page is consumed and not reloaded.
                if (binding.mainWebView.getUrl().equals(url)){
                    return true;
                }else if (!isOwnPage(url)){
                    // Other sites open in the browser, away from the page bridge
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }else {
                    // Own pages get syncCookie before each load, the same as tab loads do.
                    syncCookie(getApplicationContext(),url);
                    Log.e("aaa", "shouldOverrideUrlLoading: " + url);
                    // The page is loaded in this view by hand, so true is returned to stop the
                    // WebView loading it a second time.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load brings the WebView back to the front unless updateConnect is
                // set; for example, while the control tab is open, a battery update reloads the
                // home page in the background, the flag keeps the control view up, and the flag is
                // then cleared.
                loadDialog.dismiss();
                if (!updateConnect){
                    showControl(false);
                }else {
                    updateConnect = false;
                }
                super.onPageFinished(view, url);
            }
        });

        // Five custom tab views share one layout and differ only by icon; the third icon is kept
        // as playBtn for play-status updates.
        View tab1 = getLayoutInflater().inflate(R.layout.customtab,null);
        tab1.findViewById(R.id.icon).setBackgroundResource(R.drawable.main_item1);
        View tab2 = getLayoutInflater().inflate(R.layout.customtab,null);
        tab2.findViewById(R.id.icon).setBackgroundResource(R.drawable.main_item2);
        View tab3 = getLayoutInflater().inflate(R.layout.customtab,null);
        playBtn = tab3.findViewById(R.id.icon);
        playBtn.setBackgroundResource(R.drawable.main_item3);
        View tab4 = getLayoutInflater().inflate(R.layout.customtab,null);
        tab4.findViewById(R.id.icon).setBackgroundResource(R.drawable.main_item4);
        View tab5 = getLayoutInflater().inflate(R.layout.customtab,null);
        tab5.findViewById(R.id.icon).setBackgroundResource(R.drawable.main_item5);
        binding.mainTab.addTab(binding.mainTab.newTab().setCustomView(tab1));
        binding.mainTab.addTab(binding.mainTab.newTab().setCustomView(tab2));
        binding.mainTab.addTab(binding.mainTab.newTab().setCustomView(tab3));
        binding.mainTab.addTab(binding.mainTab.newTab().setCustomView(tab4));
        binding.mainTab.addTab(binding.mainTab.newTab().setCustomView(tab5));
        binding.mainTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Re-selection triggered by the play tab restoring the previous tab
                if (select3){
                    // Cleared first so the next real tap on a tab is handled normally.
                    select3 = false;
                    return;
                }
                // This local hides the field of the same name; the field is written only through
                // MainActivity.this.position.
                int position = tab.getPosition();
                String url = null;
                String tail = "";
                switch (position){
                    case 0:
                        //首页
                        tail = "?mobile=" + SimpleApplication.getMobile()
                                +"&umobile="+loginModel.umobile
                                +"&shopnum="+loginModel.shopnum
                                +"&dianl="+dianliang
                                +"&lianj="+(binder == null || (!binder.isMonitor())?0:1);
                        // Home page; lianj is 1 only when a binder exists and isMonitor() is true,
                        // otherwise 0.
                        url = "http://shop-app.example/public/index.php/index/index/picture.html" + tail;
                        MainActivity.this.position = 0;
                        break;
                    case 1:
                        tail = "?mobile=" + SimpleApplication.getMobile();
                        url = "http://shop-app.example/public/index.php/index/index/userecord.html" + tail;
                        MainActivity.this.position = 1;
                        break;
                    case 2:
                        // Plays only when bound and no BLE scan is running; otherwise a toast is
                        // shown.
                        if (binder != null && BleManager.getInstance().getScanSate() != BleScanState.STATE_SCANNING){
                            binder.play();
                        }else {
                            //蓝牙未连接
                            ToastUtils.showToastShort(getApplicationContext(),"\u84dd\u7259\u672a\u8fde\u63a5");
                        }
                        // select3 is set before reselecting so the onTabSelected call caused by
                        // select() returns early; for example, from tab 1, tapping play reselects
                        // tab 1 without reloading it.
                        select3 = true;
                        binding.mainTab.getTabAt(MainActivity.this.position).select();
                        return;
                    case 3:
                        //控制
                        showControl(true);
                        // The control view is shown first, then the fragment shows its start
                        // model; url stays null, so no page loads.
                        fragment.showStartModel();
                        url = null;
                        MainActivity.this.position = 3;
                        break;
                    case 4:
                        //我的
                        tail = "?mobile=" + SimpleApplication.getMobile()
                                +"&umobile="+loginModel.umobile
                                +"&shopnum="+loginModel.shopnum
                                +"&yg="+loginModel.yg;
                        url = "http://shop-app.example/public/index.php/index/index/member.html" + tail;
                        MainActivity.this.position = 4;
                        break;
                }
                // Only tabs that built a URL load one; tab 3 leaves it null.
                if (url != null){
                    syncCookie(getApplicationContext(),url);
                    binding.mainWebView.loadUrl(url);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Cookies are synced for the home page before its first load in getStartData.
        syncCookie(getApplicationContext(),"http://shop-app.example/public/index.php/index/index/picture.html");

        // The fragment is created once and put into the main_control container; it stays hidden
        // until showControl(true).
        fragment = ControlFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_control,fragment).commit();
        //获取start接口数据
        getStartData(loginModel);
    }

    /**
     * With no mobile (empty or "0") the home page loads straight away with mobile=0 and no request
     * is made; otherwise the start request sends the mobile with its MD5Utils hash, and both the
     * success and failure paths load the home page.
     */
    private void getStartData(LoginModel loginModel){
        if (TextUtils.isEmpty(loginModel.mobile) || loginModel.mobile.equals("0")){
            String tail = "?mobile=0"
                    +"&umobile="+loginModel.umobile
                    +"&shopnum="+loginModel.shopnum
                    +"&dianl="+dianliang
                    +"&lianj="+(binder == null || (!binder.isMonitor())?0:1);
            binding.mainWebView.loadUrl("http://shop-app.example/public/index.php/index/index/picture.html" + tail);
            return;
        }
        RetrofitUtils.getInstance()
                .createService(ApiService.class)
                .start(loginModel.mobile, MD5Utils.md5Phone(loginModel.mobile))
                .compose(new HttpResultTransformer<>(this))
                .subscribe(new BaseSubscriber<StartModel>(this) {
                    @Override
                    public void onSuccess(StartModel startModel) {
                        // Kept in SimpleApplication, where check() later reads the experience
                        // counts.
                        SimpleApplication.setStartModel(startModel);
                        String tail = "?mobile=" + SimpleApplication.getMobile()
                                +"&umobile="+MainActivity.this.loginModel.umobile
                                +"&shopnum="+MainActivity.this.loginModel.shopnum
                                +"&dianl="+dianliang
                                +"&lianj="+(binder != null && (binder.isMonitor())?1:0);
                        binding.mainWebView.loadUrl("http://shop-app.example/public/index.php/index/index/picture.html" + tail);
                    }

                    @Override
                    public void onFailure(HttpResultException e) {
                        super.onFailure(e);
                        // On failure the page still loads, but with mobile=0.
                        String tail = "?mobile=0"
                                +"&umobile="+MainActivity.this.loginModel.umobile
                                +"&shopnum="+MainActivity.this.loginModel.shopnum
                                +"&dianl="+dianliang
                                +"&lianj="+(binder != null && (binder.isMonitor())?1:0);
                        binding.mainWebView.loadUrl("http://shop-app.example/public/index.php/index/index/picture.html" + tail);
                    }
                });
    }

    /**
     * True only between a tap on the play tab and the reselect that follows it.
     */
    private boolean select3 = false;

    /**
     * Switches tabs for other callers; getTabAt returns null for an index outside the five tabs,
     * and the exception that follows is caught and logged.
     */
    public void select(int position){
        try {
            binding.mainTab.getTabAt(position).select();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to connect; the positive button runs check(), the negative one only closes the
     * dialog.
     */
    public void showTip(){
        new AlertDialog.Builder(this)
                .setTitle("\u84dd\u7259\u672a\u8fde\u63a5")
                .setMessage("\u662f\u5426\u5f00\u542f\u8fde\u63a5")
                .setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Requests start data for a fixed number, saves the result as JSON under "start_data" in
     * preferences, then runs check().
     */
    private void getDate(){
        String password = MD5Utils.md5Phone("10000000000");
        Log.e("aaa", "play: 10000000000");
        RetrofitUtils.getInstance()
                .createService(ApiService.class).start("10000000000",password)
                .compose(new HttpResultTransformer<>(this))
                .subscribe(new BaseSubscriber<StartModel>(this) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(StartModel startModel) {
                        Log.e("aaa", "onSuccess: " + new Gson().toJson(startModel));
                        SPUtils.putString(getApplicationContext(),"start_data",new Gson().toJson(startModel));
                        check();
                    }
                });
    }

    /**
     * Exactly one of the WebView and the control container is visible at a time.
     */
    private void showControl(boolean show){
        binding.mainWebView.setVisibility(show?View.GONE:View.VISIBLE);
        binding.mainControl.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Gates connecting: a mobile must be known, experience minus yexperience must be above zero,
     * and all four location and Bluetooth permissions must be granted before start() runs.
     */
    public void check(){
        String mobile = SimpleApplication.getMobile();
        if (mobile.length() == 0 || mobile.equals("0")) {
            //没有用户信息
            ToastUtils.showToastShort(getApplicationContext(), "\u6ca1\u6709\u7528\u6237\u4fe1\u606f");
            return;
        }
        int tty = 0;
        int yTty = 0;
        // Counts that are empty, absent or not numbers stay 0; for example, experience "5" with
        // yexperience "3" gives 2 and goes on, while "5" with "5" gives 0 and stops.
        try {
            if (SimpleApplication.getStartModel() != null){
                if (!TextUtils.isEmpty(SimpleApplication.getStartModel().experience)){
                    tty = Integer.valueOf(SimpleApplication.getStartModel().experience);
                }
                if (!TextUtils.isEmpty(SimpleApplication.getStartModel().yexperience)){
                    yTty = Integer.valueOf(SimpleApplication.getStartModel().yexperience);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (tty - yTty <= 0) {
            //没有体验次数
            ToastUtils.showToastShort(getApplicationContext(), "\u6ca1\u6709\u4f53\u9a8c\u6b21\u6570");
            return;
        }
        RxPermission.getInstance()
                .with(this)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.BLUETOOTH)
                .addPermission(Manifest.permission.BLUETOOTH_ADMIN)
                .simple()
                .callback(new RxCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (!result) {
                            ToastUtils.showToastShort(getApplicationContext(), "\u6743\u9650\u672a\u88ab\u5141\u8bb8\uff0c\u90e8\u5206\u529f\u80fd\u4e0d\u80fd\u4f7f\u7528\u3002");
                        } else {
                            start();
                        }
                    }
                });
    }

    /**
     * Needs BLE support; if the binder already reports a connection it asks whether to disconnect,
     * otherwise it binds ControlService afresh.
     */
    private void start() {
        if (!BleManager.getInstance().isSupportBle()) {
            ToastUtils.showToastShort(getApplicationContext(), "\u8be5\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259\u670d\u52a1");
            return;
        }
        if (binder != null && binder.isConnect()){
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u662f\u5426\u65ad\u5f00\u5f53\u524d\u8fde\u63a5")
                    .setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Disconnecting calls binder.unBind; the service binding itself is
                            // left in place.
                            binder.unBind();
                        }
                    })
                    .setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }else {
            // A binding left from an earlier connect attempt is released before the new one
            unConnect();
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is set up with this activity and both listeners before isConnect
                    // turns true, so send() never reaches a binder that has not been set up.
                    binder = (ControlService.ControlBinder) service;
                    binder.init(MainActivity.this);
                    binder.setChangePlayStatusListener(listener);
                    binder.setBlueStatusChangeListener(blueStatusChangeListener);
                    isConnect = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only the flag is cleared; the binder field keeps its last value.
                    isConnect = false;
                }
            };
            // BIND_AUTO_CREATE starts the service if it is not running; the connection above is
            // called once it binds.
            bindService(new Intent(getApplicationContext(), ControlService.class), connection, BIND_AUTO_CREATE);
        }
    }

    public void connect(boolean connect){

    }

    /**
     * Passes the count to the fragment, stores it, and reloads the home page with the new dianl;
     * for example, a count of 42 while monitoring gives dianl=42 and lianj=1.
     */
    public void electricityCount(int count){
        if (fragment != null){
            fragment.electricityCount(count);
        }
        dianliang = count;
        String tail = "?mobile=" + SimpleApplication.getMobile()
                        +"&umobile="+loginModel.umobile
                        +"&shopnum="+loginModel.shopnum
                        +"&dianl="+dianliang
                        +"&lianj="+((binder != null && (binder.isMonitor()))?1:0);
        String url = "http://shop-app.example/public/index.php/index/index/picture.html" + tail;
        // Set just before loading so that onPageFinished keeps the control view if it is showing.
        updateConnect = true;
        binding.mainWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released only if it is still open; binder.unBind then runs whenever a
        // binder was ever set.
        if (connection != null && isConnect) {
            unbindService(connection);
        }
        if (binder != null){
            binder.unBind();
        }
    }

    /**
     * Only the shop's own pages load in a view that holds the page bridge.
     */
    public static boolean isOwnPage(String url){
        // Only these two hosts count as own pages; a URL with no host parses to a null host and
        // goes to the browser.
        String host = Uri.parse(url).getHost();
        return "shop-app.example".equals(host) || "app.example".equals(host);
    }

    public static void syncCookie(Context context,String url){
        CookieUtils.syncSession(context, null);
    }

    /**
     * Data reaches the device only while the service is bound; otherwise a toast is shown.
     */
    public void send(byte[] data) {
        if (binder != null && isConnect){
            binder.send(data);
        }else {
            ToastUtils.showToastShort(MainActivity.this.getApplicationContext(), "\u672a\u8fde\u63a5\u84dd\u7259");
        }
    }

    public void unConnect(){
        if (connection != null && isConnect) {
            // The flag is cleared before unbinding, so onDestroy and send treat the service as
            // unbound; the binder field keeps its old value.
            isConnect = false;
            unbindService(connection);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results for the request code the bridge uses; other request codes and non-OK
        // results are ignored.
        if (requestCode == Javascript.REQUEST_CODE){
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Log.e("aaa", "onActivityResult: " + result);
                    if (result == null){
                        ToastUtils.showToastShort(MainActivity.this, "\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25");
                        return;
                    }
                    try {
                        // Expects at least two pairs joined by "&", each holding "="; for example
                        // "sn=A12&num=77" gives sn A12 and productNum 77, while a text with too
                        // few parts throws, is caught below, and shows the failure toast.
                        String[] ss = result.split("&");
                        String sn = ss[0].split("=")[1];
                        String productNum = ss[1].split("=")[1];
                        String tail = "?mobile=" + SimpleApplication.getMobile()
                                        +"&umobile="+loginModel.umobile
                                        +"&shopnum="+loginModel.shopnum
                                        +"&yg="+loginModel.yg
                                        +"&sn="+sn
                                        +"&productnum="+productNum;
                        binding.mainWebView.loadUrl("http://shop-app.example/public/index.php/index/index/buy_confirm.html" + tail);
                    }catch (Exception e){
                        ToastUtils.showToastShort(MainActivity.this, "\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25");
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showToastShort(MainActivity.this, "\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25");
                }
            }
        }

    }

    /**
     * Called with scan results: it hides the scan dialog, builds the device dialog once, and shows
     * only devices whose name contains Contracts.BLUE_NAME.
     */
    public void showDevice(List<BleDevice> bleDevices){
        showScanLoad(false);
        if (listDialog == null) {
            listDialog = new DeviceListDialog(this);
            // The listener reads the binder field each time, so it uses whatever binder is current
            // when the user acts.
            listDialog.setListener(new DeviceListDialog.OnScanListener() {
                @Override
                public void scan() {
                    // A rescan closes the dialog only when a binder exists to run it.
                    if (binder != null){
                        binder.scan();
                        listDialog.dismiss();
                    }
                }

                @Override
                public void stopScan() {
                    if (binder != null){
                        binder.stopScan();
                    }
                }

                @Override
                public void connect(BleDevice bleDevice) {
                    listDialog.dismiss();
                    if (binder != null) {
                        binder.connect(bleDevice);
                    }
                }
            });
        }
        // Devices with empty names are skipped; if none match, a toast is shown instead of the
        // dialog.
        List<BleDevice> devices = new ArrayList<>();
        for (BleDevice device : bleDevices) {
            if (!TextUtils.isEmpty(device.getName())
                    && device.getName().contains(Contracts.BLUE_NAME)) {
                devices.add(device);
            }
        }
        if (!devices.isEmpty()) {
            listDialog.setData(devices);
            listDialog.show();
        } else {
            ToastUtils.showToastShort(getApplicationContext(), "\u6ca1\u6709\u641c\u7d22\u5230\u4e91\u91c7\u8bbe\u5907");
        }
    }

    /**
     * 显示扫描加载提示
     *
     * @param isShow
     */
    public void showScanLoad(boolean isShow) {
        // The scan dialog is created on first use and reused after that.
        if (scanDialog == null) {
            scanDialog = new LoadDialog(this, "\u6b63\u5728\u626b\u63cf");
        }
        if (isShow) {
            scanDialog.show();
        } else {
            scanDialog.dismiss();
        }
    }
    /**
     * Hands a fixed frame to ParseUtils together with the binder; it does nothing while unbound.
     */
    public void time(){
        if (binder != null) {
            ParseUtils.with(binder).parse(new byte[]{0x5A, 0x10, 0x02, 0x00, 0x38, (byte) 0x91});
        }
    }
}
