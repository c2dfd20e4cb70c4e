/*
 * Scans for a QR code. Each camera preview frame goes to ZXing, and the first frame that decodes
 * makes the phone vibrate and ends the activity with the text as its result. onResume opens the
 * camera and registers the frame callback, and surfaceCreated points the preview at the
 * full-screen SurfaceView and starts it. onPause unregisters and releases the camera, so the
 * camera is held only while the activity is in the foreground.
 */
package com.zenrenor.yuncai;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：预览每一帧交给 ZXing 解析，读到第一个二维码后振动，并以 result_type 1 和
 * result_string 返回
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CameraActivity";
    private SurfaceView surfaceView;
    /**
     * Null while the activity is paused; onPreviewFrame uses the camera it is handed, not this
     * field.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument takes the first back-facing camera.
        camera = Camera.open();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before stop and release so no frame reaches a released
            // camera; the null field makes a second pause do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "surfaceCreated: " + e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the first width × height bytes of the frame, which hold the luminance plane in the
        // default NV21 preview format, over the whole frame with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // A frame with no readable code is dropped, and the next frame tries again.
            return;
        }
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        setResult(RESULT_OK, new Intent()
                .putExtra("result_type", 1)
                .putExtra("result_string", result.getText()));
        finish();
    }
}
