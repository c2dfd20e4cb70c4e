/*
 * Shows a dialog whose rows are built by setData, one inflated row per BLE device with its name
 * and a connect button. The scan and stop-scan buttons and every row's connect button report to
 * the single OnScanListener given to setListener. Clicks made before a listener is set are
 * dropped.
 */
package com.zenrenor.yuncai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.clj.fastble.data.BleDevice;
import com.zenrenor.yuncai.databinding.DeviceListBinding;
import com.zenrenor.yuncai.databinding.DeviceViewBinding;

import java.util.List;

/**
 * 设备列表：每个设备一行，点击连接；可重新扫描或停止扫描
 */
public class DeviceListDialog extends Dialog implements View.OnClickListener {
    private DeviceListBinding binding;
    private OnScanListener listener;

    public DeviceListDialog(Context context) {
        super(context);
        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.scan.setOnClickListener(this);
        binding.stopScan.setOnClickListener(this);
    }

    public void setListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void setData(List<BleDevice> devices) {
        // Clears the old rows first, so each call replaces the list instead of appending to it; an
        // empty list leaves the dialog without rows.
        binding.list.removeAllViews();
        for (final BleDevice device : devices) {
            DeviceViewBinding item = DeviceViewBinding.inflate(getLayoutInflater(), binding.list, true);
            item.name.setText(device.getName());
            item.connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.connect(device);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only scan and stopScan register this handler, so any view other than scan is taken as
        // stop.
        if (v == binding.scan) {
            listener.scan();
        } else {
            listener.stopScan();
        }
    }

    public interface OnScanListener {
        void scan();

        void stopScan();

        void connect(BleDevice bleDevice);
    }
}
