/*
 * Emits a password change flag as an Int, taken from the chg_passwd field of a banner response.
 * When the stored setting marks the API hall group, it emits a fixed 0 and makes no request.
 */
package app.member.user

import app.di.AppConfig
import app.login.LoginRepository
import bbin.mobile.data.api.home.BannerRequest
import bbin.mobile.data.api.home.BannerResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class PasswordChangeChecker(
    private val userRepository: LoginRepository,
    private val sharedSource: SharedPreferenceDataSource
) {
    fun getPasswordChangeFlag(): Observable<Int> {
        return if (sharedSource.isApiHallGroup) {
            Observable.just(0)
        } else {
            // The banner request carries the app's language and AppConfig.separator, and each
            // banner response maps to one flag value.
            userRepository.fetchBanner(BannerRequest(AppCtrlUtils.appCtrlGetLanguage(), AppConfig.separator))
                .flatMap(BannerPasswordMapper)
        }
    }

    private object BannerPasswordMapper : Function<BannerResponse, ObservableSource<out Int>> {
        override fun apply(it: BannerResponse): ObservableSource<out Int> {
            return Observable.just(it.chg_passwd)
        }
    }
}
