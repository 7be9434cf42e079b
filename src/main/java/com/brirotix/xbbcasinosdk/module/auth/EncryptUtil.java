/*
 * Encrypts bytes with AES under a caller-chosen cipher transformation and Base64-encodes the
 * result, and reverses those steps for decryption. Each method builds a fresh Cipher per call, so
 * nothing is shared between calls.
 */
package com.brirotix.xbbcasinosdk.module.auth;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    public static byte[] encryptAndBase64Encode(byte[] data, byte[] secretKey, byte[] iv, String instance)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Every argument must be non-null and non-empty, or InvalidParameterException is thrown
        // before any cipher work. Key and IV lengths are left to Cipher.init to check.
        if (data == null || data.length == 0 ||
                secretKey == null || secretKey.length == 0 ||
                iv == null || iv.length == 0 ||
                instance == null || instance.length() == 0) {
            throw new InvalidParameterException();
        }

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // The key bytes are always treated as an AES key, whatever the instance string names. A
        // mismatch surfaces as an exception from getInstance or init.
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance(instance);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(data);
        // Base64.DEFAULT wraps long output with line breaks, so the returned bytes can contain
        // newlines.
        return Base64.encode(encrypted, Base64.DEFAULT);
    }

    public static byte[] decryptBase64EncodeData(byte[] data, byte[] secretKey, byte[] iv, String instance)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Here the key and the IV must each be at least 16 bytes, a stricter check than in
        // encryption. The data only has to be non-empty.
        if (data == null || data.length == 0 ||
                secretKey == null || secretKey.length < 16 ||
                iv == null || iv.length < 16 ||
                instance == null || instance.length() == 0) {
            throw new InvalidParameterException();
        }
        // Decoding runs before decryption, so the input must be Base64 text such as
        // encryptAndBase64Encode returns. Malformed Base64 throws IllegalArgumentException from
        // Base64.decode.
        byte[] decodeByte = Base64.decode(data, Base64.DEFAULT);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance(instance);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(decodeByte);

    }
}
