package bbin.mobile.data.api.login

import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** This text AES-encrypted (ECB, PKCS5 padding) with the UTF-8 bytes of [key], Base64 without line breaks. */
fun String.encryptByAES(key: String): String {
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
    return Base64.encodeToString(cipher.doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}

/** The server's GMT time text ("yyyy-MM-dd HH:mm:ss") as a Date. */
fun String.convertServerTimetoDate(): Date {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    format.timeZone = TimeZone.getTimeZone("GMT")
    return format.parse(this)!!
}
