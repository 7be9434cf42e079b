/*
 * Pairs each secure-code error case with its returned string code, "1" through "6".
 */
package app.lobby.secure

/**
 * 錯誤代碼
 * code 回傳錯誤代碼
 */
enum class SecureCodeError(val code:String) {
    ALREADY_SENT("1"),
    ACCOUNT_ERR("2"),
    EMAIL_ERR("3"),
    SECURE_CODE_ERR("4"),
    SECURE_CODE_INVALID("5"),
    OTHER_ERROR("6")
}
