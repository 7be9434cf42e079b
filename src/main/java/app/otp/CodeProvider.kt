package app.otp

import bbin.mobile.extension.otp.Base32String
import java.nio.ByteBuffer
import java.util.Date
import javax.crypto.Mac
import javax.crypto.SecretKey

/** Time-based one-time code (RFC 6238: HMAC-SHA1, 30-second steps, 6 digits) from a Base32 secret. */
class CodeProvider {

    fun getNextCode(secret: String, date: Date): String {
        val key = Base32String.decodeText(secret)
        val mac = Mac.getInstance("HmacSHA1")
        // an empty secret is an empty HMAC key (RFC 2104), which SecretKeySpec refuses
        mac.init(object : SecretKey {
            override fun getAlgorithm() = "HmacSHA1"
            override fun getFormat() = "RAW"
            override fun getEncoded() = key.clone()
        })
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(date.time / 1000 / 30).array())
        val offset = hash[hash.size - 1].toInt() and 0xf
        val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return String.format("%06d", binary % 1000000)
    }
}
