/*
 * Drives the activation path. It signs in, launches MainActivity, waits for the WebView's first
 * load and calls the page bridge's goactivation. It then answers the camera permission prompt and,
 * once CameraActivity is open, feeds it a preview frame showing a QR code. The first test expects
 * sn and productnum to come back with RESULT_OK and appear on the buy-confirm page URL. The second
 * expects the refusal toast, and a parse-failure toast for a code without productnum.
 */
package com.zenrenor.yuncai;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivationTest extends AppTest {
    private MainActivity main;

    /**
     * Returns the CameraActivity request that MainActivity starts after the permission answer, or
     * null when no intent started for result targets CameraActivity, which is what a refusal
     * leaves.
     */
    private ShadowActivity.IntentForResult goActivation(boolean grant) throws Exception {
        signedIn("13800000001", "13900000001");
        main = launch(MainActivity.class);
        final WebView web = main.findViewById(R.id.main_web_view);
        // The page load and the permission request both happen asynchronously, so each one is
        // polled before the next step.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadedUrl() != null;
            }
        });
        ((Javascript) shadowOf(web).getJavascriptInterface("android")).goactivation();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).getLastRequestedPermission() != null;
            }
        });
        // The prompt must ask for exactly CAMERA and VIBRATE, in this order.
        assertEquals(Arrays.asList("android.permission.CAMERA", "android.permission.VIBRATE"),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        answerPermissions(main, grant);
        ShadowActivity.IntentForResult started;
        // Drains the queue of activities started for result and skips any not aimed at
        // CameraActivity.
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && CameraActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /**
     * A camera preview frame (NV21) showing the QR code of the text.
     */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 holds a full-size luminance plane of width*height bytes followed by half as many
        // chroma bytes, hence 3/2; a 640x480 preview gives 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte set to 0xff gives a white picture; dark modules are written as luminance 0
        // into the Y plane only.
        Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) {
                    // Centres the 200x200 code by offsetting rows by (height-200)/2 and columns by
                    // (width-200)/2, so the preview must be at least 200 pixels each way.
                    frame[(y + (height - 200) / 2) * width + x + (width - 200) / 2] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void aQrCodeOpensBuyConfirmWithSnAndProduct() throws Exception {
        ShadowActivity.IntentForResult request = goActivation(true);
        assertEquals(Javascript.REQUEST_CODE, request.requestCode);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        // Reads the activity's private camera field to reach the shadowed Camera, whose preview
        // callback then receives the frame.
        Camera device = ReflectionHelpers.getField(camera, "camera");
        Camera.Size size = device.getParameters().getPreviewSize();
        shadowOf(device).invokePreviewCallback(frame("sn=YC0009&productnum=P001", size.width, size.height));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        main.onActivityResult(request.requestCode, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("http://shop-app.example/public/index.php/index/index/buy_confirm.html?mobile=13900000001"
                        + "&umobile=13800000001&shopnum=8001&yg=1&sn=YC0009&productnum=P001",
                shadowOf(main.<WebView>findViewById(R.id.main_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aCodeWithoutBothFieldsOrARefusedCameraShowsItsToast() throws Exception {
        assertNull(goActivation(false));
        assertEquals("未允许权限，不能打开相机", ShadowToast.getTextOfLatestToast());
        // Hands MainActivity a result directly, with result_type 1 and a string holding sn but no
        // productnum, so parsing fails without the camera.
        main.onActivityResult(Javascript.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "sn=YC0009"));
        assertEquals("\u89e3\u6790\u4e8c\u7ef4\u7801\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }
}
