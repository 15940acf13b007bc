/*
 * Converts a byte array to an uppercase hexadecimal string with two digits per byte.
 */
package duia.cmic.sso.sdk.utils;

import java.util.Locale;

public class HexUtils {
    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0, len=bytes.length; i < len; i++) {
            digital = bytes[i];

            // Bytes are signed, so -1 becomes 255 and is written as FF.
            if (digital < 0) {
                digital += 256;
            }
            hex.append(String.format("%02x", digital));
        }
        return hex.toString().toUpperCase(Locale.getDefault());
    }
}
