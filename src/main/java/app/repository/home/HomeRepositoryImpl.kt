/*
 * Keeps the home screen's local cache in step with the home API. Each insert-style method fetches
 * one remote resource, maps it to Room entities under AppConfig.separator or the guest-aware key
 * from getDomainKey, and replaces the old rows. The get-style methods then read those rows as
 * LiveData, Single or plain lists. When sharedSource.isApiHallGroup is set, several methods skip
 * the network and emit fixed placeholder values. Readers and writers must build the same domain
 * key, or reads find nothing.
 */
package app.repository.home

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import app.di.AppConfig
import app.login.LoginRepository
import app.model.NavigationTarget
import app.model.Shortcut
import app.model.toApiBoolean
import app.navigation.promotion.AnalyticsTracker
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.data.api.home.HomeApi
import bbin.mobile.data.api.home.NoticeResponse
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.api.home.config.CustomMenuResponse
import bbin.mobile.data.api.login.password.IgnorePwdChgRequest
import bbin.mobile.data.api.login.password.IgnorePwdChgResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.banner.BannerDao
import bbin.mobile.data.source.local.banner.BannerEntity
import bbin.mobile.data.source.local.config.ConfigDao
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActicityLabelDao
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.data.source.local.link.LinkDao
import bbin.mobile.data.source.local.link.LinkEntity
import bbin.mobile.data.source.local.lobbyType.LobbyTypeDao
import bbin.mobile.data.source.local.news.NewsDao
import bbin.mobile.data.source.local.news.NewsEntity
import bbin.mobile.extension.utils.AppCtrlUtils
import com.game6.`in`.r1.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class HomeRepositoryImpl(
    private val context: Context,
    private val homeApi: HomeApi,
    private val userRepository: LoginRepository,
    private val bannerDao: BannerDao,
    private val configDao: ConfigDao,
    private val newsDao: NewsDao,
    private val linkDao: LinkDao,
    lobbyTypeDao: LobbyTypeDao,
    private val activityLabelDao: ActicityLabelDao,
    private val defaultDataImgDao: DefaultDataImgDao,
    private val sharedSource: SharedPreferenceDataSource
) : HomeRepository {

    /**
     * RxJava mapper that turns the single link string from homeApi.getEasyLink into a LinkEntity
     * keyed by AppConfig.separator, so getEasyLink(AppConfig.separator) can read it back.
     */
    object EasyLinkMapper : Function<String, LinkEntity> {
        override fun apply(t: String): LinkEntity {
            return LinkEntity(
                domainCode = AppConfig.separator,
                link = t
            )
        }
    }

    override fun getActivityLabels(): LiveData<List<ActivityLabelEntity>> =
        activityLabelDao.getGameLabelInfo()

    override fun getEasyLink(domainCode: String): LiveData<LinkEntity> = linkDao.getLink(domainCode)



    override fun getDefaultDataImgList(): LiveData<List<DefaultDataImgEntity>> {
        return defaultDataImgDao.getDefaultDataImgList()
    }

    override fun getDefaultDataImgListDirectly(): List<DefaultDataImgEntity> {
        return defaultDataImgDao.getDefaultDataImgListDirectly()
    }

    /**
     * The row is looked up by getDomainKey rather than by the argument, so a guest session and a
     * signed-in session read separate config rows.
     */
    override fun getConfig(domainCode: String): LiveData<ConfigEntity> =
        configDao.getConfig(getDomainKey())


    /**
     * Downloads the rotating banners and replaces every stored banner with them, recording the
     * same payload in Crashlytics custom keys so a crash report shows what was shown.
     */
    override fun insertNews2(): Observable<List<Long>> {
        val info = userRepository.getUserSid()
        val userId = info.userID
        val sid = info.sid
        val lang = AppCtrlUtils.appCtrlGetLanguage()

        FirebaseCrashlytics.getInstance().setCustomKey("getBannerInfo", "userID: $userId, lang: $lang, domainCode: ${AppConfig.separator}")
        // Runs for each banner response: it logs, maps to BannerEntity, updates the
        // password-change switch, then clears and rewrites the banner table.
        return homeApi.getBannerInfo(userId, sid).flatMap {
            it.rotate.forEach { banner ->
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "BannerRotate[${banner.title}]",
                    "path: ${banner.path}, subGameId: ${banner.subGameId}, openLink: {${banner.openLink}}"
                )
            }

            // Banner indices are the response order as strings, starting at zero: three rotate
            // items become "0", "1" and "2".
            var index = 0
            val banners = it.rotate.map { rotate ->
                BannerEntity(
                    index = (index++).toString(),
                    title = rotate.title,
                    domainCode = AppConfig.separator,
                    subGameId = rotate.subGameId,
                    imgUrlTw = rotate.image.size640X225.zh_tw,
                    imgUrlCn = rotate.image.size640X225.zh_cn,
                    imgUrlUs = rotate.image.size640X225.en,
                    openLink = rotate.openLink,
                    path = rotate.path,
                    openType = rotate.openType,
                    delay = rotate.delay
                )
            }
            // The banner response also carries the password-change flag, so the login repository
            // is updated as a side effect of refreshing banners.
            userRepository.setSwitch(it.chg_passwd)
            // deleteAll runs before the insert, so banners missing from the new response
            // disappear. An empty rotate list leaves the table empty.
            bannerDao.deleteAll()
            bannerDao.insertBanner(ArrayList(banners)).toObservable()
        }
    }

    /**
     * Fetches the easy link and stores it. In an API hall group it emits 0 and does no network or
     * database work.
     */
    override fun insertNotice(): Observable<Long> {

        return if (sharedSource.isApiHallGroup) {
            Observable.just(0.toLong())
        } else
            homeApi.getEasyLink().map(EasyLinkMapper).flatMap {
                linkDao.insertLink(it).toObservable()
            }
    }

    /**
     * Guest sessions get a suffixed key: if AppConfig.separator is "X", a guest uses "X_guest" and
     * a signed-in user uses "X". Each call reads the current sid again.
     */
    private fun getDomainKey(): String {
        return if (userRepository.getUserSid().sid == "guest")
            AppConfig.separator + "_guest"
        else AppConfig.separator
    }

    /**
     * Replaces the cached news for this domain and emits the inserted row ids. An API hall group
     * gets a single 0 id without any request.
     */
    override fun getLinkIds(userID: String, sid: String): Single<List<Long>> {
        return if (sharedSource.isApiHallGroup) {
            Single.just(listOf(0L))
        } else
            homeApi.getNews(userID, sid).flatMap {
                val result = mutableListOf<NewsEntity>()
                // A null messageData adds nothing, but the delete below still runs, which leaves
                // the news table empty for this domain.
                it.messageData?.forEach { entity ->
                    result.add(
                        NewsEntity(
                            tag = AppConfig.separator + entity.contents,
                            domainCode = AppConfig.separator,
                            contents = entity.contents
                        )
                    )
                }
                // Only rows for this domainCode are removed; the tag is the separator joined to
                // the contents, so repeated identical contents share a tag.
                newsDao.deleteNews(AppConfig.separator)
                newsDao.insertNews(result)
            }

    }


    /**
     * Fetches the server config and writes it only when it differs from the stored row, emitting 0
     * when nothing was written.
     */
    @SuppressLint("CheckResult")
    override fun insertConfig2(sid: String): Observable<Long> {
        val domainCode = AppConfig.separator
        // Modes 3 and 4 are swapped for the request: appMode 3 sends type "4", appMode 4 sends
        // "3", and any other mode, such as 5, is sent unchanged.
        val type = when (AppConfig.appMode) {
            3 -> {
                4
            }
            4 -> {
                3
            }
            else -> AppConfig.appMode
        }
        val params = mapOf<String, String>(
            Pair("type", type.toString()),
            Pair("domainCode", domainCode),
            Pair("sid", sid),
            Pair("lang", AppCtrlUtils.appCtrlGetLanguage()),
        )
        // The local row is read once, before the request, and is compared against the response
        // when it arrives.
        val local = configDao.getDirectConfig(getDomainKey())
        return homeApi.getConfigInfo(params)
            .flatMap {
                // The stored server value is put into the candidate first, so a change in the
                // server field alone counts as equal and does not trigger a write. trackOrder runs
                // on every response, whether or not it is written.
                val newConfig = ConfigEntity(
                    getDomainKey(),
                    ConfigData(
                        order = it.order,
                        server = local?.configData?.server ?: it.server,
                        orderList = it.orderList,
                        it.marqueeSpeed
                    )
                ).also { new ->
                    AnalyticsTracker.GameTracker.trackOrder(new.configData.order)
                }
                // Equality is by toString of the whole entity, so it relies on ConfigEntity and
                // ConfigData producing content-based strings.
                return@flatMap if (local != null && local.toString() == newConfig.toString()) {
                    Observable.just(0L)
                } else {
                    // Once a write is needed, the fresh server value replaces the one copied from
                    // the local row.
                    newConfig.configData.server = it.server
                    configDao.insertConfig(newConfig).toObservable()
                }
            }
    }
    override fun getVipCountdown(): Single<VipCountdownResponse> {
        val info = userRepository.getUserSid()
        return homeApi.getVipCountdown(info.userID, info.sid)
    }
    override fun getBanners(): LiveData<List<BannerEntity>> = bannerDao.getBanner(AppConfig.separator)

    override fun getNewsList(): LiveData<List<NewsEntity>> = newsDao.getNews(AppConfig.separator)

    /**
     * The three menu readers are synchronous Room queries keyed by getDomainKey, so they must run
     * off the main thread and see only what getCustomMenu last stored for that key.
     */
    override fun getMiddleMenus(): List<MiddleMenuEntity> =
        configDao.getMiddleMenuDirectly(getDomainKey())


    override fun getSideMenus(): List<SideMenuEntity> {
        return configDao.getSideMenuDirectly(getDomainKey())
    }

    override fun getFooterMenus(): List<FooterMenuEntity> {
        return configDao.getFooterMenuDirectly(getDomainKey())
    }

    override fun getAwardAdv(): Observable<AwardAdvResponse> {
        val info = userRepository.getUserSid()
        val params = mapOf<String, String>(
            Pair("domainCode", AppConfig.separator),
            Pair("lang", AppCtrlUtils.appCtrlGetLanguage())
        )
        return homeApi.getAwardAdv(info.userID, info.sid, params)
    }

    /**
     * Loads the custom menu, normalises the footer so it holds a home entry, and replaces all
     * three stored menu tables before passing the response on unchanged.
     */
    override fun getCustomMenu(): Observable<CustomMenuResponse> {
        val info = userRepository.getUserSid()
        val params = mapOf<String, String>(
            Pair("domainCode", AppConfig.separator),
            Pair("lang", AppCtrlUtils.appCtrlGetLanguage())
        )
        val domainKey = getDomainKey()
        val source =
            when {
                // An API hall group gets a built-in response with empty footer and middle menus
                // and one member-centre side item, so the storing code below still runs.
                sharedSource.isApiHallGroup -> {
                    Observable.just(
                        CustomMenuResponse(
                            footerMenu = mutableListOf(),
                            middleMenu = mutableListOf(),
                            sideMenu = mutableListOf(
                                CustomMenuResponse.SideMenu(
                                    "N",
                                    "mcenter",
                                    "/infe/mcenter/#/mobile",
                                    context.getString(R.string.label_member)
                                )
                            ),
                            widthMode = CustomMenuResponse.WidthModeEnum.FULL.mode,
                            canSwitchHand = "N",
                        )
                    )
                }
                else -> homeApi.fetchCustomMenuInfo(info.userID, info.sid, params)
            }

        return source.map { response ->
            val footerMenuEntities = mutableListOf<FooterMenuEntity>()
            val middleMenuEntities = mutableListOf<MiddleMenuEntity>()
            val sideMenuEntities = mutableListOf<SideMenuEntity>()

            // hasHome is false only when the footer list exists and has no item whose key equals
            // the Home route.
            val hasHome = response.footerMenu?.any {
                it.item == NavigationTarget.Home.route
            }
            if (hasHome == false) {
                // A footer with fewer than five items gets home appended, so three items become
                // four with home last. Five or more items instead have their first entry
                // overwritten in place with the home values, which keeps the count unchanged.
                response.footerMenu.apply {
                    if (this.size < 5) {
                        add(
                            CustomMenuResponse.FooterMenu(
                                "",
                                "default",
                                "",
                                "N",
                                "home",
                                "/m/new/",
                                context.getString(R.string.label_home)
                            )
                        )
                    } else {
                        this[0].let {
                            it.iconPressUrl = ""
                            it.iconType = "default"
                            it.iconUrl = ""
                            it.isCustom = "N"
                            it.item = "home"
                            it.link = "/m/new/"
                            it.title = context.getString(R.string.label_home)
                        }
                    }
                }
            }

            // Each menu entity takes the item key as both its first field and its item field, and
            // domainKey as its key, so guest and signed-in menus are stored apart.
            response.footerMenu.forEach {
                footerMenuEntities.add(with(it) {
                    FooterMenuEntity(item, domainKey, iconPressUrl, iconType, iconUrl, isCustom, item, link, title)
                })
            }

            response.middleMenu.forEach {
                middleMenuEntities.add(with(it) {
                    MiddleMenuEntity(item, domainKey, isCustom, item, link, title)
                })
            }

            response.sideMenu.forEach {
                sideMenuEntities.add(with(it) {
                    SideMenuEntity(item, domainKey, isCustom, item, link, title)
                })
            }

            // The switch-hand entry is added after the server's side items, so it is always last.
            // It is stored under domainKey, like the other side items.
            if (response.canSwitchHand.toApiBoolean()) {
                if ("v6" == "v5" || "v6" == "v6") {
                    // 切換版本
                    sideMenuEntities.add(
                        SideMenuEntity(
                            AppConfig.separator,
                            domainKey,
                            "N",
                            Shortcut.SwitchHand.key,
                            "",
                            context.getString(R.string.switch_hand)
                        )
                    )
                }
            }

            // Each table is cleared with a delete-all before its insert, so menus stored under the
            // other domain key are removed as well. This write runs inside map on whatever
            // scheduler the caller subscribes on.
            configDao.deleteAllMiddleMenuInfo()
            configDao.insertMiddleMenu(middleMenuEntities)
            configDao.deleteAllFooterMenuInfo()
            configDao.insertFooterMenu(footerMenuEntities)
            configDao.deleteAllSideMenuInfo()
            configDao.insertSideMenu(sideMenuEntities)

            return@map response
        }
    }

    /**
     * Reads the config as a Single by getDomainKey. As in getConfig, the argument is not used for
     * the lookup.
     */
    override fun fetchConfig(domainCode: String): Single<ConfigEntity> {
        return configDao.getConfigforSingle(getDomainKey())
    }

    /**
     * Throws NullPointerException when no config row exists for the current domain key, so it
     * needs insertConfig2 to have stored one first.
     */
    override fun getLocalConfig(): ConfigEntity {
        return configDao.getDirectConfig(getDomainKey())!!
    }

    override fun ignorePassword(ignorePwdChgRequest: IgnorePwdChgRequest): Observable<IgnorePwdChgResponse> {
        val info = userRepository.getUserSid()
        return homeApi.loginIgnorePwdChg(info.userID, info.sid, ignorePwdChgRequest)
    }

    /**
     * An API hall group gets a closed notice with open set to "N" and no content. Other users
     * request only the first page in the current language.
     */
    override fun getNotice(): Single<NoticeResponse> {
        return if (sharedSource.isApiHallGroup) {
            Single.just(
                NoticeResponse(
                    open = "N",
                    width = "",
                    height = "",
                    recurrence = null,
                    recurrence_m = null,
                    color = null,
                    content = emptyList()
                )
            )
        } else {
            val info = userRepository.getUserSid()
            homeApi.getNotice(info.userID, info.sid, mapOf("page" to "first", "lang" to AppCtrlUtils.appCtrlGetLanguage()))
        }
    }

    /**
     * Despite its name, this fetches game activity labels and replaces the whole activity label
     * table.
     */
    override fun insertFooterMenus(): Observable<List<Long>> {
        val params = mapOf<String, String>(
            Pair("domainCode", AppConfig.separator)
        )

        return homeApi.getLabelInfo(params).flatMap {
            val lobbyType = mutableListOf<ActivityLabelEntity>()
            // Label ids start at 1 because of the pre-increment: two labels get ids 1 and 2.
            // Banners, by contrast, start at "0".
            var index = 0
            it.forEach { entity ->
                lobbyType.add(
                    ActivityLabelEntity(
                        labelId = ++index,
                        gameKind = entity.gameKind,
                        title = entity.title,
                        type = entity.type,
                        currency = entity.currency,
                        startDate = entity.startDate,
                        endDate = entity.endDate,
                        blockHall = entity.blockHall
                    )
                )
            }
            // Clearing before inserting means labels dropped by the server vanish locally, and an
            // empty response leaves no labels.
            activityLabelDao.deleteAll()
            activityLabelDao.insertGameLabelInfo(lobbyType.toList()).toObservable()
        }
    }
}
