/*
 * Checks, under Robolectric, the emissions that getAllAssets gives a subscriber across one insert
 * and one update of the same path. Each write runs on its own thread, and the test waits for the
 * next emission before the following write.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * getAllAssets (RxRoom.createFlowable in the generated DAO) gives the table at subscription and
 * again after each change to ProjectAssets.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectAssetsDaoTest {
    /**
     * TEST_MODE is set inside the lazy block, so it is in place before generateInstance builds the
     * database on first use.
     */
    private val db: VersionDatabase by lazy {
        VersionDatabase.TEST_MODE = true
        VersionDatabase.generateInstance(RuntimeEnvironment.getApplication(), "assets-test")
    }

    @After
    fun close() = db.close()

    /**
     * join blocks until the write finishes.
     */
    private fun offMain(block: () -> Unit) = Thread(block).apply { start(); join() }

    @Test
    fun flowableReEmitsWhenTheTableChanges() {
        val dao = db.assetsDao()
        val seen = dao.getAllAssets().test()
        // Waiting for the first emission before any write makes index 0 the table as it was at
        // subscription.
        seen.awaitCount(1)

        offMain { dao.insert(ProjectAssetsData("img/a.png", 10, "md5a")) }
        seen.awaitCount(2)
        offMain { dao.updateAssets("img/a.png", 12, "md5b") }
        seen.awaitCount(3)

        seen.assertValueAt(0, emptyList())
        seen.assertValueAt(1, listOf(ProjectAssetsData("img/a.png", 10, "md5a")))
        // The update replaces the row for the same path rather than adding a second one.
        seen.assertValueAt(2, listOf(ProjectAssetsData("img/a.png", 12, "md5b")))
        seen.dispose()
    }
}
