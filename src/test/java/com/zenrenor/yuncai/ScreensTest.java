/*
 * Signs in a test user, then opens the main and control screens and checks their tabs, button
 * groups and level text. It then builds a DeviceListDialog over two Robolectric shadow Bluetooth
 * devices and drives it by clicks. A listener records each callback, so the test checks which rows
 * were bound and the order in which the listener heard connect, scan and stop.
 */
package com.zenrenor.yuncai;

import android.bluetooth.BluetoothAdapter;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.zenrenor.yuncai.widget.DeviceListDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {
    @Test
    public void everyBoundScreenOpensWithItsViews() {
        signedIn("13800000002", "0");
        MainActivity main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tab);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(tabs.getTabAt(i).getCustomView().findViewById(R.id.icon).getBackground());
        }
        // The two groups are counted together, so any split of ten buttons between red and green
        // passes.
        assertEquals(10, ((ViewGroup) main.findViewById(R.id.btn_red_group)).getChildCount()
                + ((ViewGroup) main.findViewById(R.id.btn_green_group)).getChildCount());

        ControlActivity control = launch(ControlActivity.class);
        assertEquals(5, ((RadioGroup) control.findViewById(R.id.btn_green_group)).getChildCount());
        assertEquals("0", ((TextView) control.findViewById(R.id.level)).getText().toString());

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The names set on these shadow devices are what the second row's label is later compared
        // with.
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:01")).setName("Yuncai-A");
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:02")).setName("Yuncai-B");
        // Each listener callback appends here in firing order, so the final assertion checks both
        // which callbacks ran and their sequence.
        final List<String> calls = new ArrayList<>();
        DeviceListDialog dialog = new DeviceListDialog(main);
        dialog.setListener(new DeviceListDialog.OnScanListener() {
            @Override
            public void scan() {
                calls.add("scan");
            }

            @Override
            public void stopScan() {
                calls.add("stop");
            }

            @Override
            public void connect(BleDevice bleDevice) {
                calls.add(bleDevice.getName());
            }
        });
        dialog.setData(Arrays.asList(new BleDevice(adapter.getRemoteDevice("00:11:22:33:44:01")),
                new BleDevice(adapter.getRemoteDevice("00:11:22:33:44:02"))));
        dialog.show();
        ViewGroup rows = dialog.findViewById(R.id.list);
        assertEquals(2, rows.getChildCount());
        assertEquals("Yuncai-B", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Clicking connect on row 1 must pass that row's device, which puts its name first in
        // calls.
        rows.getChildAt(1).findViewById(R.id.connect).performClick();
        dialog.findViewById(R.id.scan).performClick();
        dialog.findViewById(R.id.stop_scan).performClick();
        assertEquals(Arrays.asList("Yuncai-B", "scan", "stop"), calls);
        // Connect, scan and stop clicks all leave the dialog open.
        assertTrue(dialog.isShowing());
    }
}
