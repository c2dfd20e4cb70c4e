/*
 * Checks the byte frames Send builds for each command family: a 0x5a header, type, function,
 * payload length, payload, then a two-byte CRC. OrderBuilder chains must give identical frames,
 * and the clock frame must carry the current date and time. ParseUtils must drop frames with a
 * wrong header or too few bytes.
 */
package com.zenrenor.yuncai;

import com.zenrenor.yuncai.order.OrderBuilder;
import com.zenrenor.yuncai.order.Type;
import com.zenrenor.yuncai.send.Send;
import com.zenrenor.yuncai.utils.ParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Narrows each int to a byte, so values above 0x7f can be written as unsigned hex.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void eachCommandFamilyCarriesItsHeaderPayloadAndCrc() {
        // CRC-16/XMODEM over everything before it, high byte first
        assertArrayEquals(bytes(0x5a, 0x08, 0x01, 0x00, 0x87, 0x00), Send.attId().sn());
        assertArrayEquals(bytes(0x5a, 0x10, 0x01, 0x00, 0x6d, 0xc2), Send.attMsg().electricityCount());
        assertArrayEquals(bytes(0x5a, 0x80, 0x02, 0x00, 0x40, 0xa8), Send.attDebug().trainDataTest());
        assertArrayEquals(bytes(0x5a, 0x02, 0x01, 0x01, 0x01, 0xaa, 0xd4), Send.attControlcmd().start().left());
        // A gear frame is 4 header bytes + 1 data byte + 2 CRC bytes = 7; only the first 5 are
        // compared.
        byte[] gear = Send.attGlasses().gear().data(bytes(8));
        assertArrayEquals(bytes(0x5a, 0x01, 0x04, 0x01, 0x08), java.util.Arrays.copyOf(gear, 5));
        assertEquals(7, gear.length);
        byte[] prepare = Send.attTrainning().prepare().data();
        assertArrayEquals(bytes(0x5a, 0x04, 0x01, 0x01, 0x01), java.util.Arrays.copyOf(prepare, 5));
        // 11 data bytes give 4 + 11 + 2 = 17.
        assertEquals(17, Send.attGlasses().left().data(new byte[11]).length);
    }

    @Test
    public void orderBuilderChainsGiveTheSameFrames() {
        assertArrayEquals(Send.attMsg().electricityCount(),
                OrderBuilder.newInstance().type(Type.ATT_MSG).function(0x01).dataLen(0).build());
        assertArrayEquals(Send.attGlasses().gear().data(bytes(3)),
                OrderBuilder.newInstance().type(Type.ATT_GLASSES).function(0x04).dataLen(1).data(bytes(3)).build());
    }

    @Test
    public void clockFrameCarriesThePhonesDateAndTime() {
        Calendar now = Calendar.getInstance();
        byte[] time = Send.attMsg().time();
        // Payload length 6: the year in two bytes, then month, day, hour and one more byte; 4 + 6
        // + 2 = 12 bytes.
        assertArrayEquals(bytes(0x5a, 0x10, 0x02, 0x06), java.util.Arrays.copyOf(time, 4));
        assertEquals(now.get(Calendar.YEAR), (time[4] & 0xff) << 8 | (time[5] & 0xff));
        // Calendar months count from 0, so the frame holds MONTH + 1.
        assertEquals(now.get(Calendar.MONTH) + 1, time[6]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), time[7]);
        assertEquals(now.get(Calendar.HOUR_OF_DAY), time[8]);
        assertEquals(12, time.length);
    }

    @Test
    public void framesWithABadHeaderOrTooShortAreDropped() {
        // with no binder, any frame that got past the checks would throw
        ParseUtils.with(null).parse(bytes(0x5b, 0x10, 0x02, 0x00, 0x38, 0x91));
        // Two bytes are shorter than a header, and null must be dropped as well.
        ParseUtils.with(null).parse(bytes(0x5a, 0x10));
        ParseUtils.with(null).parse(null);
    }
}
