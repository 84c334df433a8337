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
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Constants.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encode failed", e);
        }
    }
}
