/*
 * Decrypts Base64 text with AES using one key held by a lazily created shared instance.
 */
package com.solsatia.godown.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    private static AesDecryptor instance = null;
    // placeholder: supply the 16-byte AES key
    private byte[] key = new byte[16];

    public static AesDecryptor getInstance() {
        if (instance == null)
            instance = new AesDecryptor();
        return instance;
    }

    /**
     * Base64-decodes the input, decrypts it and turns the bytes into text with the platform
     * default charset. Any failure, such as bad Base64 or bad padding, returns the input
     * unchanged, so callers cannot tell plain text from a failed decryption.
     */
    public String decrypt(String cryptedString) {
        String strData = "";
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            byte[] decrypted = cipher.doFinal(Base64.decode(
                    cryptedString.getBytes(), Base64.NO_WRAP));
            strData = new String(decrypted);
            return strData;
        } catch (Exception e) {
            return cryptedString.toString();
        }
    }

}
