/*
 * Stand-in for the training glasses, a device: on Robolectric's Bluetooth shadows it answers
 * scans with a device named Yuncai, offers Contracts' service and characteristics, keeps each
 * frame the app writes and answers the serial, software, hardware and battery queries; the
 * training and clock frames go out when a run asks for them.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.zenrenor.yuncai.Contracts;
import com.zenrenor.yuncai.utils.OrderUtils;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class Glasses implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final BluetoothDevice device;
    private final String sn;
    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<byte[]>());
    private int battery = 80;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic receive;

    public Glasses(String name, String address, String sn) {
        this.sn = sn;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
    }

    /**
     * Answers each scan that is running.
     */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * The frames the app wrote, oldest first.
     */
    public List<byte[]> written() {
        return new ArrayList<>(written);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(Contracts.UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        receive = new BluetoothGattCharacteristic(Contracts.UUID_RECEIVE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        receive.addDescriptor(new BluetoothGattDescriptor(CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(receive);
        service.addCharacteristic(new BluetoothGattCharacteristic(Contracts.UUID_SEND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(receive);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] frame = characteristic.getValue().clone();
                app.onCharacteristicWrite(gatt, characteristic, status);
                written.add(frame);
                answer(frame);
            }
        });
        shadow.notifyConnection(device.getAddress());
    }

    private void answer(byte[] frame) {
        if (frame[1] == 0x08) {
            String value = frame[2] == 0x01 ? sn : frame[2] == 0x02 ? "SW1.0" : "HW1.0";
            byte[] reply = new byte[4 + value.length()];
            reply[0] = 0x5a;
            reply[1] = 0x08;
            reply[2] = frame[2];
            reply[3] = (byte) value.length();
            System.arraycopy(value.getBytes(), 0, reply, 4, value.length());
            send(reply);
        } else if (frame[1] == 0x10 && frame[2] == 0x01) {
            send(new byte[]{0x5a, 0x10, 0x01, 0x01, (byte) battery});
        }
    }

    /**
     * Sends a frame, its CRC added, as a notification.
     */
    public void send(byte[] frame) {
        receive.setValue(OrderUtils.orderData(frame));
        app.onCharacteristicChanged(gatt, receive);
    }

    public void prepareTraining() {
        send(new byte[]{0x5a, 0x04, 0x01, 0x01, 0x01});
    }

    /**
     * One training record: year after 2000, month, day, hour, minute, training time, group, left
     * and right counts.
     */
    public void trainingRecord(int year, int month, int day, int hour, int minute, int time, int group, int left, int right) {
        send(new byte[]{0x5a, 0x04, 0x02, 0x0e, 0x00, 0x00, (byte) year, (byte) month, (byte) day, (byte) hour,
                (byte) minute, (byte) (time >> 8), (byte) time, (byte) (group >> 8), (byte) group,
                (byte) (left >> 8), (byte) left, (byte) right});
    }

    public void finishTraining() {
        send(new byte[]{0x5a, 0x04, 0x04, 0x01, 0x00});
    }

    public void requestTime() {
        send(new byte[]{0x5a, 0x10, 0x02, 0x00});
    }
}
