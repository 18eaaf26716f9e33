/*
 * Wraps DES encryption and decryption with a fixed eight-byte key. Ciphertext is turned into text
 * by LineByteEncoder and back into bytes by LineByteDecoder. Each call builds a new key and
 * Cipher, so the class keeps no state between calls. Any exception is rethrown as a
 * RuntimeException labelled "en" for encryption or "de" for decryption.
 */
package com.ixnora;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    // 构造密钥
    static private final byte[] KEY = {0x01, 0x02, 0x03, 0x04, 0x05,
            0x06, 0x07, 0x08};

    // DES加密
    public static String encrypt(String text) {
        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(KEY);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(keySpec);
            // Both directions use the same "DES" transformation string, so the provider picks
            // matching mode and padding for encrypt and decrypt.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey,
                    random);
            // getBytes() here and new String(decrypted) below both use the platform default
            // charset, so a round trip gives back the original text only when both sides share
            // that charset.
            byte[] encrypted = cipher.doFinal(text.getBytes());
            return new LineByteEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            throw new RuntimeException("en", e);
        }
    }

    // DES解密
    public static String decrypt(String text) {
        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(KEY);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                    random);
            // The decoder has to reverse LineByteEncoder exactly. Otherwise doFinal rejects the
            // length or padding, and the failure surfaces as the "de" exception.
            byte[] encrypted = new LineByteDecoder().decodeString(text);
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted);
        } catch (Exception e) {
            throw new RuntimeException("de", e);
        }
    }

    /**
     * Returns the encoded ciphertext of a fixed label, not the label itself.
     */
    String getAboutText() {
        return (encrypt("关于"));
    }

    /**
     * Returns the encoded ciphertext of a fixed character string, not the string itself.
     */
    String getCharset() {
        return (encrypt("1234567890abcdefhhijklmnopqrstuvwxyz"));
    }
}
