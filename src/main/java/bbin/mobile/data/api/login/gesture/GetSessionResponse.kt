/*
 * Models a session payload as nested classes: session details, user data with a nested bankruptcy
 * state, cash currency, client IP, a whitelist and a domain list. Every reference field defaults
 * to null and every flag to false, so callers must null-check along chains such as
 * user?.state?.isBankrupt.
 */
package bbin.mobile.data.api.login.gesture

class GetSessionResponse(
    val session: SessionBean? = null,
    val user: UserData? = null,
    val cash: CashData? = null,
    val clientIp: String? = null,
    val whitelist: List<*>? = null,
    val domainList: List<String>? = null
) {
    class SessionBean(
        val id: String? = null,
        val created_at: String? = null,
        val modified_at: Any? = null
    )

    class UserData(
        val id: String? = null,
        val username: String? = null,
        val domain: String? = null,
        val alias: String? = null,
        val isSub: Boolean = false,
        val isTest: Boolean = false,
        val isHidden_test: Boolean = false,
        val size: String? = null,
        val currency: String? = null,
        val created_at: String? = null,
        val modified_at: String? = null,
        val last_login: String? = null,
        val role: String? = null,
        val ingress: String? = null,
        val client_os: String? = null,
        val last_login_ip: String? = null,
        val balance: String? = null,
        val login_code: String? = null,
        val state: StateData? = null,
        val all_parents: List<String>? = null,
        val isTestAcc: Boolean = false
    ) {
        class StateData(
            val isBankrupt: Boolean = false
        )
    }

    class CashData(
        val currency: String? = null
    )
}
