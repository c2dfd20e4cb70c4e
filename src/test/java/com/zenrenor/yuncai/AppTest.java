/*
 * Base for the Robolectric tests. One VendorServer per test class is built with port 0 and its URL
 * is published in the "server" system property. Before each test the device is given BLE and
 * ControlService is made bindable. Helpers store a signed-in state in shared preferences, answer
 * permission prompts, launch activities and poll the main looper until a condition holds.
 */
package com.zenrenor.yuncai;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenrenor.yuncai.model.LoginModel;
import com.zenrenor.yuncai.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.VendorServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the vendor server's stand-in on loopback, which the
 * "server" property points the HTTP client at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static VendorServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new VendorServer(0);
        // Set in @BeforeClass, so the address is in place before any test starts an activity.
        System.setProperty("server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The host's part: the device has BLE and ControlService binds.
     */
    @Before
    public void host() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Registers this service's binder as the one that a bindService call with this intent
        // receives, so the app reaches a real ControlService.
        ControlService service = Robolectric.setupService(ControlService.class);
        Intent intent = new Intent(app(), ControlService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), ControlService.class), service.onBind(intent));
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds, while the app's background threads work.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10000 ms and idles the main looper before each check so posted callbacks
        // run; the test fails when time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The 10 ms pause between checks gives the background threads time to progress.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /**
     * The login_info that signing in leaves for an account of vendor.json.
     */
    protected static void signedIn(String umobile, String customer) {
        // Overwrites any earlier login_info, so a second call switches the signed-in account; only
        // these four fields are set.
        LoginModel login = new LoginModel();
        login.umobile = umobile;
        login.mobile = customer;
        login.shopnum = "8001";
        login.yg = "1";
        SPUtils.putString(app(), Contracts.LOGIN_INFO, new Gson().toJson(login));
    }

    /**
     * The host's part: the user answers the last permission prompt.
     */
    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Every requested permission gets the same answer.
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting in the shadow application too makes later permission checks agree with the
            // answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Clears the activity's private pending-request flag; while it stays set, Android drops a
        // later requestPermissions call as a duplicate.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
    }

    protected static Intent nextStarted(Activity activity) {
        // Pops the next started activity's intent, or null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }
}
