/*
 * Builds the Room database that holds the ProjectAssets table. getInstance returns one shared
 * instance for the process, while generateInstance builds a new one on every call.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ProjectAssetsData::class], version = 1)
abstract class VersionDatabase : RoomDatabase() {

    abstract fun assetsDao(): ProjectAssetsDao

    companion object {
        @Volatile
        private var INSTANCE: VersionDatabase? = null

        /**
         * Read each time a database is built. When true, the database lives only in memory and is
         * lost once it is closed.
         */
        var TEST_MODE = false

        private fun buildDatabase(context: Context, gameName: String): VersionDatabase {
            val builder = if (TEST_MODE) {
                Room.inMemoryDatabaseBuilder(
                    context.applicationContext,
                    VersionDatabase::class.java
                ).fallbackToDestructiveMigration()
            } else {
                // The file name comes from the game, so gameName "poker" opens poker.db. A schema
                // version change without a migration drops and recreates the tables, losing their
                // rows.
                Room.databaseBuilder(
                    context.applicationContext, VersionDatabase::class.java,
                    "$gameName.db"
                ).fallbackToDestructiveMigration()
            }
            return builder.build()
        }

        /**
         * Double-checked locking on the volatile field builds at most one instance. The first
         * caller's gameName fixes the file, and later names are ignored until destroyInstance
         * clears the field, which does not close the database.
         */
        fun getInstance(context: Context, gameName: String): VersionDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context, gameName).also { INSTANCE = it }
            }

        fun generateInstance(context: Context, gameName: String): VersionDatabase {
            return buildDatabase(context, gameName)
        }

    }

    override fun clearAllTables() {

    }

    fun destroyInstance() {
        INSTANCE = null
    }
}
