/*
 * Login screen that checks the phone, shopnum and password fields, stores a digest of the phone
 * number, and sends the login request. initEvent wires the controls. The password field's editor
 * action and the login button both call login, while the register and forgot buttons open
 * RegisterActivity with a page URL extra. On a successful response the LoginModel is saved as JSON
 * under LOGIN_INFO and the screen is replaced by MainActivity.
 */
package com.zenrenor.yuncai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenrenor.yuncai.databinding.ActivityLoginBinding;
import com.zenrenor.yuncai.model.LoginModel;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.utils.MD5Utils;
import com.zenrenor.yuncai.utils.SPUtils;
import com.zjy.simplemodule.base.activity.BaseBindingActivity;
import com.zjy.simplemodule.retrofit.BaseSubscriber;
import com.zjy.simplemodule.retrofit.HttpResultTransformer;
import com.zjy.simplemodule.retrofit.RetrofitUtils;
import com.zjy.simplemodule.utils.ToastUtils;

public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding> {
    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initEvent() {
        // Any editor action on the password field, such as the keyboard's done key, submits the
        // form. Returning false leaves the action unconsumed, so its default handling still runs.
        binding.loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                login();
                return false;
            }
        });

        binding.loginBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons open RegisterActivity and differ only in the url extra they pass.
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class)
                        .putExtra("url", "http://app.example/public/index.php/index/index/shop_reg.html")
                );
            }
        });
        binding.loginBtnForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class)
                        .putExtra("url", "http://app.example/public/index.php/index/index/password.html")
                );
            }
        });

        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Checks run in field order: mobile, then shopnum, then password. The first empty field
        // shows its toast and stops the login. Only emptiness is tested, so a field holding only
        // spaces passes.
        final String mobile = getText(binding.loginPhone);
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(getApplicationContext(), "手机号码不能为空");
            return;
        }

        String shopnum = getText(binding.loginCode);
        if (TextUtils.isEmpty(shopnum)) {
            ToastUtils.showToastShort(getApplicationContext(), "店铺码不能为空");
            return;
        }

        String pwd = getText(binding.loginPassword);
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToastShort(getApplicationContext(), "密码不能为空");
            return;
        }
        // The token and mobile are written to preferences before the request is sent, so they are
        // kept even if the login then fails.
        String md5 = MD5Utils.md5Phone(mobile);
        SPUtils.putString(getSelf(), "token", md5);
        SPUtils.putString(getSelf(), "mobile", mobile);
        Log.e(TAG, "onClick");
        RetrofitUtils.getInstance().createService(ApiService.class)
                .login(mobile, shopnum, pwd, md5)
                .compose(new HttpResultTransformer<LoginModel>(getSelf()))
                .subscribe(new BaseSubscriber<LoginModel>(getSelf()) {
                    @Override
                    public void onSuccess(LoginModel loginModel) {
                        // Gson serializes the whole LoginModel. Finishing after starting
                        // MainActivity removes the login screen from the back stack.
                        SPUtils.putString(getApplicationContext(), Contracts.LOGIN_INFO, new Gson().toJson(loginModel));
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                });
    }

    private void getStartData(LoginModel loginModel) {
        // A mobile of "0" skips the start request and goes straight to MainActivity. For any other
        // number, MainActivity opens only after a successful start response has been stored in
        // SimpleApplication.
        if (loginModel.mobile.equals("0")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            return;
        }
        RetrofitUtils.getInstance().createService(ApiService.class)
                .start(loginModel.mobile, MD5Utils.md5Phone(loginModel.mobile))
                .compose(new HttpResultTransformer<StartModel>(this))
                .subscribe(new BaseSubscriber<StartModel>(this) {
                    @Override
                    public void onSuccess(StartModel startModel) {
                        SimpleApplication.setStartModel(startModel);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Converts the field's CharSequence to a String without trimming.
     */
    private String getText(TextView tv) {
        return tv.getText().toString();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
    }
}
