package com.brirotix.xbbcasinosdk

import com.brirotix.xbbcasinosdk.module.versionControl.VersionController
import com.brirotix.xbbcasinosdk.module.versionControl.db.VersionDatabase

/**
 * The XBB casino SDK keeps the first application it meets in statics (one application per process on a phone);
 * Robolectric gives each test its own application and files dir in the same process, so a test that plays an XBB
 * game first lets the SDK forget the previous test's.
 */
object SdkStatics {
    fun forget() = listOf(XBBCasinoGameManager::class.java, VersionController::class.java, VersionDatabase::class.java)
        .forEach { it.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null) }
}
