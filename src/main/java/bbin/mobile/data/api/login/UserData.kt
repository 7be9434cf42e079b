package bbin.mobile.data.api.login

/**
 * Every field has a default, so UserData() is valid: userID starts as "guest", and loginResult,
 * ralleToID and ignorePwdChgState start at -1. The two ralleTo links are val, fixed at construction
 * or copy().
 */
data class UserData(
    var account: String = "",
    var password: String = "",
    var remember: Boolean = false,
    var userID: String = "guest",
    var balance: String = "",
    var currency: String = "",
    var hallID: String = "",
    var isApiHallGroup: Boolean = false,
    var payWay: String = "",
    var loginResult: Int = -1,
    var deviceID: String = "",
    var ralleToID: Int = -1,
    var ralleToToken: String = "",
    val ralleToDownloadLink: String = "",
    val ralleToBindLink: String = "",
    var ralleToSwitch: Boolean = false,
    var ralleToAlreadyBind: Boolean = false,
    var lastLoginTime: String = "",
    var state: String = "",
    var ignorePwdChgState: Int = -1,
    var wsURL: String = "",
    var isTestAcc: Boolean = false,
    var strLastDomainCode: String = "",
)
