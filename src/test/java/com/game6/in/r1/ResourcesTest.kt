package com.game6.`in`.r1

import android.util.TypedValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun appAndLibraryResourcesLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("AIO6", context.getString(R.string.app_name))
        val theme = context.resources.newTheme().apply { applyStyle(R.style.AppTheme, true) }
        val value = TypedValue()
        assertTrue(theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true))
    }
}
