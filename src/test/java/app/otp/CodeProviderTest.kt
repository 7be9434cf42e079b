package app.otp

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class CodeProviderTest {

    // RFC 6238 appendix B, SHA-1 seed "12345678901234567890" (Base32 below), codes cut to 6 digits
    @Test
    fun loginOtpFollowsRfc6238() {
        val secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"
        assertEquals("287082", CodeProvider().getNextCode(secret, Date(59_000L)))
        assertEquals("081804", CodeProvider().getNextCode(secret, Date(1_111_111_109_000L)))
        assertEquals("005924", CodeProvider().getNextCode(secret, Date(1_234_567_890_000L)))
    }
}
