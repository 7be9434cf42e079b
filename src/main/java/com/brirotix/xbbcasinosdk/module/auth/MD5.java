/*
 * Derives an AES key and an IV from one fixed seed string by hashing it with MD5 and taking the
 * bytes of the hex text, so every call yields the same key and IV.
 */
package com.brirotix.xbbcasinosdk.module.auth;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static final String key="YOUR_KEY_SEED";
    public static final int signum = 1;
    public static final int radix = 16;

    public static byte[] getKey(){
        // The key is the bytes of the hex digest's characters, not the raw 16-byte digest. For
        // example, 32 hex characters give 32 key bytes.
        return getMD5(key).getBytes();
    }
    public static byte[] getIV(){
        String iv = getMD5(key);
        byte[] data = iv.getBytes();
        byte[] ivBytes = new byte[16];
        // The IV is the first 16 hex characters of that same digest, so it equals the key's first
        // 16 bytes.
        System.arraycopy(data,0,ivBytes,0,16);
        return  ivBytes;
    }
    public static String getMD5(String src) {
        try {
            //把字符串转换成字节数组
            byte[] bytes = src.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);

            byte[] result = md.digest();

            //将摘要字节数组转换成16进制的字符串
            String temp = new BigInteger(signum, result).toString(radix);
            return temp.toString();

        } catch (NoSuchAlgorithmException e) {
            //异常：输出异常信息，返回null
            e.printStackTrace();
            return null;
        }
    }

}
