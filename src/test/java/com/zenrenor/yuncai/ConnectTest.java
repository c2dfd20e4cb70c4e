/*
 * Covers connecting to the glasses from the control panel. A good connect updates the device name,
 * icon and home URL, and writes one frame each of the identity and debug requests. A missing
 * customer, no trials left, a denied permission, no glasses found and a serial bound to another
 * customer each end in their own toast. Confirming the icon's prompt disconnects. The constants
 * hold MainActivity's toast texts and are matched exactly.
 */
package com.zenrenor.yuncai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectTest extends BluetoothTest {
    // MainActivity's toasts
    private static final String NO_CUSTOMER = "\u6ca1\u6709\u7528\u6237\u4fe1\u606f";
    private static final String NO_TRIALS = "\u6ca1\u6709\u4f53\u9a8c\u6b21\u6570";
    private static final String DENIED = "\u6743\u9650\u672a\u88ab\u5141\u8bb8\uff0c\u90e8\u5206\u529f\u80fd\u4e0d\u80fd\u4f7f\u7528\u3002";
    private static final String NONE_FOUND = "\u6ca1\u6709\u641c\u7d22\u5230\u4e91\u91c7\u8bbe\u5907";
    private static final String NOT_CONNECTED = "\u672a\u8fde\u63a5\u84dd\u7259";

    private int panelIcon() {
        // The resource the Bluetooth icon's drawable came from, used to tell the connected and
        // disconnected icons apart.
        return shadowOf(((ImageView) main.findViewById(R.id.blue_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectingShowsTheGlassesAndTheirBatteryOnThePanel() throws Exception {
        connectAndAwaitBattery();
        assertTrue(glasses.isConnected());
        assertEquals("Yuncai-01", ((TextView) main.findViewById(R.id.ble_name)).getText().toString());
        assertEquals(R.mipmap.icon_lany, panelIcon());
        // dianl carries the battery value 80, and lianj turns to 1 once connected.
        assertEquals("http://shop-app.example/public/index.php/index/index/picture.html?mobile=13900000001"
                + "&umobile=13800000001&shopnum=8001&dianl=80&lianj=1", shadowOf(web()).getLastLoadedUrl());
        awaitFrames(0x08, 0x04, 1);
        awaitFrames(0x80, 0x02, 1);
        // A single sn request (type 0x08, function 0x01) is expected; sending it twice would make
        // the count 2.
        assertEquals(1, frames(0x08, 0x01));
        assertEquals(1, frames(0x08, 0x02));
    }

    @Test
    public void noCustomerOrNoTrialsLeftStopsAtItsToast() throws Exception {
        // Customer "0" counts as no customer.
        openPanelAndTapBluetooth("0");
        assertEquals(NO_CUSTOMER, ShadowToast.getTextOfLatestToast());
        // Launches again with a customer who has no trials on the server.
        openPanelAndTapBluetooth("13900000002");
        assertEquals(NO_TRIALS, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Confirming the tip dialog must run into the same trials check, and no permission prompt
        // is ever shown.
        main.showTip();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NO_TRIALS, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void aDeniedPermissionOrNoGlassesFoundShowsItsToast() throws Exception {
        server.giveTrials("13900000001", 1);
        openPanelAndTapBluetooth("13900000001");
        // Refusing first and tapping again checks that the panel asks once more after a denial.
        answerPermissions(main, false);
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.blue_status).performClick();
        grantAndAwaitScan();
        // Nothing advertises here, so ending the scan leads to the none-found toast.
        endScan();
        awaitToast(NONE_FOUND);
    }

    @Test
    public void aSerialBoundToAnotherCustomerIsRefusedAndTheServiceDropped() throws Exception {
        // This test expects serial YC0002 to be refused for the signed-in customer, so the app
        // disconnects.
        connect("YC0002");
        awaitToast("用户信息不匹配，断开连接");
        // After the drop, sending through MainActivity reports not connected, and no battery
        // request (type 0x10, function 0x01) is ever written.
        main.send(new byte[]{0x5a});
        assertEquals(NOT_CONNECTED, ShadowToast.getTextOfLatestToast());
        assertEquals(0, frames(0x10, 0x01));
    }

    @Test
    public void tappingTheIconWhileConnectedAsksThenDisconnects() throws Exception {
        connectAndAwaitBattery();
        main.findViewById(R.id.blue_status).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the disconnect prompt; idling the looper runs the click's handler.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled rather than checked once, because the disconnect completes
                // asynchronously.
                return panelIcon() == R.mipmap.icon_lany1;
            }
        });
        assertFalse(glasses.isConnected());
        assertEquals("", ((TextView) main.findViewById(R.id.ble_name)).getText().toString());
    }
}
