/*
 * Caches one registration init response per domainCode.
 */
package bbin.mobile.data.source.local.register

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.register.RegisterInitResponse

/**
 * Room needs a type converter to store registerData.
 */
@Entity(tableName = "register_entity")
data class RegisterEntity(
    @PrimaryKey
    val domainCode: String,
    val registerData: RegisterInitResponse
)
