/*
 * Drives commands to connected glasses and checks the frames written to them. Play sends the
 * stored settings and then start; a second play pauses. The gear buttons and up/down keys send
 * bounded values, and ControlActivity writes through the same service. Training records from the
 * glasses are acknowledged and uploaded, clock requests get the phone's time, and commands without
 * a connection show toasts. last returns the newest written frame of a type and function.
 */
package com.zenrenor.yuncai;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ControlTest extends BluetoothTest {
    private byte[] last(int type, int function) {
        // Keeps overwriting, so the latest match wins; null when none was written.
        byte[] found = null;
        for (byte[] frame : glasses.written()) {
            if (frame[1] == (byte) type && frame[2] == (byte) function) {
                found = frame;
            }
        }
        return found;
    }

    private int playIcon() {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        // Tab 2 is the play tab, and its icon's source resource tells start from pause.
        return shadowOf(tabs.getTabAt(2).getCustomView().findViewById(R.id.icon).getBackground()).getCreatedFromResId();
    }

    private String level() {
        return ((TextView) main.findViewById(R.id.level)).getText().toString();
    }

    @Test
    public void playSendsTheSettingsAndStartThenPauses() throws Exception {
        connectAndAwaitBattery();
        main.select(2);
        // Waits for two start frames (type 0x02, function 0x01). The settings frame is then
        // compared on its first 15 bytes only: 4 header bytes and 11 payload bytes, without the 2
        // CRC bytes. Its 300 goes high byte first, as 0x01 0x2c.
        awaitFrames(0x02, 0x01, 2);
        // lcenternum 300, left 200, right 210, speed 5, time 20, ladd 2, radd 3, num 10
        assertArrayEquals(new byte[]{0x5a, 0x01, 0x01, 0x0b, 0x01, 0x2c, 0x00, (byte) 0xc8, 0x00, (byte) 0xd2, 5, 20, 2, 3, 10},
                Arrays.copyOf(last(0x01, 0x01), 15));
        assertEquals(0x36, last(0x01, 0x02)[5]);
        assertEquals(R.mipmap.icon_main3_pause, playIcon());
        // Playing moves the selected tab to 3, the control panel.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.main_tab)).getSelectedTabPosition());
        // Selecting play again pauses: two 0x02/0x02 frames, and the start icon returns.
        main.select(2);
        awaitFrames(0x02, 0x02, 2);
        assertEquals(R.mipmap.icon_main3_start, playIcon());
    }

    @Test
    public void gearsAndAdjustmentFromThePanelStayInBounds() throws Exception {
        connectAndAwaitBattery();
        // Gear buttons from both groups act as one choice: btn_a_3 sends 8 and unchecks btn_a_1,
        // then btn_b_5 sends 1 and unchecks btn_a_3.
        main.findViewById(R.id.btn_a_3).performClick();
        awaitFrames(0x01, 0x04, 1);
        assertEquals(8, last(0x01, 0x04)[4]);
        assertFalse(((RadioButton) main.findViewById(R.id.btn_a_1)).isChecked());
        main.findViewById(R.id.btn_b_5).performClick();
        awaitFrames(0x01, 0x04, 2);
        assertEquals(1, last(0x01, 0x04)[4]);
        assertFalse(((RadioButton) main.findViewById(R.id.btn_a_3)).isChecked());
        // Four up presses give only three 0x01/0x08 frames and level 3, so the fourth press at the
        // top sends nothing; level 3 goes out as 7.
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.btn_up).performClick();
        }
        awaitFrames(0x01, 0x08, 3);
        assertEquals("3", level());
        assertEquals(7, last(0x01, 0x08)[4]);
        // Seven down presses from 3 add six frames, nine in all, and end at -3, sent as 1; both
        // ends fit value = level + 4.
        for (int i = 0; i < 7; i++) {
            main.findViewById(R.id.btn_down).performClick();
        }
        awaitFrames(0x01, 0x08, 9);
        assertEquals("-3", level());
        assertEquals(1, last(0x01, 0x08)[4]);
        // Idles once more to show no frame for the blocked presses is still queued: the count
        // stays 9.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, frames(0x01, 0x08));
    }

    @Test
    public void controlActivityWritesGearAndAdjustmentThroughTheService() throws Exception {
        connectAndAwaitBattery();
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class,
                new Intent(app(), ControlActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) control.findViewById(R.id.btn_green_group)).check(R.id.btn_b_3);
        ((RadioGroup) control.findViewById(R.id.btn_red_group)).check(R.id.btn_a_5);
        // After checking btn_b_3 and btn_a_5, one up press gives a gear frame with 10 and an
        // adjustment of 5 at level 1, again level + 4.
        control.findViewById(R.id.btn_up).performClick();
        awaitFrames(0x01, 0x08, 1);
        awaitFrames(0x01, 0x04, 2);
        assertEquals(10, last(0x01, 0x04)[4]);
        assertEquals(5, last(0x01, 0x08)[4]);
        assertEquals("1", ((TextView) control.findViewById(R.id.level)).getText().toString());
    }

    @Test
    public void trainingRecordsAreAnsweredAndUploaded() throws Exception {
        connectAndAwaitBattery();
        // The glasses announce a training session, and the app must reply with a 0x04/0x01 frame
        // before the records follow.
        glasses.prepareTraining();
        awaitFrames(0x04, 0x01, 1);
        // The first five arguments of each record form its time field to the minute. After
        // finishTraining, the app's 0x04/0x04 reply carries 2, matching the two records sent.
        glasses.trainingRecord(26, 12, 17, 9, 5, 300, 2, 200, 150);
        glasses.trainingRecord(26, 12, 17, 9, 35, 20, 1, 60, 5);
        glasses.finishTraining();
        awaitFrames(0x04, 0x04, 1);
        assertEquals(2, last(0x04, 0x04)[4]);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.records().size() >= 2;
            }
        });
        List<Map<String, String>> records = server.records();
        // The two uploads may arrive in either order, so the :35 record is moved to the end.
        if (records.get(0).get("time").endsWith(":35")) {
            records.add(records.remove(0));
        }
        assertEquals("13900000001", records.get(0).get("mobile"));
        assertEquals("2026-12-17 09:05", records.get(0).get("time"));
        assertEquals("300", records.get(0).get("make_time"));
        assertEquals("2", records.get(0).get("lnum"));
        assertEquals("200", records.get(0).get("rnum"));
        assertEquals("150", records.get(0).get("num"));
        assertEquals("2026-12-17 09:35", records.get(1).get("time"));
    }

    @Test
    public void clockRequestsAreAnsweredWithThePhonesTime() throws Exception {
        connectAndAwaitBattery();
        glasses.requestTime();
        // The glasses' request is answered with one clock frame; calling time() directly sends a
        // second.
        awaitFrames(0x10, 0x02, 1);
        main.time();
        awaitFrames(0x10, 0x02, 2);
        byte[] time = last(0x10, 0x02);
        Calendar now = Calendar.getInstance();
        // The year takes two bytes, high first; byte 7 is the day of month.
        assertEquals(now.get(Calendar.YEAR), (time[4] & 0xff) << 8 | (time[5] & 0xff));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[7]);
    }

    @Test
    public void commandsWhileNotConnectedShowTheirToast() throws Exception {
        // Customer "0", and no glasses connected.
        openPanelAndTapBluetooth("0");
        main.select(0);
        // Play while disconnected shows a toast, and the selected tab falls back to 0.
        main.select(2);
        assertEquals("\u84dd\u7259\u672a\u8fde\u63a5", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.main_tab)).getSelectedTabPosition());
        main.select(3);
        main.findViewById(R.id.btn_up).performClick();
        assertEquals("\u672a\u8fde\u63a5\u84dd\u7259", ShadowToast.getTextOfLatestToast());
        // A fresh service instance never connected, so its binder's send answers with the
        // connect-first toast.
        ControlService.ControlBinder binder = (ControlService.ControlBinder) Robolectric.setupService(ControlService.class).onBind(null);
        binder.init(main);
        binder.send(new byte[]{0x5a});
        awaitToast("未连接开始，请先执行连接开始");
    }
}
