/*
 * Body for setBirthday, carrying only the birthday string and no lang field.
 */
package bbin.mobile.data.api.member.user

data class SetBirthdayRequest(
    val birthday: String
)
