/*
 * Fetches the backend switch list and, before each list is passed downstream, copies selected
 * switches into AppConfig flags. Each switch type string is paired with one fixed setter.
 */
package app.login.usecase

import io.reactivex.Observable
import app.di.AppConfig
import app.login.LoginRepository
import bbin.mobile.data.api.login.BackendSetSwitch.BackendSetSwitchResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource

class BackendSwitchUseCase(
    private val loginRepo: LoginRepository,
    private val sharedSource: SharedPreferenceDataSource
) {

    fun updateBackendSwitches(): Observable<BackendSetSwitchResponse> {
        return loginRepo.fetchBackendSwitch()
            .doOnNext {
                // find takes the first entry of a type. If a type is absent, its setter is not
                // called and the flag keeps its earlier value. A matched entry with a null switch
                // throws in doOnNext, which ends the stream with an error.
                it.find { data -> data.type == "deposit_native" }
                    ?.let { data -> AppConfig.setLoginEnabled(data.switch!!) }
                it.find { data -> data.type == "withdrawal_native" }
                    ?.let { data -> AppConfig.setDepositEnabled(data.switch!!) }
                it.find { data -> data.type == "agreement_web_view" }
                    ?.let { data -> AppConfig.setTransferEnabled(data.switch!!) }
                it.find { data -> data.type == "hide_home_banner" }
                    ?.let { data -> AppConfig.setVerboseLogging(data.switch!!) }
                // This flag is written as false whenever sharedSource.isApiHallGroup is true,
                // whatever the switch says.
                it.find { data -> data.type == "show_pop_notice" }
                    ?.let { data -> AppConfig.setForceUpdate(data.switch!! && !sharedSource.isApiHallGroup) }
                it.find { data -> data.type == "edit_member_nickname" }
                    ?.let { data -> AppConfig.setDebugMode(data.switch!!) }
                it.find { data -> data.type == "forbid_edit_member_photo" }
                    ?.let { data -> AppConfig.setReportingEnabled(data.switch!!) }
            }
    }

}
