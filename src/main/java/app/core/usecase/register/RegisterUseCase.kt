/*
 * Wraps the register API: loadRegisterInit stores each fetched form in the local DAO under
 * AppConfig.separator before emitting it, so a failed insert means the form is never emitted and
 * the error is passed on instead. The check methods each send one value to the server, and
 * checkRegisterData picks the request field that carries the value from the field key, using the
 * same AppConfig.separator as the domain code.
 */
package app.core.usecase.register

import app.di.AppConfig
import app.localize.field.FieldKey
import bbin.mobile.data.api.register.CheckRegisterDataRequest
import bbin.mobile.data.api.register.CheckRegisterDataResponse
import bbin.mobile.data.api.register.CheckResponse
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.RegisterInitResponse
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.api.register.UserRegisterResponse
import bbin.mobile.data.source.local.register.RegisterDao
import bbin.mobile.data.source.local.register.RegisterEntity
import io.reactivex.Observable

/** The register form of the tenant (kept per domain code) and the register itself. */
class RegisterUseCase(private val registerApi: RegisterApi, private val registerDao: RegisterDao) {

    /** UserManage/RegisterUserInit, stored for this domain code before it is handed on. */
    fun loadRegisterInit(): Observable<RegisterInitResponse> = registerApi.getRegisterUserInit()
        .flatMap { init -> registerDao.insertRegisterInfo(RegisterEntity(AppConfig.separator, init)).map { init }.toObservable() }

    /**
     * The request goes to the API unchanged; nothing is stored locally.
     */
    fun register(request: UserRegisterRequest): Observable<UserRegisterResponse> = registerApi.register(request)

    /** Whether the account is still free (UserManage/RegisterUserAccount). */
    fun checkAccount(account: String): Observable<CheckResponse> = registerApi.checkUserAccount(account, "")

    /**
     * Only the nickname is sent; no domain value is added here.
     */
    fun checkNickname(nickname: String): Observable<CheckResponse> = registerApi.checkNickName(nickname)

    /** Whether the referrer exists (UserManage/RegisterCheckIntr). */
    fun checkIntro(intro: String): Observable<CheckResponse> = registerApi.checkIntr(intro)

    /** Whether no member holds [value] as the field [key] yet (UserManage/CheckRegisterData). */
    fun checkRegisterData(key: FieldKey, value: String): Observable<CheckRegisterDataResponse> {
        // The same key the init response is stored under in loadRegisterInit.
        val domainCode = AppConfig.separator
        // Each listed key fills exactly one named field; for example FieldKey.PHONE with
        // "0912345678" builds CheckRegisterDataRequest(domainCode, telephone = "0912345678"),
        // while any other key sends a request with only the domain code.
        return registerApi.checkRegisterData(when (key) {
            FieldKey.EMAIL -> CheckRegisterDataRequest(domainCode, email = value)
            FieldKey.REAL_NAME -> CheckRegisterDataRequest(domainCode, name_real = value)
            FieldKey.PHONE -> CheckRegisterDataRequest(domainCode, telephone = value)
            FieldKey.WECHAT -> CheckRegisterDataRequest(domainCode, wechat = value)
            FieldKey.ID_CODE -> CheckRegisterDataRequest(domainCode, identity_card = value)
            FieldKey.PASSPORT -> CheckRegisterDataRequest(domainCode, passport = value)
            FieldKey.DRIVER -> CheckRegisterDataRequest(domainCode, driver_license = value)
            FieldKey.INSURANCE -> CheckRegisterDataRequest(domainCode, insurance_card = value)
            FieldKey.HEALTH -> CheckRegisterDataRequest(domainCode, health_card = value)
            else -> CheckRegisterDataRequest(domainCode)
        })
    }
}
