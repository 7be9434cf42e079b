/*
 * One game category row, filled from JSON by Gson through the SerializedName keys and stored by
 * Room with gameKind as primary key.
 */
package bbin.mobile.data.source.local.defaultData

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Only gameKind and open_method have no default, so both must be supplied. shortcut has no
 * SerializedName, so Gson reads it under its own property name. The var fields (img, wallet names,
 * categoryKey) can be changed after parsing, and an insert with an existing gameKind replaces the
 * whole row.
 */
@Entity(tableName = "DefaultDataEntity")
data class DefaultDataEntity (
    @PrimaryKey @SerializedName("category_code") val gameKind: String,  // 游戏id
    @SerializedName("category_name_abb") val nameAbb: String? = null,     // 游戏简称
    @SerializedName("category_name_cn") val nameCn: String? = null,              // 游戏中文名
    @SerializedName("category_name_en") val nameEn: String? = null,              // 英文名
    @SerializedName("category_name_tw") val nameTw: String? = null,               // 繁体中文名
    @SerializedName("guid") val guid: String? = null,
    @SerializedName("is_support_testing") val supportTesting: Boolean = false,
    @SerializedName("is_title") val is_title: Boolean = true,
    @SerializedName("open_method") val open_method: String,
    val shortcut: String? = null,
    @SerializedName("img") var img: List<String>? = null,
    @SerializedName("wallet_name_cn") var wallet_name_cn: String? = null,
    @SerializedName("wallet_name_en") var wallet_name_en: String? = null,
    @SerializedName("wallet_name_tw") var wallet_name_tw: String? = null,
    @SerializedName("introduce_cn") val introduceCn: String? = null,
    @SerializedName("introduce_en") val introduceEn: String? = null,
    @SerializedName("introduce_tw") val introduceTw: String? = null,
    @SerializedName("category_key") var categoryKey: String? = null
)
