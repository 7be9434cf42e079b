package bbin.mobile.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import bbin.mobile.data.source.local.activity.ActivityDao
import bbin.mobile.data.source.local.activity.ActivityEntity
import bbin.mobile.data.source.local.activity.BBActivityDao
import bbin.mobile.data.source.local.activity.BBActivityEntity
import bbin.mobile.data.source.local.activity.PreActivityDao
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.balance.BalanceDao
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.banner.BannerDao
import bbin.mobile.data.source.local.banner.BannerEntity
import bbin.mobile.data.source.local.basic.CommonInfoEntity
import bbin.mobile.data.source.local.basic.MailEntity
import bbin.mobile.data.source.local.basic.MemberDao
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.MemberUrlEntity
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryDao
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.casinosort.CasinoOrderDao
import bbin.mobile.data.source.local.casinosort.CasinoOrderEntity
import bbin.mobile.data.source.local.config.ConfigDao
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataDao
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.deposit.DepositDao
import bbin.mobile.data.source.local.deposit.TransferListEntity
import bbin.mobile.data.source.local.domain.DomainDao
import bbin.mobile.data.source.local.domain.DomainEntity
import bbin.mobile.data.source.local.example.dao.RepositoryDao
import bbin.mobile.data.source.local.example.entity.RepositoryEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActicityLabelDao
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingDao
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity
import bbin.mobile.data.source.local.independent.IndependentDao
import bbin.mobile.data.source.local.independent.IndependentEntity
import bbin.mobile.data.source.local.link.LinkDao
import bbin.mobile.data.source.local.link.LinkEntity
import bbin.mobile.data.source.local.lobby.ProductListDao
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.data.source.local.lobbyType.LobbyTypeDao
import bbin.mobile.data.source.local.lobbyType.LobbyTypeEntity
import bbin.mobile.data.source.local.login.UserLoginDao
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.data.source.local.message.UserMsgEntity
import bbin.mobile.data.source.local.message.UserNewsAndMessageDao
import bbin.mobile.data.source.local.message.UserNewsEntity
import bbin.mobile.data.source.local.news.NewsDao
import bbin.mobile.data.source.local.news.NewsEntity
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataDao
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedDao
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity
import bbin.mobile.data.source.local.recommend.RecommendDao
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.data.source.local.record.BetAmountEntity
import bbin.mobile.data.source.local.record.RecordDao
import bbin.mobile.data.source.local.register.RegisterDao
import bbin.mobile.data.source.local.register.RegisterEntity

/**
 * Room stores an identity hash of this schema in the database file. Any change to the entities
 * list or to an entity's columns must raise version. Otherwise, opening an existing file throws
 * IllegalStateException. The builder then needs a migration from 23 or a destructive fallback.
 * exportSchema = false means no schema JSON is written, so migrations cannot be checked against an
 * exported schema history.
 */
@Database(
    exportSchema = false, version = 23, entities = [RepositoryEntity::class, BannerEntity::class,
        ConfigEntity::class, SideMenuEntity::class, FooterMenuEntity::class, MiddleMenuEntity::class,
        NewsEntity::class, BalanceEntity::class, ProductListEntity::class, CasinoCategoryEntity::class,
        IndependentEntity::class, UserNewsEntity::class, MemberEntity::class, MailEntity::class,
        CommonInfoEntity::class, RecommendEntity::class, ActivityEntity::class, MemberUrlEntity::class,
        CasinoOrderEntity::class, BetAmountEntity::class, TransferListEntity::class, UserMsgEntity::class,
        UserLoginEntity::class, RegisterEntity::class, RecentlyPlayedEntity::class, BBActivityEntity::class,
        DomainEntity::class, LinkEntity::class, LobbyTypeEntity::class, GameNameMappingEntity::class,
        ActivityLabelEntity::class, DefaultDataEntity::class, DefaultDataImgEntity::class, PreActivityEntity::class,
        PayCompanyUserDataEntity::class, PushSwitchEntity::class]
)
/**
 * Registered at database level, so every entity and DAO here may use the types Converters handles.
 * Each such value is saved in a single TEXT column.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates each getter's implementation at compile time. Every table a DAO queries must
     * belong to an entity in the list above, or compilation fails.
     */
    abstract fun repositoryDao(): RepositoryDao
    abstract fun bannerDao(): BannerDao
    abstract fun configDao(): ConfigDao
    abstract fun newsDao(): NewsDao
    abstract fun balanceDao(): BalanceDao
    abstract fun productListDao(): ProductListDao
    abstract fun casinoCategoryDao(): CasinoCategoryDao
    abstract fun independentDao(): IndependentDao
    abstract fun messageDao(): UserNewsAndMessageDao
    abstract fun memberDao(): MemberDao
    abstract fun recommendDao(): RecommendDao
    abstract fun activityDao(): ActivityDao
    abstract fun casinoOrderDao(): CasinoOrderDao
    abstract fun recordDao(): RecordDao
    abstract fun depositDao(): DepositDao
    abstract fun userLoginDao(): UserLoginDao
    abstract fun registerDao(): RegisterDao
    abstract fun recentlyPlayedDao(): RecentlyPlayedDao
    abstract fun bbActivityDao(): BBActivityDao
    abstract fun domainDao(): DomainDao
    abstract fun linkDao(): LinkDao
    abstract fun lobbyTypeDao(): LobbyTypeDao
    abstract fun gameNameMappingDao(): GameNameMappingDao
    abstract fun activityLabelDao(): ActicityLabelDao
    abstract fun defaultDataDao(): DefaultDataDao
    abstract fun defaultDataImgDao(): DefaultDataImgDao
    abstract fun preActivityDao(): PreActivityDao
    abstract fun payCompanyUserDataDao(): PayCompanyUserDataDao
}
