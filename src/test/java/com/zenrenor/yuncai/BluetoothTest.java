/*
 * Shared steps for tests that talk to the glasses through Robolectric's Bluetooth shadows. The
 * steps are: sign in, open the control panel tab, tap its Bluetooth icon, grant permissions, and
 * wait for BleManager to scan. Two devices advertise, and the main clock is then run past the scan
 * so the device dialog shows. connect taps the one listed row and waits for the first frame
 * written to the glasses. frames and awaitFrames count written frames by their type and function
 * bytes.
 */
package com.zenrenor.yuncai;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.Glasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The control panel with the glasses' stand-in on Robolectric's Bluetooth shadows.
 */
public abstract class BluetoothTest extends AppTest {
    protected MainActivity main;
    protected Glasses glasses;

    protected WebView web() {
        return main.findViewById(R.id.main_web_view);
    }

    /**
     * Signs in with the customer, opens the control panel and taps its Bluetooth icon.
     */
    protected void openPanelAndTapBluetooth(String customer) throws Exception {
        signedIn("13800000001", customer);
        main = launch(MainActivity.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web()).getLastLoadedUrl() != null;
            }
        });
        // Tab index 3 shows the control panel that holds the blue_status icon.
        main.select(3);
        main.findViewById(R.id.blue_status).performClick();
    }

    /**
     * Grants the permissions and waits for the scan the bound service starts.
     */
    protected void grantAndAwaitScan() throws Exception {
        answerPermissions(main, true);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING;
            }
        });
    }

    protected void endScan() {
        // Advances the main looper clock by 10 seconds so delayed tasks due within that time run,
        // which is what ends the scan here.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /**
     * From the panel's Bluetooth icon to the glasses connected and their serial checked.
     */
    protected void connect(String sn) throws Exception {
        // Gives this customer 3 trials on the server; without trials the icon tap stops at a
        // toast.
        server.giveTrials("13900000001", 3);
        glasses = new Glasses("Yuncai-01", "00:11:22:33:44:55", sn);
        openPanelAndTapBluetooth("13900000001");
        grantAndAwaitScan();
        // A second device named Other also advertises, so a single row in the dialog shows that
        // only the matching glasses are listed.
        new Glasses("Other", "00:11:22:33:44:66", "X").advertise();
        glasses.advertise();
        endScan();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.list)).getChildCount());
        TextView name = list.findViewById(R.id.name);
        assertEquals("Yuncai-01", name.getText().toString());
        // With just one row, findViewById reaches that row's connect button.
        list.findViewById(R.id.connect).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first frame the app writes shows that the connection is up.
                return glasses.written().size() > 0;
            }
        });
    }

    /**
     * Connected, serial accepted and the battery count shown.
     */
    protected void connectAndAwaitBattery() throws Exception {
        connect("YC0001");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "80".equals(((TextView) main.findViewById(R.id.electricity_count)).getText().toString());
            }
        });
    }

    protected int frames(int type, int function) {
        int count = 0;
        for (byte[] frame : glasses.written()) {
            // Byte 0 is the 0x5a header, byte 1 the type and byte 2 the function; casting to byte
            // lets values such as 0x80 match the signed frame byte.
            if (frame[1] == (byte) type && frame[2] == (byte) function) {
                count++;
            }
        }
        return count;
    }

    protected void awaitFrames(final int type, final int function, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least count, not exactly, because later frames may follow.
                return frames(type, function) >= count;
            }
        });
    }
}
