/*
 * Checks that HexUtils.bytesToHex writes two uppercase hex digits per byte, keeps leading zeros
 * and treats bytes as unsigned, so -1 becomes FF and -128 becomes 80.
 */
package duia.cmic.sso.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilsTest {
    @Test
    public void bytesToHex() {
        assertEquals("0FA0", HexUtils.bytesToHex(new byte[] {0x0F, (byte) 0xA0}));
        assertEquals("00FF7F80", HexUtils.bytesToHex(new byte[] {0, -1, 127, -128}));
    }
}
