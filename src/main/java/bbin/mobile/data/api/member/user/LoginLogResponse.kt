package bbin.mobile.data.api.member.user

/** Reply of UserManage/LoginLog: the user's login records. */
data class LoginLogResponse(val ret: List<Ret>) {

    /** One login: when, from which entry (ingress code), whether by pattern, and the device. */
    data class Ret(
        val at: String,
        val ingress: Int,
        val isSlide: Boolean,
        val mobile: Mobile
    )

    data class Mobile(
        val brand: String?,
        val name: String?
    )
}
