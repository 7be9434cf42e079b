package app.model

/**
 * Format rules of the register, personal-info and deposit forms. Each check takes the whole text
 * (no trimming) and returns true when it has the right form.
 */
object FieldValidators {
    private val ACCOUNT = Regex("^[a-zA-Z0-9]{4,20}$")
    // 8 to 16 letters or digits (the register form's "valid8to16").
    private val PASSWORD = Regex("^[a-zA-Z0-9]{8,16}$")
    // 2 to 10 characters, as the personal page's nickname check.
    private val NICKNAME = Regex("^\\S.{0,8}\\S$")
    private val NAME = Regex("^[\\p{L}][\\p{L}\\s.·]{1,49}$")
    private val CN_NAME = Regex("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{1,19}$")
    private val TH_NAME = Regex("^[\\u0E00-\\u0E7Fa-zA-Z][\\u0E00-\\u0E7Fa-zA-Z\\s]{1,49}$")
    private val ENGLISH_NAME = Regex("^[a-zA-Z][a-zA-Z\\s.]{1,49}$")
    private val RMB_ENGLISH_NAME = Regex("^[a-zA-Z][a-zA-Z\\s]{1,49}$")
    private val COUNTRY = Regex("^[\\p{L}][\\p{L}\\s]{1,49}$")
    private val ID_CODE = Regex("^[a-zA-Z0-9]{4,30}$")
    // Chinese resident ID: 18 characters, the last a digit or X (older cards: 15 digits).
    private val CN_ID = Regex("^(\\d{17}[\\dXx]|\\d{15})$")
    // Korean resident registration number: 6 + 7 digits, dash optional.
    private val KR_ID = Regex("^\\d{6}-?\\d{7}$")
    // Vietnamese ID card: 9 or 12 digits.
    private val VN_ID = Regex("^(\\d{9}|\\d{12})$")
    private val PHONE = Regex("^\\+?[0-9]{6,20}$")
    private val WITHDRAWAL_PWD = Regex("^[0-9]{4}$")
    // QQ numbers: 5 to 12 digits, not starting with 0.
    private val QQ = Regex("^[1-9][0-9]{4,11}$")
    // WeChat ids: 6 to 20 characters, a letter first, then letters, digits, "_" or "-".
    private val WECHAT = Regex("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$")
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    private val INTRO = Regex("^[a-zA-Z0-9]{1,20}$")

    /** True for a value that was never filled in: blank, or a null turned into "null". */
    @JvmStatic fun isInvalid(value: String): Boolean = value.isBlank() || value == "null"

    @JvmStatic fun matches(value: String, regex: String): Boolean = Regex(regex).matches(value)

    @JvmStatic fun isValidAccount(value: String) = ACCOUNT.matches(value)
    @JvmStatic fun isValidPassword(value: String) = PASSWORD.matches(value)
    @JvmStatic fun isValidNickname(value: String) = NICKNAME.matches(value)

    @JvmStatic fun isValidRealName(value: String) = NAME.matches(value)
    @JvmStatic fun isValidRmbRealName(value: String) = CN_NAME.matches(value)
    @JvmStatic fun isValidThbRealName(value: String) = TH_NAME.matches(value)
    @JvmStatic fun isValidVndRealName(value: String) = NAME.matches(value)
    @JvmStatic fun isValidName(value: String) = isValidRealName(value)
    @JvmStatic fun isValidCnName(value: String) = isValidRmbRealName(value)
    @JvmStatic fun isValidThName(value: String) = isValidThbRealName(value)
    @JvmStatic fun isValidVnName(value: String) = isValidVndRealName(value)

    @JvmStatic fun isValidEnglishName(value: String) = ENGLISH_NAME.matches(value)
    @JvmStatic fun isValidRmbEnglishName(value: String) = RMB_ENGLISH_NAME.matches(value)
    @JvmStatic fun isValidCountry(value: String) = COUNTRY.matches(value)

    @JvmStatic fun isValidIdCode(value: String) = ID_CODE.matches(value)
    @JvmStatic fun isValidRmbIdCode(value: String) = CN_ID.matches(value)
    @JvmStatic fun isValidKrwIdCode(value: String) = KR_ID.matches(value)
    @JvmStatic fun isValidVndIdCode(value: String) = VN_ID.matches(value)
    @JvmStatic fun isValidIdNumber(value: String) = isValidIdCode(value)
    @JvmStatic fun isValidCnIdNumber(value: String) = isValidRmbIdCode(value)
    @JvmStatic fun isValidKrIdNumber(value: String) = isValidKrwIdCode(value)
    @JvmStatic fun isValidVnIdNumber(value: String) = isValidVndIdCode(value)

    @JvmStatic fun isValidPhone(value: String) = PHONE.matches(value)
    @JvmStatic fun isValidWithdrawalPwd(value: String) = WITHDRAWAL_PWD.matches(value)
    @JvmStatic fun isValidQQ(value: String) = QQ.matches(value)
    @JvmStatic fun isValidWechat(value: String) = WECHAT.matches(value)
    @JvmStatic fun isValidEmail(value: String) = EMAIL.matches(value)
    @JvmStatic fun isValidIntro(value: String) = INTRO.matches(value)
}
