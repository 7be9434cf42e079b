/*
 * Room row caching a MemberResponse per account, the key MemberDao queries and replaces by.
 */
package bbin.mobile.data.source.local.basic

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.member.user.MemberResponse

@Entity(tableName = "member_entity")
data class MemberEntity(
    @PrimaryKey val account: String,
    val basicData: MemberResponse
)
