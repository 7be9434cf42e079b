/*
 * Turns a member page key into a GameConfig ready to open. It picks a return address from the
 * stored domain list, reads the stored URL for the key, makes that URL absolute, and adds login
 * cookies plus a return_url cookie. It then sets the toolbar style by key. The domain step and the
 * cookie step share one Ref created per call, so the domain step must run before the cookie step,
 * and the chain keeps that order. The session is read when the method is called, not when the
 * stream is subscribed.
 */
package app.member.user

import app.di.AppConfig
import app.login.LoginRepository
import app.member.repository.MemberRepository
import app.model.DepositPage
import app.model.SessionParams
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.api.member.user.MemberUrlResponse
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.basic.MemberUrlEntity
import bbin.mobile.data.source.local.domain.DomainDao
import bbin.mobile.data.source.local.domain.DomainEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class GameUrlLoader(
    private val userRepo: LoginRepository,
    private val memberInteractor: MemberRepository,
    private val domainDao: DomainDao
) {

    /** Fetches the member pages' URLs (by webKey) and stores them, for loadGameConfig(titleName, webKey) to read. */
    fun loadGameConfig(): Observable<MemberUrlResponse> = memberInteractor.fetchMemberWebviewUrl()

    /** How many member page URLs are stored. */
    fun loadMemberConfig(): Observable<Long> = memberInteractor.getMemberUrlInfoCount()

    fun loadGameConfig(titleName: String, webKey: String, urlSuffix: String? = ""): Observable<GameConfig> {
        val info = userRepo.getSessionInfo()
        val returnUrl = Ref.ObjectRef<String>()
        returnUrl.element = ""

        return domainDao.getDomainListBySingle()
            .map(DomainSelector(returnUrl))
            .flatMapObservable { memberInteractor.getMemberUrlInfo(webKey) }
            .map(GameConfigMapper(urlSuffix, info, titleName, returnUrl))
            .map(ToolBarMapper(webKey))
    }

    // Uses the first domain without "@@@@" as the return URL, or a fallback address.
    private class DomainSelector(private val returnUrl: Ref.ObjectRef<String>) : Function<List<DomainEntity>, Unit> {
        override fun apply(it: List<DomainEntity>) {
            val list = it.filterNot { entity -> entity.domain.contains("@@@@") }
            // Example: for domains "a@@@@" and "b.com", the value becomes "b.com/".
            returnUrl.element = if (list.isNotEmpty()) "${list[0].domain}/" else "https://fallback.example/"
        }
    }

    private class GameConfigMapper(
        private val urlSuffix: String?,
        private val info: SessionInfo,
        private val titleName: String,
        private val returnUrl: Ref.ObjectRef<String>
    ) : Function<MemberUrlEntity, GameConfig> {
        override fun apply(it: MemberUrlEntity): GameConfig {
            // Relative paths are put under AppConfig.webUrl. For example, url "/deposit" with
            // urlSuffix "?x=1" gives webUrl + "/deposit?x=1". A null suffix adds nothing.
            val targetUrl = if (!it.url.startsWith("http://") && !it.url.startsWith("https://")) {
                "${AppConfig.webUrl}${it.url}${urlSuffix.orEmpty()}"
            } else {
                "${it.url}${urlSuffix.orEmpty()}"
            }
            // The cookie map from buildLoginParams is changed in place. When appMode is above 1,
            // return_url holds the chosen domain; otherwise it holds a fixed address.
            return GameConfig(targetUrl, SessionParams.buildLoginParams(info), false, titleName = titleName).also { gameConfig ->
                if (returnUrl.element.isNotEmpty()) {
                    (gameConfig.cookies as MutableMap<String, String>).put("return_url", if (AppConfig.appMode > 1) returnUrl.element else "https://www.default.example/")
                }
            }
        }
    }

    private class ToolBarMapper(private val webKey: String) : Function<GameConfig, GameConfig> {
        override fun apply(it: GameConfig): GameConfig {
            // webKey must equal an enum constant name exactly. Deposit-type pages get back, home
            // and balance; BankFirst gets back and home; any other key gets only a back button.
            // The config is changed in place and returned.
            it.toolBarType = when (webKey) {
                DepositPage.Deposit.name,
                DepositPage.PayFast.name,
                DepositPage.PayCompany.name,
                DepositPage.GouBauDeposit.name,
                DepositPage.CryptoDeposit.name,
                DepositPage.CGPay.name -> ToolBarType.MEMBER_BACK_HOME_BALANCE

                DepositPage.BankFirst.name -> ToolBarType.MEMBER_BACK_HOME

                else -> ToolBarType.ONLY_BACK
            }
            return it
        }
    }
}
