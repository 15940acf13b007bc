/*
 * Checks CheckUtils.encrypt by round trip. A fresh RSA key pair is made and the public key is
 * passed as Base64 of its X.509 encoding. The Base64 result must decrypt with the private key
 * under RSA/ECB/PKCS1Padding back to the same text.
 */
package com.evdanix.tool_core.utils;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilsTest {

    @Test
    public void encryptIsRsaPkcs1WithTheGivenPublicKeyAsBase64() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // A 512-bit key is 64 bytes, which leaves 53 bytes for data after the 11 bytes of PKCS#1
        // padding, enough for the eleven-character number.
        gen.initialize(512);
        KeyPair pair = gen.generateKeyPair();
        String sent = CheckUtils.encrypt("13800001111", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("13800001111", new String(cipher.doFinal(Base64.getDecoder().decode(sent)), "UTF-8"));
    }
}
