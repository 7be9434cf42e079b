/*
 * Checks the maps that SessionParams builds from a SessionInfo: game_portal follows AppConfig's
 * separator, and the language keys follow the JVM default locale.
 */
package app.model

import app.di.AppConfig
import bbin.mobile.data.model.SessionInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SessionParamsTest {

    /**
     * Captured when the test instance is built, so restore can put back whatever locale was set
     * before.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        // The separator and the locale are process-wide, so both are reset for later tests.
        AppConfig.setSeparator("@@@")
    }

    @Test
    fun gamePortalFollowsTheLoginDomainCode() {
        val session = SessionInfo("sid1", "7", "3820")
        AppConfig.setSeparator("@@@")
        // With "@@@" set through setSeparator, the portal value is "3".
        assertEquals("3", SessionParams.buildGameParams(session)["game_portal"])
        // a login code from the server replaces the build's own domain code
        AppConfig.separator = "xbb01"
        assertEquals("4", SessionParams.buildGameParams(session)["game_portal"])
        // logout puts the build's own code back
        AppConfig.setSeparator("@@@")
        assertEquals("3", SessionParams.buildPortalParams(session)["game_portal"])
    }

    @Test
    fun languageFollowsTheDeviceLocale() {
        val session = SessionInfo("sid1", "7", "3820")
        Locale.setDefault(Locale.TRADITIONAL_CHINESE)
        assertEquals("zh-tw", SessionParams.buildLangParams(session)["lang"])
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        // The same locale feeds different key names in each builder: lang, m_lang and langx.
        assertEquals("zh-cn", SessionParams.buildLangParams(session)["m_lang"])
        Locale.setDefault(Locale.US)
        assertEquals("en", SessionParams.buildLoginParams(session)["langx"])
    }
}
