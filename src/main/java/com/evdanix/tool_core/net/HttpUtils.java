/*
 * Builds a request signature from a map of parameters.
 */
package com.evdanix.tool_core.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class HttpUtils {
    /**
     * Request signature: the pairs sorted by key, joined as "k1=v1&k2=v2", then MD5 in lower-case
     * hex.
     */
    public static String getSignture(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders the pairs by key, e.g. {b=2, a=1} becomes "a=1&b=2"; a null value is
        // appended as the text null.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and gives a signed byte in its unsigned form, so 10
                // gives "0a" and -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
