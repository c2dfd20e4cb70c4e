/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: scanning, connecting,
 * notifications and writes over android.bluetooth, with every callback on the main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final long SCAN_TIMEOUT = 10000;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BluetoothAdapter adapter;
    private Handler handler;
    private int reConnectCount;
    private long reConnectInterval;
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Map<String, Connection> connections = new HashMap<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
        adapter = BluetoothAdapter.getDefaultAdapter();
        handler = new Handler(Looper.getMainLooper());
        scanState = BleScanState.STATE_IDLE;
        connections.clear();
    }

    /**
     * The flag is ignored and nothing is ever logged, whereas FastBle turns its own logging on or
     * off with it.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    /**
     * Operations here answer through the GATT callbacks, so no timeout is kept.
     */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Reports each device found once, then the whole list when the scan times out or is cancelled.
     */
    public synchronized void scan(final BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            });
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (BleDevice found : scanResults) {
                            if (found.getMac().equals(device.getAddress())) {
                                return;
                            }
                        }
                        BleDevice bleDevice = new BleDevice(device);
                        scanResults.add(bleDevice);
                        callback.onScanning(bleDevice);
                    }
                });
            }
        };
        final boolean started = adapter.startLeScan(leScanCallback);
        if (started) {
            scanState = BleScanState.STATE_SCANNING;
            handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(started);
            }
        });
    }

    public synchronized void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        adapter.stopLeScan(leScanCallback);
        scanState = BleScanState.STATE_IDLE;
        handler.removeCallbacks(scanTimeout);
        final BleScanCallback callback = scanCallback;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanFinished(new ArrayList<>(scanResults));
            }
        });
    }

    /**
     * Unlike FastBle, this stub makes no check that Bluetooth is on: FastBle reports onConnectFail
     * at once when the adapter is disabled or the device is missing, and throws on a null
     * callback.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        return connect(bleDevice, callback, reConnectCount);
    }

    private synchronized BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback, int retries) {
        Connection connection = new Connection(bleDevice, callback, retries);
        connections.put(bleDevice.getMac(), connection);
        connection.gatt = bleDevice.getDevice().connectGatt(context, false, connection);
        return connection.gatt;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection == null ? null : connection.gatt;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidNotify);
        if (characteristic == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
            notifyFailure(callback, "this characteristic not support notify!");
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A missing client configuration descriptor counts as success here; FastBle reports
        // onNotifyFailure in that case instead.
        if (descriptor == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifySuccess();
                }
            });
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            notifyFailure(callback, "gatt writeDescriptor fail");
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidNotify);
        if (characteristic == null) {
            return false;
        }
        connection.notifyCallbacks.remove(characteristic.getUuid());
        return connection.gatt.setCharacteristicNotification(characteristic, false);
    }

    public synchronized void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data,
            final BleWriteCallback callback) {
        Connection connection = connections.get(bleDevice.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidWrite);
        if (characteristic == null) {
            writeFailure(callback, "this characteristic not support write!");
            return;
        }
        connection.writeCallback = callback;
        // The whole array goes out in one write; by default FastBle splits data longer than 20
        // bytes into packets and sends them in turn.
        characteristic.setValue(data);
        if (!connection.gatt.writeCharacteristic(characteristic)) {
            writeFailure(callback, "gatt writeCharacteristic fail");
        }
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        if (connection != null) {
            connection.activeDisconnect = true;
            connection.gatt.disconnect();
        }
    }

    private BluetoothGattCharacteristic characteristic(Connection connection, String uuidService, String uuidCharacteristic) {
        if (connection == null || connection.gatt == null) {
            return null;
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }

    private void notifyFailure(final BleNotifyCallback callback, final String description) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, description));
            }
        });
    }

    private void writeFailure(final BleWriteCallback callback, final String description) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, description));
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * One connection attempt and, once connected, its link.
     */
    private class Connection extends BluetoothGattCallback {
        private final BleDevice bleDevice;
        private final BleGattCallback callback;
        private final int retries;
        private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        private BleWriteCallback writeCallback;
        private BluetoothGatt gatt;
        private boolean connected;
        private boolean activeDisconnect;

        Connection(BleDevice bleDevice, BleGattCallback callback, int retries) {
            this.bleDevice = bleDevice;
            this.callback = callback;
            this.retries = retries;
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
                return;
            }
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
            connections.remove(bleDevice.getMac());
            gatt.close();
            if (connected) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                    }
                });
            } else {
                connectFailed(status);
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                connections.remove(bleDevice.getMac());
                gatt.close();
                connectFailed(status);
                return;
            }
            connected = true;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectSuccess(bleDevice, gatt, status);
                }
            });
        }

        private void connectFailed(final int status) {
            if (retries > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(bleDevice, callback, retries - 1);
                    }
                }, reConnectInterval);
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(bleDevice, new BleException(status, "Gatt Exception Occurred!"));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
            final byte[] value = characteristic.getValue().clone();
            if (notifyCallback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback.onCharacteristicChanged(value);
                    }
                });
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            final BleNotifyCallback notifyCallback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (notifyCallback == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                notifyFailure(notifyCallback, "gatt writeDescriptor fail");
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    notifyCallback.onNotifySuccess();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            final BleWriteCallback write = writeCallback;
            final byte[] value = characteristic.getValue().clone();
            if (write == null) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                writeFailure(write, "gatt writeCharacteristic fail");
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // This always reports packet 1 of 1 with the full value, because nothing was
                    // split; FastBle reports each packet with its index and the total.
                    write.onWriteSuccess(1, 1, value);
                }
            });
        }
    }
}
