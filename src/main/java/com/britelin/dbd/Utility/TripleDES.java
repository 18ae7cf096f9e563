/*
 * Encrypts and decrypts strings with Triple DES, giving and taking Base64 text. _encrypt and
 * _decrypt derive the same 24-byte key from secretKey, either from its MD5 digest or from its raw
 * UTF-8 bytes. A value must therefore be decrypted with the same hashKey choice used to encrypt
 * it. The public helpers build the plaintext from their arguments before encrypting;
 * EncryptMessage and DecryptMessage both use the unhashed key, so they round-trip.
 */
package com.britelin.dbd.Utility;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.codec.binary.Base64;

public class TripleDES {
    /**
     * Shared source of key bytes for every call; changing it stops earlier ciphertext from
     * decrypting to its original text.
     */
    static String secretKey = "YOUR_SECRET_KEY";

    private static String _encrypt(String text, boolean hashKey)
            throws Exception {
        byte[] myEncryptionKey;

        // MD5 yields 16 bytes, so copyOf zero-fills bytes 16 to 23 before the loop below
        // overwrites them.
        if (hashKey) {
            MessageDigest md = MessageDigest.getInstance("md5");
            myEncryptionKey = md.digest(secretKey.getBytes("utf-8"));
            myEncryptionKey = Arrays.copyOf(myEncryptionKey, 24);
        } else {
            // The raw UTF-8 key is zero-filled when shorter than 24 bytes and cut off when longer,
            // before bytes 16 to 23 are overwritten.
            myEncryptionKey = secretKey.getBytes("utf-8");
            myEncryptionKey = Arrays.copyOf(myEncryptionKey, 24);
        }

        // Third DES key repeats the first one
        for (int j = 0, n = 16; j < 8; j++, n++) {
            myEncryptionKey[n] = myEncryptionKey[j];
        }

        SecretKey key = null;

        DESedeKeySpec myKeySpec = new DESedeKeySpec(myEncryptionKey);
        SecretKeyFactory mySecretKeyFactory = SecretKeyFactory
                .getInstance("DESede");
        key = mySecretKeyFactory.generateSecret(myKeySpec);
        // "DESede" without a mode or padding leaves both to the provider's defaults; _decrypt asks
        // for the same transformation, so the two stay compatible.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plainTextBytes = text.getBytes("utf-8");
        byte[] buf = cipher.doFinal(plainTextBytes);
        byte[] base64Bytes = Base64.encodeBase64(buf);
        // Base64 output is plain ASCII, so the default charset used here does not change it.
        String base64EncryptedString = new String(base64Bytes);

        return base64EncryptedString;
    }

    /**
     * Reverses _encrypt by Base64-decoding the text, rebuilding the key the same way and
     * decrypting. Errors from key setup or doFinal pass on to the caller.
     */
    public static String _decrypt(String encryptedText, boolean hashKey)
            throws Exception {
        byte[] message = Base64.decodeBase64(encryptedText.getBytes("utf-8"));
        byte[] myEncryptionKey;

        if (hashKey) {
            MessageDigest md = MessageDigest.getInstance("md5");
            myEncryptionKey = md.digest(secretKey.getBytes("utf-8"));
            myEncryptionKey = Arrays.copyOf(myEncryptionKey, 24);
        } else {
            myEncryptionKey = secretKey.getBytes("utf-8");
            myEncryptionKey = Arrays.copyOf(myEncryptionKey, 24);
        }

        for (int j = 0, n = 16; j < 8; j++, n++) {
            myEncryptionKey[n] = myEncryptionKey[j];
        }

        SecretKey key = null;

        DESedeKeySpec myKeySpec = new DESedeKeySpec(myEncryptionKey);
        SecretKeyFactory mySecretKeyFactory = SecretKeyFactory
                .getInstance("DESede");
        key = mySecretKeyFactory.generateSecret(myKeySpec);
        Cipher decipher = Cipher.getInstance("DESede");
        decipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plainText = decipher.doFinal(message);

        return new String(plainText, "UTF-8");
    }

    /**
     * Encrypts "username-password" after trimming both parts and lowercasing the username, so "
     * Bob " and " pw " become the plaintext "bob-pw". Exceptions, including NullPointerException
     * for null arguments, pass through unchanged.
     */
    public static String EncryptPassword(String username, String password,
                                         boolean hashKey) throws Exception {
        try {
            return _encrypt(
                    username.trim().toLowerCase() + "-" + password.trim(),
                    hashKey);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The plaintext is the trimmed text, then a fixed literal, then the trimmed invoice number.
     */
    public static String EncryptText(String text, String invoiceNo,
                                     boolean hashKey) throws Exception {
        try {
            return _encrypt(text.trim() + "2728123/" + invoiceNo.trim(),
                    hashKey);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Uses the unhashed key, which matches DecryptMessage.
     */
    public static String EncryptMessage(String text) throws Exception {
        try {
            return _encrypt(text,false);
        } catch (Exception e) {
            throw e;
        }
    }
    public static String DecryptMessage(String text) throws Exception {
        try {
            return _decrypt(text,false);
        } catch (Exception e) {
            throw e;
        }
    }
}
