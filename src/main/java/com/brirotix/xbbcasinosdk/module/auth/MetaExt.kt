/*
 * String extensions that encrypt or decrypt through EncryptUtil with AES/CBC/PKCS7Padding, using
 * the key and IV from MD5, plus a read of the app key from the package's manifest meta-data.
 */
package com.brirotix.xbbcasinosdk.module.auth

import android.content.Context
import android.content.pm.PackageManager

// 将加密内容解密
internal fun String.decryptKey(): String =
    String(EncryptUtil.decryptBase64EncodeData(
        this.toByteArray(),
        MD5.getKey(),
        MD5.getIV(),
        "AES/CBC/PKCS7Padding"), Charsets.UTF_8)

// 将内容加密
internal fun String.encryptKey(): String =
    String(EncryptUtil.encryptAndBase64Encode(
        toByteArray(),
        MD5.getKey(),
        MD5.getIV(),
        "AES/CBC/PKCS7Padding"), Charsets.UTF_8)

/**
 * A missing key entry falls back to an empty string.
 */
internal fun Context.getAppKey(): String =
    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        .metaData.getString("com.brirotix.xbbcasinosdk.key") ?: ""
