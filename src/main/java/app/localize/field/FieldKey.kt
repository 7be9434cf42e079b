package app.localize.field

/** Fields of the register form that are checked. */
enum class FieldKey {
    NICKNAME, PASSWORD, CKPASSWORD, EMAIL, ID_CODE, PASSPORT, HEALTH, INSURANCE, DRIVER, PHONE, REAL_NAME, WECHAT
}
