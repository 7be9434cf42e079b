package bbin.mobile.data.source.local

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceDataSourceTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("test_prefs", Context.MODE_PRIVATE)

    @Test
    fun livePatternLockFollowsTheStoredLock() {
        val source = SharedPreferenceDataSource(prefs)
        val seen = ArrayList<String>()
        source.livePatternLock.observeForever { seen.add(it) }

        source.patternLock = "0,4,8"
        shadowOf(Looper.getMainLooper()).idle()
        source.delPatternLock()
        shadowOf(Looper.getMainLooper()).idle()

        // absent lock reads as "", then the stored lock, then "" again once it is removed
        assertEquals(listOf("", "0,4,8", ""), seen)
    }
}
