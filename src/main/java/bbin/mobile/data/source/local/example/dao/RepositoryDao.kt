/*
 * Blocking Room calls for repository rows keyed by id; insert replaces a row with the same id, and
 * delete matches by primary key.
 */
package bbin.mobile.data.source.local.example.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import bbin.mobile.data.source.local.example.entity.RepositoryEntity

@Dao
abstract class RepositoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(repositoryEntity: RepositoryEntity)

    @Delete
    abstract fun delete(repositoryEntity: RepositoryEntity)

    @Query("SELECT * FROM repository")
    abstract fun getAll(): List<RepositoryEntity>

    /**
     * Clears the whole table, unlike delete, which removes one row.
     */
    @Query("DELETE FROM repository")
    abstract fun deleteAll()
}
