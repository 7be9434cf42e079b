/*
 * Declares the Room database behind the app's local cache. The entity list fixes its tables,
 * Room's generated subclass implements each abstract DAO accessor, and Converters turns the
 * response objects that entities hold into TEXT columns. Below the class, one Migration object per
 * version step covers every step from 1 up to 24. When they are registered with the builder, Room
 * chains them by their start and end numbers, not by the order they are declared here, so a file
 * at version 20 runs 20 to 21, 21 to 22, 22 to 23 and 23 to 24 in turn. Most steps drop and
 * recreate a table, which empties it; a few carry rows over through a renamed temporary table.
 */
package bbin.mobile.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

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
 * IllegalStateException. The builder then needs a migration from 24 or a destructive fallback.
 * exportSchema = false means no schema JSON is written, so migrations cannot be checked against an
 * exported schema history.
 */
@Database(
    exportSchema = false, version = 24, entities = [RepositoryEntity::class, BannerEntity::class,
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
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room writes the body of each accessor below. It creates the DAO on the first call and keeps
     * it in the database instance, so later calls return the same object.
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

// 建立ActivityLabelEntity
val MIGRATION_5_6 = object : Migration(5, 6) {
    // Dropping first lets this step succeed whether or not the table exists at version 5. Any rows
    // it held are discarded.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS ActivityLabelEntity")
        // No later step touches ActivityLabelEntity. For a file upgraded from version 5 or below,
        // this column list, with its types, NOT NULL flags and key, is what Room checks against
        // the entity after the whole chain has run.
        database.execSQL("CREATE TABLE `ActivityLabelEntity` ( " +
                "`labelId` INTEGER NOT NULL, " +
                "`gameKind` TEXT, " +
                "`title` TEXT, " +
                "`type` TEXT, " +
                "`currency` TEXT, " +
                "`startDate` TEXT, " +
                "`endDate` TEXT, " +
                "`blockHall` TEXT, " +
                "PRIMARY KEY(`labelId`))")
    }
}

/**
 * Rebuilds the table created by the 2 to 3 step and adds supportTesting as NOT NULL. Because the
 * table is dropped, no DEFAULT is needed for existing rows; those rows are lost instead.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS GameNameMappingEntity")
        // This is the last step that defines GameNameMappingEntity, so it must still match the
        // current entity for any file that starts at version 4 or below.
        database.execSQL("CREATE TABLE `GameNameMappingEntity` ( " +
                "`gameKind` TEXT NOT NULL, " +
                "`nameTw` TEXT, " +
                "`nameEn` TEXT, " +
                "`nameCn` TEXT, " +
                "`nameAbb` TEXT, " +
                "`supportTesting` INTEGER NOT NULL, " +
                "PRIMARY KEY(`gameKind`))")
    }
}

// UserNewsEntity 與 BannerEntity 修改
val MIGRATION_3_4 = object : Migration(3, 4) {
    // Both tables are replaced outright, so news and banners cached before the upgrade are gone.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS user_news_entity")
        // user_news_entity is keyed by createTime alone, so two news rows with the same createTime
        // cannot both be stored.
        database.execSQL("CREATE TABLE `user_news_entity` (`createTime` TEXT NOT NULL, `userId` INTEGER NOT NULL, `isLatest` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `contents` TEXT NOT NULL, PRIMARY KEY(`createTime`))")
        // BannerEntity is rebuilt again at 13 to 14, where subGameId becomes NOT NULL. The
        // nullable form here is therefore only an intermediate state for files that pass through
        // version 4.
        database.execSQL("DROP TABLE IF EXISTS BannerEntity")
        // index is an SQL keyword, so the column name has to stay quoted in backticks in every
        // statement that names it.
        database.execSQL("CREATE TABLE `BannerEntity` (`index` TEXT NOT NULL, `title` TEXT NOT NULL, `domainCode` TEXT, `subGameId` TEXT, `imgUrlTw` TEXT, `imgUrlCn` TEXT, `imgUrlUs` TEXT, `openLink` TEXT, `path` TEXT, `openType` TEXT, `delay` TEXT, PRIMARY KEY(`index`))")
    }
}

// 建立 BalanceEntity
val MIGRATION_1_2 = object : Migration(1, 2) {
    // userID is INTEGER here. The 22 to 23 step recreates BalanceEntity with a TEXT userID, so a
    // file starting at version 1 ends with the TEXT form.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS BalanceEntity")
        // The key is uid rather than userID, so one user can have several balance rows as long as
        // each has its own uid.
        database.execSQL("CREATE TABLE `BalanceEntity` (`uid` TEXT NOT NULL, `userID` INTEGER NOT NULL, `balance` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `gameTypeName` TEXT NOT NULL, `gameTypeNameCN` TEXT, `gameTypeNameEN` TEXT, `gameTypeNameTW` TEXT, `maintain` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
    }
}

// 建立GameNameMappingEntity
val MIGRATION_2_3 = object : Migration(2, 3) {
    // Unlike its neighbours, this step has no DROP first. It therefore assumes no
    // GameNameMappingEntity table exists at version 2, because a plain CREATE TABLE throws if one
    // does, and the upgrade then fails.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `GameNameMappingEntity` (`gameKind` TEXT NOT NULL, `nameTw` TEXT, `nameEn` TEXT, `nameCn` TEXT, `nameAbb` TEXT, PRIMARY KEY(`gameKind`))")
    }
}

/**
 * Creates member_entity with exactly the definition it gets again at 8 to 9 and at 20 to 21. Each
 * of those later steps only empties the table; its shape stays the same.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS member_entity")
        database.execSQL("CREATE TABLE `member_entity` " +
                "(`account` TEXT NOT NULL, `basicData` TEXT NOT NULL, PRIMARY KEY(`account`))")
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    // DefaultDataEntity here has no is_title column. Steps 9 to 10, 15 to 16 and 16 to 17 rebuild
    // it, and each time the cached rows are discarded.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 删除旧的 DefaultDataEntity 表（如果有需要的话）
        database.execSQL("DROP TABLE IF EXISTS DefaultDataEntity")

        // 创建新的 DefaultDataEntity 表
        database.execSQL("CREATE TABLE `DefaultDataEntity` ( " +
                "`gameKind` TEXT NOT NULL, " +
                "`nameAbb` TEXT, " +
                "`nameCn` TEXT, " +
                "`nameEn` TEXT, " +
                "`nameTw` TEXT, " +
                "`guid` TEXT, " +
                "`supportTesting` INTEGER NOT NULL, " +
                "`open_method` TEXT NOT NULL, " +
                "`shortcut` TEXT," +
                "`img` TEXT," +
                "`wallet_name_cn` TEXT," +
                "`wallet_name_en` TEXT," +
                "`wallet_name_tw` TEXT, " +
                "PRIMARY KEY(`gameKind`))")

        // 删除旧的 DefaultDataImgEntity 表（如果有需要的话）
        database.execSQL("DROP TABLE IF EXISTS DefaultDataImgEntity")

        // 创建新的 DefaultDataImgEntity 表
        database.execSQL("CREATE TABLE `DefaultDataImgEntity` (" +
                "`mainKey` TEXT NOT NULL," +
                "`gameKind` TEXT NOT NULL," +
                "`imgIndex` INTEGER, " +
                "`img_URL` TEXT, " +
                "PRIMARY KEY(`mainKey`))")
    }
}

/**
 * Has the same effect as the 6 to 7 step: member_entity is emptied and keeps its shape.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS member_entity")
        database.execSQL("CREATE TABLE `member_entity` " +
                "(`account` TEXT NOT NULL, `basicData` TEXT NOT NULL, PRIMARY KEY(`account`))")
    }
}

// DefaultDataEntity 新增 is_title 欄位
val MIGRATION_9_10 = object : Migration(9, 10) {
    // Adds is_title as INTEGER NOT NULL. SQLite has no boolean type, so if the entity field is a
    // Boolean, Room stores it as 1 or 0.
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS DefaultDataEntity")
        database.execSQL("CREATE TABLE `DefaultDataEntity` ( " +
                "`gameKind` TEXT NOT NULL, " +
                "`nameAbb` TEXT, " +
                "`nameCn` TEXT, " +
                "`nameEn` TEXT, " +
                "`nameTw` TEXT, " +
                "`guid` TEXT, " +
                "`supportTesting` INTEGER NOT NULL, " +
                "`is_title` INTEGER NOT NULL, " +
                "`open_method` TEXT NOT NULL, " +
                "`shortcut` TEXT," +
                "`img` TEXT," +
                "`wallet_name_cn` TEXT," +
                "`wallet_name_en` TEXT," +
                "`wallet_name_tw` TEXT, " +
                "PRIMARY KEY(`gameKind`))")
    }
}

/**
 * PreActivityEntity appears only in this step. countdown is a nullable INTEGER, so the matching
 * entity field must be nullable too, or Room's post-upgrade check fails.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 刪除舊的資料表
        database.execSQL("DROP TABLE IF EXISTS PreActivityEntity")
        // 創建新的表格
        database.execSQL("CREATE TABLE `PreActivityEntity` ( " +
                "`preview_id` INTEGER NOT NULL, " +
                "`gameKind` TEXT, " +
                "`game_kind_nickname` TEXT, " +
                "`title` TEXT, " +
                "`reward` TEXT, " +
                "`start_date` TEXT, " +
                "`end_date` TEXT, " +
                "`remind` TEXT, " +
                "`countdown` INTEGER, " +
                "PRIMARY KEY(`preview_id`))")
    }
}

/**
 * This three-column form lasts only until 21 to 22, which removes listRecommendAmount; 22 to 23
 * then turns userID into TEXT. A file at version 11 ends up with userID TEXT and listRecentBank.
 */
val MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 刪除舊的資料表
        database.execSQL("DROP TABLE IF EXISTS PayCompanyUserDataEntity")

        // 創建新的表格結構
        database.execSQL("CREATE TABLE `PayCompanyUserDataEntity` ( " +
                "`userID` INTEGER NOT NULL, " +
                "`listRecentBank` TEXT NOT NULL, " +
                "`listRecommendAmount` TEXT NOT NULL, " +
                "PRIMARY KEY(`userID`))")
    }
}

/**
 * userID is INTEGER here. The 22 to 23 step drops the table and recreates it with a TEXT userID,
 * so switch settings stored from this step onward are lost at that point.
 */
val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS PushSwitchEntity")
        database.execSQL("CREATE TABLE `PushSwitchEntity` ( " +
                "`userID` INTEGER NOT NULL, " +
                "`swMain` TEXT NOT NULL, " +
                "`swAccount` TEXT NOT NULL, " +
                "`swOffer` TEXT NOT NULL, " +
                "PRIMARY KEY(`userID`))")
    }
}
val MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The DROP runs first, so the IF NOT EXISTS on the next statement never applies and the
        // table is always created empty.
        db.execSQL("DROP TABLE IF EXISTS BannerEntity")
        // subGameId is now NOT NULL. A banner row without one is refused when the DAO inserts it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`index` TEXT NOT NULL, `title` TEXT NOT NULL, `domainCode` TEXT, `subGameId` TEXT NOT NULL, `imgUrlTw` TEXT, `imgUrlCn` TEXT, `imgUrlUs` TEXT, `openLink` TEXT, `path` TEXT, `openType` TEXT, `delay` TEXT, PRIMARY KEY(`index`))")
    }
}
/**
 * product_list_entity has no externalID column yet; the 17 to 18 step drops and recreates the
 * table to add it.
 */
val MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS product_list_entity")
        // trimIndent only removes the common leading indentation. SQLite ignores the remaining
        // newlines and spaces, so the multi-line form is equivalent to a one-line statement.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `product_list_entity` (
                `gameTag` TEXT NOT NULL,
                `productType` TEXT NOT NULL,
                `domainCode` TEXT NOT NULL,
                `appName` TEXT NOT NULL,
                `gameKind` TEXT NOT NULL,
                `gameType` TEXT NOT NULL,
                `gameHall` TEXT NOT NULL,
                `gameStatus` TEXT NOT NULL,
                `isNew` TEXT NOT NULL,
                `iconPathUrl` TEXT NOT NULL,
                PRIMARY KEY(`gameTag`)
            )
        """.trimIndent())
    }
}
/**
 * Adds the three introduce columns to DefaultDataEntity by recreating the table, so the cached
 * default data must be written again afterwards.
 */
val MIGRATION_15_16 = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 刪除舊的表
        database.execSQL("DROP TABLE IF EXISTS DefaultDataEntity")

        // 創建新的表
        database.execSQL("CREATE TABLE `DefaultDataEntity` ( " +
                "`gameKind` TEXT NOT NULL, " +
                "`nameAbb` TEXT, " +
                "`nameCn` TEXT, " +
                "`nameEn` TEXT, " +
                "`nameTw` TEXT, " +
                "`guid` TEXT, " +
                "`supportTesting` INTEGER NOT NULL, " +
                "`is_title` INTEGER NOT NULL, " +
                "`open_method` TEXT NOT NULL, " +
                "`shortcut` TEXT, " +
                "`img` TEXT, " +
                "`wallet_name_cn` TEXT, " +
                "`wallet_name_en` TEXT, " +
                "`wallet_name_tw` TEXT, " +
                "`introduceCn` TEXT, " +
                "`introduceEn` TEXT, " +
                "`introduceTw` TEXT, " +
                "PRIMARY KEY(`gameKind`))"
        )
    }
}
val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS DefaultDataEntity")
        // This is the final definition of DefaultDataEntity; categoryKey is the only change from
        // the 15 to 16 step. Any new entity field needs another version bump and another step;
        // editing this string alone changes nothing for files already past version 17.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `DefaultDataEntity` (" +
                    "`gameKind` TEXT NOT NULL, " +
                    "`nameAbb` TEXT, " +
                    "`nameCn` TEXT, " +
                    "`nameEn` TEXT, " +
                    "`nameTw` TEXT, " +
                    "`guid` TEXT, " +
                    "`supportTesting` INTEGER NOT NULL, " +
                    "`is_title` INTEGER NOT NULL, " +
                    "`open_method` TEXT NOT NULL, " +
                    "`shortcut` TEXT, " +
                    "`img` TEXT, " +
                    "`wallet_name_cn` TEXT, " +
                    "`wallet_name_en` TEXT, " +
                    "`wallet_name_tw` TEXT, " +
                    "`introduceCn` TEXT, " +
                    "`introduceEn` TEXT, " +
                    "`introduceTw` TEXT, " +
                    "`categoryKey` TEXT, " + // 新增 categoryKey 字段
                    "PRIMARY KEY(`gameKind`))"
        )
    }
}
val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS product_list_entity")
        // Final shape of product_list_entity, with externalID added and NOT NULL. It is still
        // keyed by gameTag, so two products with the same gameTag replace or reject each other,
        // depending on the DAO's insert strategy.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `product_list_entity` (
                `gameTag` TEXT NOT NULL,
                `productType` TEXT NOT NULL,
                `domainCode` TEXT NOT NULL,
                `appName` TEXT NOT NULL,
                `gameKind` TEXT NOT NULL,
                `gameType` TEXT NOT NULL,
                `externalID` TEXT NOT NULL,
                `gameHall` TEXT NOT NULL,
                `gameStatus` TEXT NOT NULL,
                `isNew` TEXT NOT NULL,
                `iconPathUrl` TEXT NOT NULL,
                PRIMARY KEY(`gameTag`)
            )
        """.trimIndent())
    }
}

/**
 * Rebuilds three game tables in one step, so category, recommendation and recently-played rows all
 * start empty at version 19.
 */
val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 刪除 casino_category_entity 表格並重新創建
        db.execSQL("DROP TABLE IF EXISTS casino_category_entity")
        // Keyed by tag alone at this version; the 23 to 24 step widens the key to tag plus
        // domainCode.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS casino_category_entity (
                tag TEXT NOT NULL,
                domainCode TEXT NOT NULL,
                type TEXT NOT NULL,
                sort TEXT NOT NULL,
                categoryName TEXT NOT NULL,
                gameType TEXT NOT NULL,
                gameKind TEXT NOT NULL,
                externalID TEXT NOT NULL,
                appName TEXT NOT NULL,
                gameHall TEXT NOT NULL,
                gameStatus TEXT NOT NULL,
                iconPathUrl TEXT NOT NULL,
                isTitle INTEGER NOT NULL,
                PRIMARY KEY(tag)
            )
        """.trimIndent())

        // 刪除 recommend_entity 表格並重新創建
        db.execSQL("DROP TABLE IF EXISTS recommend_entity")
        // recommend_entity is keyed by gameType, so only one recommended game per gameType can be
        // held at a time.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS recommend_entity (
                category TEXT NOT NULL,
                domainCode TEXT NOT NULL,
                appName TEXT NOT NULL,
                gameHall TEXT NOT NULL,
                gameKind TEXT NOT NULL,
                externalID TEXT NOT NULL,
                gameStatus TEXT NOT NULL,
                gameType TEXT NOT NULL,
                iconPath TEXT NOT NULL,
                PRIMARY KEY(gameType)
            )
        """.trimIndent())

        // 刪除 recently_played_entity 表格並重新創建
        db.execSQL("DROP TABLE IF EXISTS recently_played_entity")
        // userId is INTEGER here. The 22 to 23 step renames this column to userID and turns it
        // into TEXT, copying the rows it holds then.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS recently_played_entity (
                gameTag TEXT NOT NULL,
                userId INTEGER NOT NULL,
                gameKind TEXT NOT NULL,
                gameType TEXT NOT NULL,
                externalID TEXT NOT NULL,
                appName TEXT NOT NULL,
                gameHall TEXT NOT NULL,
                gameStatus TEXT NOT NULL,
                iconPathUrl TEXT NOT NULL,
                timestamp INTEGER NOT NULL,
                PRIMARY KEY(gameTag)
            )
        """.trimIndent())
    }
}

val MIGRATION_19_20 = object : Migration(19, 20) {
    // Both activity tables are emptied and recreated. Data and BBActivity are plain TEXT, so any
    // object field stored in them has to go through a Converters pair as JSON.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 刪除舊表
        database.execSQL("DROP TABLE IF EXISTS `activity_entity`")

        // 創建新表
        database.execSQL(
            """
            CREATE TABLE `activity_entity` (
                `Name` TEXT NOT NULL,
                `GameKind` TEXT NOT NULL,
                `Data` TEXT NOT NULL,
                PRIMARY KEY(`Name`)
            )
        """.trimIndent()
        )

        // 刪除舊表
        database.execSQL("DROP TABLE IF EXISTS `activity_bb_entity`")

        // 創建新表
        database.execSQL(
            """
            CREATE TABLE `activity_bb_entity` (
                `DomainCode` TEXT NOT NULL,
                `BBActivity` TEXT NOT NULL,
                PRIMARY KEY(`DomainCode`)
            )
        """.trimIndent()
        )
    }
}

val MIGRATION_20_21 = object : Migration(20, 21) {
    // interest_balance_entity is dropped without a replacement, so its rows and the table itself
    // are gone after this step.
    override fun migrate(db: SupportSQLiteDatabase) {
        // 刪除舊表
        db.execSQL("DROP TABLE IF EXISTS `interest_balance_entity`")

        // 重新建立表格
        db.execSQL("DROP TABLE IF EXISTS member_entity")
        // member_entity keeps the same definition as before, so this step only clears it.
        db.execSQL(
            """
        CREATE TABLE `member_entity` (
            `account` TEXT NOT NULL,
            `basicData` TEXT NOT NULL,
            PRIMARY KEY(`account`)
        )
    """.trimIndent()
        )

        db.execSQL("DROP TABLE IF EXISTS user_msg")
        // user_msg is created with userId as INTEGER. Step 22 to 23 drops and recreates it with a
        // TEXT userID instead of copying, so messages stored between versions 21 and 22 are
        // discarded.
        db.execSQL(
            """
        CREATE TABLE IF NOT EXISTS `user_msg` (
            `msgId` INTEGER NOT NULL,
            `userId` INTEGER NOT NULL,
            `msgType` TEXT NOT NULL,
            `startTime` TEXT NOT NULL,
            `endTime` TEXT NOT NULL,
            `subject` TEXT NOT NULL,
            `content` TEXT NOT NULL,
            `readStatus` TEXT NOT NULL,
            `dataSource` TEXT NOT NULL,
            `canReply` TEXT NOT NULL,
            `isSelected` INTEGER NOT NULL,
            PRIMARY KEY(`msgId`)
        )
    """.trimIndent()
        )
    }
}
val MIGRATION_21_22 = object : Migration(21, 22) {
    // SQLite on older Android versions has no ALTER TABLE DROP COLUMN. The table is therefore
    // rebuilt: rename the old one, create the new shape under the original name, copy the rows,
    // and drop the old one. The rename needs PayCompanyUserDataEntity to exist already, which the
    // 11 to 12 step ensures for files that pass through it.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Step 1: 備份舊表格
        database.execSQL("ALTER TABLE `PayCompanyUserDataEntity` RENAME TO `PayCompanyUserDataEntity_temp`")

        // Step 2: 刪除不需要的欄位
        database.execSQL(
            "CREATE TABLE `PayCompanyUserDataEntity` ( " +
                    "`userID` INTEGER NOT NULL, " +
                    "`listRecentBank` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )
        // Copies only the two columns that survive. A row with userID 7 keeps userID 7 and its
        // listRecentBank; its listRecommendAmount value is lost.
        database.execSQL(
            "INSERT INTO `PayCompanyUserDataEntity` (`userID`, `listRecentBank`) " +
                    "SELECT `userID`, `listRecentBank` FROM `PayCompanyUserDataEntity_temp`"
        )
        // The temporary table may be dropped only after the copy above has finished; dropping it
        // earlier would lose every row.
        database.execSQL("DROP TABLE IF EXISTS `PayCompanyUserDataEntity_temp`")
    }
}
val MIGRATION_22_23 = object : Migration(22, 23) {
    // Changes userID to TEXT in twelve tables. Three of them, PayCompanyUserDataEntity,
    // user_login_entity and recently_played_entity, keep their rows through a temporary copy; the
    // other nine are dropped and recreated empty. This step expects PayCompanyUserDataEntity to
    // have the two-column form left by 21 to 22, so the two must run in that order.
    override fun migrate(database: SupportSQLiteDatabase) {
        // 1. PayCompanyUserDataEntity: userID -> String
        database.execSQL("ALTER TABLE `PayCompanyUserDataEntity` RENAME TO `PayCompanyUserDataEntity_temp`")
        // SQLite cannot change a column's declared type in place, so the table is recreated under
        // its original name with userID as TEXT.
        database.execSQL(
            "CREATE TABLE `PayCompanyUserDataEntity` ( " +
                    "`userID` TEXT NOT NULL, " +
                    "`listRecentBank` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )
        // Inserting INTEGER values into a TEXT-affinity column converts them to text. A userID of
        // 1001 is stored as '1001', so later lookups by the String "1001" match it.
        database.execSQL(
            "INSERT INTO `PayCompanyUserDataEntity` (`userID`, `listRecentBank`) " +
                    "SELECT `userID`, `listRecentBank` FROM `PayCompanyUserDataEntity_temp`"
        )
        // Dropped only after the copy, for the same reason as in the 21 to 22 step.
        database.execSQL("DROP TABLE IF EXISTS `PayCompanyUserDataEntity_temp`")

        // 2. BalanceEntity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `BalanceEntity`")
        // BalanceEntity is not copied, so balances cached before the upgrade are discarded and the
        // table starts empty.
        database.execSQL(
            "CREATE TABLE `BalanceEntity` (" +
                    "`uid` TEXT NOT NULL, " +
                    "`userID` TEXT NOT NULL, " +
                    "`balance` TEXT NOT NULL, " +
                    "`gameKind` TEXT NOT NULL, " +
                    "`gameTypeName` TEXT NOT NULL, " +
                    "`gameTypeNameCN` TEXT, " +
                    "`gameTypeNameEN` TEXT, " +
                    "`gameTypeNameTW` TEXT, " +
                    "`maintain` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`uid`))"
        )

        // 3. common_info_entity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `common_info_entity`")
        // common_info_entity is created here without a DROP guard on the CREATE, but the DROP IF
        // EXISTS just before it ensures that the CREATE cannot meet an existing table.
        database.execSQL(
            "CREATE TABLE `common_info_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`dataCommonInfo` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )

        // 4. mail_entity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `mail_entity`")
        // Seven of the nine columns are NOT NULL. An insert whose mapped fields are null for any
        // of them fails, so the entity must declare those fields non-null.
        database.execSQL(
            "CREATE TABLE `mail_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`message` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`timeNow` TEXT NOT NULL, " +
                    "`maintain` TEXT, " +
                    "`emailAddress` TEXT NOT NULL, " +
                    "`emailStatus` INTEGER NOT NULL, " +
                    "`unfreezeTime` TEXT NOT NULL, " +
                    "`dateTime` TEXT, " +
                    "PRIMARY KEY(`userID`))"
        )

        // 5. PushSwitchEntity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `PushSwitchEntity`")
        // The push switch settings are recreated empty with a TEXT userID.
        database.execSQL(
            "CREATE TABLE `PushSwitchEntity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`swMain` TEXT NOT NULL, " +
                    "`swAccount` TEXT NOT NULL, " +
                    "`swOffer` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )

        // 6. transfer_list_entity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `transfer_list_entity`")
        // transfer_list_entity is recreated empty with a TEXT userID.
        database.execSQL(
            "CREATE TABLE `transfer_list_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`transferData` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )

        // 7. lobby_type_entity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `lobby_type_entity`")
        // lobby_type_entity is recreated empty with a TEXT userID; its type column stays INTEGER.
        database.execSQL(
            "CREATE TABLE `lobby_type_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`type` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )

        // 8. user_login_entity: userId -> userID (String)，並改名欄位
        database.execSQL("ALTER TABLE `user_login_entity` RENAME TO `user_login_entity_temp`")
        // The RENAME before this line has no IF EXISTS guard, so user_login_entity must exist at
        // version 22, or the whole upgrade fails. Only cancelAskPattern is nullable.
        database.execSQL(
            "CREATE TABLE `user_login_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`userName` TEXT NOT NULL, " +
                    "`domain` INTEGER NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`hasPattern` INTEGER NOT NULL, " +
                    "`isPing` INTEGER NOT NULL, " +
                    "`cancelAskPattern` INTEGER, " +
                    "`usePattern` INTEGER NOT NULL, " +
                    "`domainCode` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )
        // The SELECT reads the old column userId and writes it into userID; integer ids become
        // text as in step 1, so 42 becomes '42'. The columns are matched by position in the two
        // lists, so both lists must keep the same order.
        database.execSQL(
            "INSERT INTO `user_login_entity` (`userID`, `userName`, `domain`, `state`, `hasPattern`, `isPing`, `cancelAskPattern`, `usePattern`, `domainCode`) " +
                    "SELECT `userId`, `userName`, `domain`, `state`, `hasPattern`, `isPing`, `cancelAskPattern`, `usePattern`, `domainCode` FROM `user_login_entity_temp`"
        )
        // Dropped only after the copy has finished; the new user_login_entity holds all of the
        // surviving login rows.
        database.execSQL("DROP TABLE IF EXISTS `user_login_entity_temp`")

        // 9. user_msg: userId -> userID (String)
        database.execSQL("DROP TABLE IF EXISTS `user_msg`")
        // The column order differs from the 20 to 21 definition. Room's post-upgrade check matches
        // columns by name, so only the names, types, nullability and key matter.
        database.execSQL(
            "CREATE TABLE `user_msg` (" +
                    "`isSelected` INTEGER NOT NULL, " +
                    "`msgId` INTEGER NOT NULL, " +
                    "`msgType` TEXT NOT NULL, " +
                    "`userID` TEXT NOT NULL, " +
                    "`startTime` TEXT NOT NULL, " +
                    "`endTime` TEXT NOT NULL, " +
                    "`subject` TEXT NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "`readStatus` TEXT NOT NULL, " +
                    "`dataSource` TEXT NOT NULL, " +
                    "`canReply` TEXT NOT NULL, " +
                    "PRIMARY KEY(`msgId`))"
        )

        // 10. user_news_entity: userId -> userID (String)
        database.execSQL("DROP TABLE IF EXISTS `user_news_entity`")
        // Recreated empty with a TEXT userID; createTime is still the only key column.
        database.execSQL(
            "CREATE TABLE `user_news_entity` (" +
                    "`createTime` TEXT NOT NULL, " +
                    "`userID` TEXT NOT NULL, " +
                    "`isLatest` INTEGER NOT NULL, " +
                    "`isHistory` INTEGER NOT NULL, " +
                    "`contents` TEXT NOT NULL, " +
                    "PRIMARY KEY(`createTime`))"
        )

        // 11. recently_played_entity: userId -> userID (String)
        database.execSQL("ALTER TABLE `recently_played_entity` RENAME TO `recently_played_entity_temp`")
        // Recreated with a TEXT userID. The old rows are kept in recently_played_entity_temp until
        // the copy below.
        database.execSQL(
            "CREATE TABLE `recently_played_entity` (" +
                    "`gameTag` TEXT NOT NULL, " +
                    "`userID` TEXT NOT NULL, " +
                    "`gameKind` TEXT NOT NULL, " +
                    "`gameType` TEXT NOT NULL, " +
                    "`externalID` TEXT NOT NULL, " +
                    "`appName` TEXT NOT NULL, " +
                    "`gameHall` TEXT NOT NULL, " +
                    "`gameStatus` TEXT NOT NULL, " +
                    "`iconPathUrl` TEXT NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`gameTag`))"
        )
        // Each row keeps all ten values, and userId becomes the text userID. A row with userId 5
        // arrives with userID '5' and an unchanged timestamp, so the most-recent ordering
        // survives.
        database.execSQL(
            "INSERT INTO `recently_played_entity` (`gameTag`, `userID`, `gameKind`, `gameType`, `externalID`, `appName`, `gameHall`, `gameStatus`, `iconPathUrl`, `timestamp`) " +
                    "SELECT `gameTag`, `userId`, `gameKind`, `gameType`, `externalID`, `appName`, `gameHall`, `gameStatus`, `iconPathUrl`, `timestamp` FROM `recently_played_entity_temp`"
        )
        // Dropped only after the copy, so the recently played list survives the upgrade.
        database.execSQL("DROP TABLE IF EXISTS `recently_played_entity_temp`")

        // 12. bet_amount_entity: userID -> String
        database.execSQL("DROP TABLE IF EXISTS `bet_amount_entity`")
        // bet_amount_entity is not copied; bet amount data cached before the upgrade is discarded.
        database.execSQL(
            "CREATE TABLE `bet_amount_entity` (" +
                    "`userID` TEXT NOT NULL, " +
                    "`amountData` TEXT NOT NULL, " +
                    "PRIMARY KEY(`userID`))"
        )

    }
}
val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // casino_category_entity is keyed by tag and domainCode, so one domain's categories no
        // longer replace another's with the same tag. Rebuilt as a cache: the categories are
        // fetched again at the next login.
        db.execSQL("DROP TABLE IF EXISTS `casino_category_entity`")
        // The column list matches the 18 to 19 step; only the key changes. Room's check also
        // compares primary key columns and their positions, so the entity must declare the key as
        // tag first, then domainCode.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_category_entity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `type` TEXT NOT NULL, `sort` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `gameType` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `externalID` TEXT NOT NULL, `appName` TEXT NOT NULL, `gameHall` TEXT NOT NULL, `gameStatus` TEXT NOT NULL, `iconPathUrl` TEXT NOT NULL, `isTitle` INTEGER NOT NULL, PRIMARY KEY(`tag`, `domainCode`))")
    }
}
