package app.core.usecase.register

import app.di.AppConfig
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

    fun register(request: UserRegisterRequest): Observable<UserRegisterResponse> = registerApi.register(request)
}
