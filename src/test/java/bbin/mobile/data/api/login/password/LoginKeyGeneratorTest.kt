/*
 * Checks that LoginKeyGenerator.getKey picks its key from the code joined with the separator
 * AppConfig holds at the call, so a new separator gives another key.
 */
package bbin.mobile.data.api.login.password

import app.di.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class LoginKeyGeneratorTest {

    @After
    fun restore() {
        // AppConfig's separator outlives the test, so later tests get the "@@@" separator back.
        AppConfig.setSeparator("@@@")
    }

    @Test
    fun keyFollowsTheDomainCodeInForce() {
        // Both calls pass this date, so only the separator differs between the two keys.
        val slot0 = Date(0)
        // "abc@@@": 486 % 37 = 5
        AppConfig.setSeparator("@@@")
        assertEquals("LOGIN_KEY_PLACEHOLDER_05", LoginKeyGenerator.getKey("ABC", slot0))
        // after a login code "xbb01" is taken over: "abcxbb01" sums to 707, 707 % 37 = 4
        AppConfig.separator = "xbb01"
        assertEquals("LOGIN_KEY_PLACEHOLDER_04", LoginKeyGenerator.getKey("ABC", slot0))
    }
}
