package com.client.ytkorean.library_base.utils;

import android.util.Base64;

import com.client.ytkorean.library_base.constants.Constants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the ID numbers that the contract step sends: AES ("AES/ECB/PKCS5Padding") with
 * Constants.AES_KEY over the UTF-8 text, sent as standard Base64 without line breaks. The backend
 * reads them the same way with the same key.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encode(String text) {
        byte[] bytes = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        byte[] bytes = run(Cipher.DECRYPT_MODE, Base64.decode(encoded, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(Constants.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encode" : "decode") + " failed", e);
        }
    }
}
