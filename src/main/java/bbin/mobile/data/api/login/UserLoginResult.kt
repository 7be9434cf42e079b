/*
 * Names the integer login result codes 1, 27 and 34, exposed through value.
 */
package bbin.mobile.data.api.login

enum class UserLoginResult(val value: Int) {
    Common(1),
    RalleToEnable(27),
    PicAuthEnable(34)
}
