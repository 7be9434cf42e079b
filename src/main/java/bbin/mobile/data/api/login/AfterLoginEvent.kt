/*
 * The four outcomes a login flow reports, carried by the login holder classes.
 */
package bbin.mobile.data.api.login

enum class AfterLoginEvent {
    BindPattern,
    BindWithExistPattern,
    Login,
    FAIL
}
