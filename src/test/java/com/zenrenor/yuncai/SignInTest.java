/*
 * Drives the login screen by typing into its fields and submitting, then checks what was started,
 * stored or toasted. A successful sign-in must finish the screen, open MainActivity and save a
 * LoginModel as JSON under login_info. A refused sign-in sent from the keyboard must show a toast
 * and save nothing. An empty field is rejected before any token is stored. The register and forgot
 * links each start a web page that loads its own HTML, sends outside links to an external intent
 * and closes on its back control.
 */
package com.zenrenor.yuncai;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zenrenor.yuncai.model.LoginModel;
import com.zenrenor.yuncai.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {
    /**
     * Each call launches a fresh LoginActivity, so tests never share typed text; the second field,
     * login_code, takes the shop number.
     */
    private LoginActivity fill(String phone, String shop, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_code)).setText(shop);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        return login;
    }

    @Test
    public void signInSavesLoginInfoAndOpensMain() throws Exception {
        final LoginActivity login = fill("13800000001", "8001", "123456");
        login.findViewById(R.id.login_btn).performClick();
        // Waits until the activity is finishing before checking what it launched and stored.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The stored mobile is 13900000001, not the typed 13800000001, which is kept in umobile,
        // so mobile holds a value that was not entered in the form.
        LoginModel saved = new Gson().fromJson(SPUtils.getString(app(), "login_info"), LoginModel.class);
        assertEquals("13900000001", saved.mobile);
        assertEquals("13800000001", saved.umobile);
        assertEquals("8001", saved.shopnum);
    }

    @Test
    public void refusedSignInFromThePasswordKeyShowsTheServersMessage() throws Exception {
        LoginActivity login = fill("13800000001", "8001", "wrong");
        ((EditText) login.findViewById(R.id.login_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitToast("账号或密码错误");
        // Nothing is saved under login_info after a refusal, and the screen stays open.
        assertEquals("", SPUtils.getString(app(), "login_info"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsItsToastAndSendsNothing() throws Exception {
        LoginActivity login = fill("13800000001", "", "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The shop field is checked before anything is sent: its toast is the latest one and no
        // token is stored.
        assertEquals("店铺码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString(app(), "token"));
    }

    @Test
    public void registerAndForgotLinksOpenTheirPagesAndGoBackCloses() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_btn_register).performClick();
        Intent register = nextStarted(login);
        login.findViewById(R.id.login_btn_forgot).performClick();
        Intent forgot = nextStarted(login);
        // Pages and intents are paired by index, so the register link must lead to shop_reg.html
        // and the forgot link to password.html.
        String[] pages = {"shop_reg.html", "password.html"};
        Intent[] intents = {register, forgot};
        for (int i = 0; i < pages.length; i++) {
            // Each captured intent is replayed into a fresh RegisterActivity, so the page that
            // loads depends only on what the login screen put into the intent.
            RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, intents[i]).setup().get();
            ShadowWebView web = shadowOf(page.<android.webkit.WebView>findViewById(R.id.login_web_view));
            assertTrue(web.getLastLoadedUrl().endsWith("/index/index/" + pages[i]));
            assertTrue(web.getJavascriptInterface("android") instanceof Javascript);
            // another site opens in the browser
            web.getWebViewClient().shouldOverrideUrlLoading(page.<android.webkit.WebView>findViewById(R.id.login_web_view),
                    "http://elsewhere.example/");
            assertEquals("http://elsewhere.example/", nextStarted(page).getDataString());
            // The WebView still shows its own page afterwards, so the outside address was not
            // loaded in place.
            assertTrue(web.getLastLoadedUrl().endsWith("/index/index/" + pages[i]));
            page.findViewById(R.id.login_go).performClick();
            assertTrue(page.isFinishing());
        }
        // Beyond the two link intents, the login screen started nothing else.
        assertNull(nextStarted(login));
    }
}
