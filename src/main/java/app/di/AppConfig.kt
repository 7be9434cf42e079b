package app.di

/**
 * Process-wide settings of the app: the tenant's domain code (separator), the hosts found by the domain
 * bootstrap, the app mode and the switches the backend sends (BackendSwitchUseCase).
 * Fields are @JvmField because callers use both the field and the Java-style accessors.
 */
object AppConfig {
    /** Domain code of the build; the separator returns to it on logout. */
    private const val DEFAULT_SEPARATOR = "@@@"

    /** Tenant domain code (login code); set by login and pattern login, reset on logout. */
    @JvmField
    var separator: String = DEFAULT_SEPARATOR

    @JvmStatic
    fun separator(): String = separator

    @JvmStatic
    fun getSeparator(): String = separator

    @JvmStatic
    fun setSeparator(value: String) {
        separator = value
    }

    val SEPARATOR: String get() = separator

    /** True once the separator is no longer the build's own domain code. */
    val isSeparatorCustom: Boolean get() = separator != DEFAULT_SEPARATOR

    @JvmStatic
    fun getDomainCode(): String = separator

    /** API host, set by the domain bootstrap (DomainRepositoryImpl). */
    @JvmField
    var baseUrl: String = ""

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    val BASE_URL: String get() = baseUrl

    /** Web host, set by the domain bootstrap (DomainRepositoryImpl). */
    @JvmField
    var webUrl: String = ""

    @JvmStatic
    fun getWebUrl(): String = webUrl

    /** Seeds of the domain bootstrap, tried after the fetched domains; set by the app's setting. */
    @JvmField
    var fallbackUrls: List<String> = emptyList()

    /** Below 2 the app runs against the test host; 2 and above against the fetched domains. */
    @JvmField
    var appMode: Int = 2

    @JvmStatic
    fun getAppMode(): Int = appMode

    @JvmStatic
    fun environmentLevel(): Int = appMode

    /** Hall id of the logged-in user, -1 when not numeric. */
    @JvmField
    var hallId: Int = -1

    /** Hall code sent when a session has no hall id. */
    @JvmField
    var statusCode: Int = 0

    /** Game kinds whose game domain (GetIndependentV2) the home page stores: the RD3 games' kinds 3 and 5. */
    @JvmField
    var PRESET_AMOUNT: List<String> = listOf("3", "5")

    // The backend switches, each under the name its setter has in BackendSwitchUseCase: loginEnabled holds
    // deposit_native, depositEnabled withdrawal_native, transferEnabled agreement_web_view, verboseLogging
    // hide_home_banner, isForceUpdate show_pop_notice, debugMode edit_member_nickname and reportingEnabled
    // forbid_edit_member_photo.
    private var loginEnabled = false
    private var depositEnabled = false
    private var transferEnabled = false
    private var verboseLogging = false
    private var debugMode = false
    private var reportingEnabled = false

    @JvmField
    var isForceUpdate: Boolean = false

    @JvmStatic
    fun setForceUpdate(value: Boolean) {
        isForceUpdate = value
    }

    @JvmStatic
    fun isLoginEnabled(): Boolean = loginEnabled

    @JvmStatic
    fun setLoginEnabled(value: Boolean) {
        loginEnabled = value
    }

    @JvmStatic
    fun isDepositEnabled(): Boolean = depositEnabled

    @JvmStatic
    fun setDepositEnabled(value: Boolean) {
        depositEnabled = value
    }

    @JvmStatic
    fun setTransferEnabled(value: Boolean) {
        transferEnabled = value
    }

    @JvmStatic
    fun setVerboseLogging(value: Boolean) {
        verboseLogging = value
    }

    /** The hide_home_banner switch: the home page shows no banner. */
    @JvmStatic
    fun isVerboseLogging(): Boolean = verboseLogging

    @JvmStatic
    fun isDebugMode(): Boolean = debugMode

    @JvmStatic
    fun setDebugMode(value: Boolean) {
        debugMode = value
    }

    @JvmStatic
    fun setReportingEnabled(value: Boolean) {
        reportingEnabled = value
    }
}
