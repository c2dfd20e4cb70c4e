/*
 * Callback interface that receives a boolean status together with the BLE device it concerns.
 */
package com.zenrenor.yuncai.listener;

import com.clj.fastble.data.BleDevice;

public interface OnBlueStatusChangeListener {
    void onChange(boolean status, BleDevice bleDevice);
}
