/*
 * Holds the four display strings that bindRecord prepares for one login row.
 */
package mobile.client.app.member.vip.personal.loginlog

data class LoginRecordItem(
    val loginStrDate: String,
    val loginSource: String,
    val loginBrand: String,
    val loginName: String,
)
