/*
 * Declares the home screen's data access, grouped by feature, in three styles: LiveData for values
 * the UI observes, RxJava Single or Observable for one-shot fetches and inserts, and plain return
 * values for synchronous reads.
 */
package app.repository.home

import io.reactivex.Observable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.data.api.home.NoticeResponse
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.api.home.config.CustomMenuResponse
import bbin.mobile.data.api.login.password.IgnorePwdChgRequest
import bbin.mobile.data.api.login.password.IgnorePwdChgResponse
import bbin.mobile.data.source.local.banner.BannerEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.data.source.local.link.LinkEntity
import bbin.mobile.data.source.local.news.NewsEntity

interface HomeRepository {

    // Config
    fun getConfig(name: String): LiveData<ConfigEntity>
    /**
     * fetchConfig takes a level and returns a Single, while getLocalConfig returns a ConfigEntity
     * directly, so its caller waits until one is available.
     */
    fun fetchConfig(level: String): Single<ConfigEntity>
    fun getLocalConfig(): ConfigEntity
    fun insertConfig2(updateDate: String): Observable<Long>

    // banner
    fun getBanners(): LiveData<List<BannerEntity>>

    // notice
    fun getNotice(): Single<NoticeResponse>
    /**
     * insertNotice, insertNews2 and insertFooterMenus take no data, so what they store comes from
     * the implementation; each emits Long results.
     */
    fun insertNotice(): Observable<Long>

    // news
    fun insertNews2(): Observable<List<Long>>
    fun getNewsList(): LiveData<List<NewsEntity>>

    // gameLabel
    fun getActivityLabels(): LiveData<List<ActivityLabelEntity>>

    // easy link
    fun getEasyLink(code: String): LiveData<LinkEntity>
    fun getLinkIds(group: String, enable: String): Single<List<Long>>

    // side menu
    fun getCustomMenu(): Observable<CustomMenuResponse>
    /**
     * getSideMenus, getMiddleMenus and getFooterMenus return lists directly rather than through a
     * stream.
     */
    fun getSideMenus(): List<SideMenuEntity>

    // middle menu (home)
    fun getMiddleMenus(): List<MiddleMenuEntity>

    // footer menu
    fun getFooterMenus(): List<FooterMenuEntity>
    fun insertFooterMenus(): Observable<List<Long>>

    // defaultData img
    fun getDefaultDataImgList(): LiveData<List<DefaultDataImgEntity>>
    /**
     * Synchronous counterpart of getDefaultDataImgList, returning the list once instead of as
     * LiveData.
     */
    fun getDefaultDataImgListDirectly(): List<DefaultDataImgEntity>

    // award adv
    fun getAwardAdv(): Observable<AwardAdvResponse>

    // password
    fun ignorePassword(body: IgnorePwdChgRequest): Observable<IgnorePwdChgResponse>

    fun getVipCountdown(): Single<VipCountdownResponse>
}
