/*
 * Mixed static helpers: null-safe emptiness checks, a network check, RSA encryption of a string,
 * opening the launch screen, writing bytes to a file and dp-to-pixel conversion.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;

import javax.crypto.Cipher;

public class CheckUtils {

    public static boolean isNotEmpty(String text) {
        // Null counts as empty, but a string of spaces does not.
        return text != null && !text.isEmpty();
    }

    public static boolean isStringNotEmpty(String text) {
        return isNotEmpty(text);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNetworkConnected() {
        // Delegates to NetworkUtils, which reads AppContextHelper's context.
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * RSA (PKCS#1 padding) with the Base64 X.509 public key; returns the cipher text as one-line
     * Base64, as the server expects in form fields.
     */
    public static String encrypt(String text, String publicKey) {
        try {
            // The key text is Base64-decoded before it is parsed; bad Base64 throws
            // IllegalArgumentException, which the catch below does not handle.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes of
            // UTF-8; longer text fails in doFinal and comes out as IllegalStateException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the app's launch screen; NEW_TASK because the context may not be an Activity.
     */
    public static void goToMain(Context context) {
        // Null when the package has no launcher activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void writeBytesToFile(byte[] bytes, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // Write errors are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static int dp2px(float dp) {
        // Uses the system display density, not the app's; adding 0.5f rounds, e.g. 3dp at density
        // 1.5 is 4.5, plus 0.5 is 5.0, giving 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
