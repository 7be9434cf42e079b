/*
 * Defines the on-disk schema of the app's Room database and hands out the data access objects that
 * read and write it. createOpenHelper wraps a RoomOpenHelper delegate whose methods create, drop
 * and check the tables, and the platform open helper calls into it when the file is first made,
 * upgraded or opened. When the file opens, the delegate stores the database handle and starts the
 * invalidation tracker from createInvalidationTracker before any registered callbacks run.
 * clearAllTables empties every table in one transaction, then checkpoints the write-ahead log and
 * compacts the file. Each DAO accessor builds its implementation on first use, passing this
 * database, and caches it in a volatile field guarded by this object's monitor.
 */
package bbin.mobile.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bbin.mobile.data.source.local.activity.ActivityDao;
import bbin.mobile.data.source.local.activity.ActivityDao_Impl;
import bbin.mobile.data.source.local.activity.BBActivityDao;
import bbin.mobile.data.source.local.activity.BBActivityDao_Impl;
import bbin.mobile.data.source.local.activity.PreActivityDao;
import bbin.mobile.data.source.local.activity.PreActivityDao_Impl;
import bbin.mobile.data.source.local.balance.BalanceDao;
import bbin.mobile.data.source.local.balance.BalanceDao_Impl;
import bbin.mobile.data.source.local.banner.BannerDao;
import bbin.mobile.data.source.local.banner.BannerDao_Impl;
import bbin.mobile.data.source.local.basic.MemberDao;
import bbin.mobile.data.source.local.basic.MemberDao_Impl;
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryDao;
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryDao_Impl;
import bbin.mobile.data.source.local.casinosort.CasinoOrderDao;
import bbin.mobile.data.source.local.casinosort.CasinoOrderDao_Impl;
import bbin.mobile.data.source.local.config.ConfigDao;
import bbin.mobile.data.source.local.config.ConfigDao_Impl;
import bbin.mobile.data.source.local.defaultData.DefaultDataDao;
import bbin.mobile.data.source.local.defaultData.DefaultDataDao_Impl;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao;
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao_Impl;
import bbin.mobile.data.source.local.deposit.DepositDao;
import bbin.mobile.data.source.local.deposit.DepositDao_Impl;
import bbin.mobile.data.source.local.domain.DomainDao;
import bbin.mobile.data.source.local.domain.DomainDao_Impl;
import bbin.mobile.data.source.local.example.dao.RepositoryDao;
import bbin.mobile.data.source.local.example.dao.RepositoryDao_Impl;
import bbin.mobile.data.source.local.gameLabelInfo.ActicityLabelDao;
import bbin.mobile.data.source.local.gameLabelInfo.ActicityLabelDao_Impl;
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingDao;
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingDao_Impl;
import bbin.mobile.data.source.local.independent.IndependentDao;
import bbin.mobile.data.source.local.independent.IndependentDao_Impl;
import bbin.mobile.data.source.local.link.LinkDao;
import bbin.mobile.data.source.local.link.LinkDao_Impl;
import bbin.mobile.data.source.local.lobby.ProductListDao;
import bbin.mobile.data.source.local.lobby.ProductListDao_Impl;
import bbin.mobile.data.source.local.lobbyType.LobbyTypeDao;
import bbin.mobile.data.source.local.lobbyType.LobbyTypeDao_Impl;
import bbin.mobile.data.source.local.login.UserLoginDao;
import bbin.mobile.data.source.local.login.UserLoginDao_Impl;
import bbin.mobile.data.source.local.message.UserNewsAndMessageDao;
import bbin.mobile.data.source.local.message.UserNewsAndMessageDao_Impl;
import bbin.mobile.data.source.local.news.NewsDao;
import bbin.mobile.data.source.local.news.NewsDao_Impl;
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataDao;
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataDao_Impl;
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedDao;
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedDao_Impl;
import bbin.mobile.data.source.local.recommend.RecommendDao;
import bbin.mobile.data.source.local.recommend.RecommendDao_Impl;
import bbin.mobile.data.source.local.record.RecordDao;
import bbin.mobile.data.source.local.record.RecordDao_Impl;
import bbin.mobile.data.source.local.register.RegisterDao;
import bbin.mobile.data.source.local.register.RegisterDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * AppDatabase implementation with 36 tables at schema version 24, exposing 28 DAOs that are each
 * built at most once. Every table name appears in five places: createAllTables, dropAllTables,
 * validateMigration, the invalidation tracker list and clearAllTables. These lists must stay in
 * step; a table missing from any one of them behaves differently from the rest only in that path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the RepositoryDao once repositoryDao() has built it, and is null until then. volatile
  // lets the unlocked null check in the accessor see an instance that another thread fully built.
  // The field is public, so code outside the accessor can assign it; the accessor builds a new
  // instance only while it reads null. The other 27 fields below follow the same pattern, each
  // filled only by its own accessor.
  public volatile RepositoryDao _repositoryDao;

  public volatile BannerDao _bannerDao;

  public volatile ConfigDao _configDao;

  public volatile NewsDao _newsDao;

  public volatile BalanceDao _balanceDao;

  public volatile ProductListDao _productListDao;

  public volatile CasinoCategoryDao _casinoCategoryDao;

  public volatile IndependentDao _independentDao;

  // Filled by messageDao(), whose name does not match the field or the type, so trace it by the
  // type UserNewsAndMessageDao.
  public volatile UserNewsAndMessageDao _userNewsAndMessageDao;

  public volatile MemberDao _memberDao;

  public volatile RecommendDao _recommendDao;

  public volatile ActivityDao _activityDao;

  public volatile CasinoOrderDao _casinoOrderDao;

  public volatile RecordDao _recordDao;

  public volatile DepositDao _depositDao;

  public volatile UserLoginDao _userLoginDao;

  public volatile RegisterDao _registerDao;

  public volatile RecentlyPlayedDao _recentlyPlayedDao;

  public volatile BBActivityDao _bBActivityDao;

  public volatile DomainDao _domainDao;

  public volatile LinkDao _linkDao;

  public volatile LobbyTypeDao _lobbyTypeDao;

  public volatile GameNameMappingDao _gameNameMappingDao;

  // Filled by activityLabelDao(). The field and its type are spelled Acticity, so a search for
  // Activity alone will not find them.
  public volatile ActicityLabelDao _acticityLabelDao;

  public volatile DefaultDataDao _defaultDataDao;

  public volatile DefaultDataImgDao _defaultDataImgDao;

  public volatile PreActivityDao _preActivityDao;

  public volatile PayCompanyUserDataDao _payCompanyUserDataDao;

  // This builds the open helper by wrapping schema creation, migration hooks and validation for
  // version 24 in a RoomOpenHelper callback and handing it to the configured factory. Nothing
  // reads or writes the file here.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 24 is the schema version the open helper compares with the version stored in the file to
    // decide whether to create, migrate or open as is. A change to any table must be made in every
    // place the table is listed in this class, together with a new version, a migration path and
    // new hashes. Otherwise existing installs fail validation when they upgrade.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Runs when the file has no schema yet, and again after dropAllTables when a destructive
      // migration rebuilds the schema. It issues one CREATE per table and then records the
      // identity hash. Because every statement uses IF NOT EXISTS, a table that already exists is
      // left exactly as it is, even if its columns differ from the statement.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table here has a one-column primary key except casino_category_entity. No table
        // declares foreign keys or indices, which matches the empty sets that validateMigration
        // expects for each table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `repository` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `owner` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // index is an SQL keyword, so the backticks around it are required in any SQL that names
        // this column. Only index, title and subGameId reject NULL; the other eight columns accept
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`index` TEXT NOT NULL, `title` TEXT NOT NULL, `domainCode` TEXT, `subGameId` TEXT NOT NULL, `imgUrlTw` TEXT, `imgUrlCn` TEXT, `imgUrlUs` TEXT, `openLink` TEXT, `path` TEXT, `openType` TEXT, `delay` TEXT, PRIMARY KEY(`index`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`domainCode` TEXT NOT NULL, `configData` TEXT NOT NULL, PRIMARY KEY(`domainCode`))");
        // Each of the three menu tables keys on tag alone, so a tag can hold only one row whatever
        // its domainCode; storing the same tag for a second domainCode cannot add a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SideMenuEntity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `isCustom` TEXT NOT NULL, `item` TEXT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FooterMenuEntity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `iconPressUrl` TEXT NOT NULL, `iconType` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isCustom` TEXT NOT NULL, `item` TEXT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MiddleMenuEntity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `isCustom` TEXT NOT NULL, `item` TEXT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // News rows also key on tag alone, so one tag maps to one contents value across all
        // domainCode values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `contents` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // balance is TEXT, so any SQL comparison or ORDER BY on it compares strings: "100" sorts
        // before "99". maintain is the only integer column, and the three localised name columns
        // are the only nullable ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceEntity` (`uid` TEXT NOT NULL, `userID` TEXT NOT NULL, `balance` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `gameTypeName` TEXT NOT NULL, `gameTypeNameCN` TEXT, `gameTypeNameEN` TEXT, `gameTypeNameTW` TEXT, `maintain` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // The key is gameTag alone. productType and domainCode are not part of it, so the same
        // gameTag cannot be stored once per product type or per domain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_list_entity` (`gameTag` TEXT NOT NULL, `productType` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `appName` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `gameType` TEXT NOT NULL, `externalID` TEXT NOT NULL, `gameHall` TEXT NOT NULL, `gameStatus` TEXT NOT NULL, `isNew` TEXT NOT NULL, `iconPathUrl` TEXT NOT NULL, PRIMARY KEY(`gameTag`))");
        // sort is TEXT, so ordering by it compares strings: "10" sorts before "9". isTitle is
        // INTEGER NOT NULL, and the key is tag with domainCode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `casino_category_entity` (`tag` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `type` TEXT NOT NULL, `sort` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `gameType` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `externalID` TEXT NOT NULL, `appName` TEXT NOT NULL, `gameHall` TEXT NOT NULL, `gameStatus` TEXT NOT NULL, `iconPathUrl` TEXT NOT NULL, `isTitle` INTEGER NOT NULL, PRIMARY KEY(`tag`, `domainCode`))");
        // One domain value per gameKind; gameKind is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `independent_entity` (`gameKind` TEXT NOT NULL, `domain` TEXT NOT NULL, PRIMARY KEY(`gameKind`))");
        // The key is the createTime text, so two news entries with the same createTime cannot both
        // be stored, even for different userID values. isLatest and isHistory are INTEGER NOT NULL
        // and must always be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_news_entity` (`createTime` TEXT NOT NULL, `userID` TEXT NOT NULL, `isLatest` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `contents` TEXT NOT NULL, PRIMARY KEY(`createTime`))");
        // One basicData text per account, keyed by account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_entity` (`account` TEXT NOT NULL, `basicData` TEXT NOT NULL, PRIMARY KEY(`account`))");
        // One row per userID. maintain and dateTime are the only nullable columns, and emailStatus
        // is the only integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mail_entity` (`userID` TEXT NOT NULL, `message` TEXT NOT NULL, `status` TEXT NOT NULL, `timeNow` TEXT NOT NULL, `maintain` TEXT, `emailAddress` TEXT NOT NULL, `emailStatus` INTEGER NOT NULL, `unfreezeTime` TEXT NOT NULL, `dateTime` TEXT, PRIMARY KEY(`userID`))");
        // One dataCommonInfo text per userID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_info_entity` (`userID` TEXT NOT NULL, `dataCommonInfo` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        // The key is gameType, the eighth column, not category or domainCode. A gameType can
        // therefore appear in only one category and one domain at a time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_entity` (`category` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `appName` TEXT NOT NULL, `gameHall` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `externalID` TEXT NOT NULL, `gameStatus` TEXT NOT NULL, `gameType` TEXT NOT NULL, `iconPath` TEXT NOT NULL, PRIMARY KEY(`gameType`))");
        // Column names here are capitalised (Name, GameKind, Data), and every query and the
        // validation below must use those exact spellings. Name is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_entity` (`Name` TEXT NOT NULL, `GameKind` TEXT NOT NULL, `Data` TEXT NOT NULL, PRIMARY KEY(`Name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_url_entity` (`webkey` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`webkey`))");
        // uid is the key, while id is an ordinary TEXT column. Sort is the only nullable column,
        // and Num the only integer, so Num orders numerically while Sort orders as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `casino_order_entity` (`uid` TEXT NOT NULL, `domainCode` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `id` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `Games` TEXT NOT NULL, `Sort` TEXT, `Num` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // One amountData text per userID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bet_amount_entity` (`userID` TEXT NOT NULL, `amountData` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        // One transferData text per userID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_list_entity` (`userID` TEXT NOT NULL, `transferData` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        // The key is the integer msgId, the second column, so one message id holds one row
        // regardless of userID. Every column rejects NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_msg` (`isSelected` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `msgType` TEXT NOT NULL, `userID` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `subject` TEXT NOT NULL, `content` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `dataSource` TEXT NOT NULL, `canReply` TEXT NOT NULL, PRIMARY KEY(`msgId`))");
        // domain is INTEGER here, while domain_entity and independent_entity store domain as TEXT.
        // cancelAskPattern is the only nullable column, so the other three pattern and ping flags
        // must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_login_entity` (`userID` TEXT NOT NULL, `userName` TEXT NOT NULL, `domain` INTEGER NOT NULL, `state` TEXT NOT NULL, `hasPattern` INTEGER NOT NULL, `isPing` INTEGER NOT NULL, `cancelAskPattern` INTEGER, `usePattern` INTEGER NOT NULL, `domainCode` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `register_entity` (`domainCode` TEXT NOT NULL, `registerData` TEXT NOT NULL, PRIMARY KEY(`domainCode`))");
        // The key is gameTag alone; userID is not part of it, so the same game for two users
        // shares one row. timestamp is INTEGER, so ordering by it is numeric, unlike the TEXT
        // columns around it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_played_entity` (`gameTag` TEXT NOT NULL, `userID` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `gameType` TEXT NOT NULL, `externalID` TEXT NOT NULL, `appName` TEXT NOT NULL, `gameHall` TEXT NOT NULL, `gameStatus` TEXT NOT NULL, `iconPathUrl` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`gameTag`))");
        // One BBActivity text per DomainCode; both names start with a capital letter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_bb_entity` (`DomainCode` TEXT NOT NULL, `BBActivity` TEXT NOT NULL, PRIMARY KEY(`DomainCode`))");
        // The key is domain, not domainCode, so several domains may share one domainCode, but each
        // domain string appears only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domain_entity` (`domainCode` TEXT NOT NULL, `domain` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        // One link per domainCode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `link_entity` (`domainCode` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`domainCode`))");
        // One integer type per userID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lobby_type_entity` (`userID` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`userID`))");
        // Keyed by gameKind. The four name columns accept NULL, and only supportTesting is a
        // required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameNameMappingEntity` (`gameKind` TEXT NOT NULL, `nameTw` TEXT, `nameEn` TEXT, `nameCn` TEXT, `nameAbb` TEXT, `supportTesting` INTEGER NOT NULL, PRIMARY KEY(`gameKind`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityLabelEntity` (`labelId` INTEGER NOT NULL, `gameKind` TEXT, `title` TEXT, `type` TEXT, `currency` TEXT, `startDate` TEXT, `endDate` TEXT, `blockHall` TEXT, PRIMARY KEY(`labelId`))");
        // Column names mix camelCase and snake_case (is_title, open_method, wallet_name_cn), and
        // each must be spelled the same in the validation below. Besides the key, only
        // supportTesting, is_title and open_method reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefaultDataEntity` (`gameKind` TEXT NOT NULL, `nameAbb` TEXT, `nameCn` TEXT, `nameEn` TEXT, `nameTw` TEXT, `guid` TEXT, `supportTesting` INTEGER NOT NULL, `is_title` INTEGER NOT NULL, `open_method` TEXT NOT NULL, `shortcut` TEXT, `img` TEXT, `wallet_name_cn` TEXT, `wallet_name_en` TEXT, `wallet_name_tw` TEXT, `introduceCn` TEXT, `introduceEn` TEXT, `introduceTw` TEXT, `categoryKey` TEXT, PRIMARY KEY(`gameKind`))");
        // gameKind is not part of the key, so one gameKind can own many image rows, each told
        // apart by mainKey. imgIndex and img_URL may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefaultDataImgEntity` (`mainKey` TEXT NOT NULL, `gameKind` TEXT NOT NULL, `imgIndex` INTEGER, `img_URL` TEXT, PRIMARY KEY(`mainKey`))");
        // Keyed by the integer preview_id. countdown is the only other integer, and every column
        // except the key is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreActivityEntity` (`preview_id` INTEGER NOT NULL, `gameKind` TEXT, `game_kind_nickname` TEXT, `title` TEXT, `reward` TEXT, `start_date` TEXT, `end_date` TEXT, `remind` TEXT, `countdown` INTEGER, PRIMARY KEY(`preview_id`))");
        // One listRecentBank text per userID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PayCompanyUserDataEntity` (`userID` TEXT NOT NULL, `listRecentBank` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        // One row per userID, with three required TEXT switch columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushSwitchEntity` (`userID` TEXT NOT NULL, `swMain` TEXT NOT NULL, `swAccount` TEXT NOT NULL, `swOffer` TEXT NOT NULL, PRIMARY KEY(`userID`))");
        // room_master_table appears in none of dropAllTables, createInvalidationTracker or
        // clearAllTables. It therefore keeps its row through a table drop, a full clear and change
        // tracking alike.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed as the first hash to RoomOpenHelper at the end of
        // this delegate. When an existing file is opened, the helper compares the stored value
        // with that string and refuses to open on a mismatch. INSERT OR REPLACE lets a rerun after
        // dropAllTables overwrite the row instead of failing on the existing id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1177d536e8a02c233d69f532d9b0f74d')");
      }

      // Drops the same 36 tables that createAllTables creates, each with IF EXISTS, so it also
      // succeeds when some were never created. room_master_table is left alone; the INSERT OR
      // REPLACE in createAllTables rewrites its row when the schema is rebuilt.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `repository`");
        _db.execSQL("DROP TABLE IF EXISTS `BannerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SideMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FooterMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MiddleMenuEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BalanceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `product_list_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `casino_category_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `independent_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `user_news_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `member_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `mail_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `common_info_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `recommend_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `member_url_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `casino_order_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `bet_amount_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_list_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `user_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `user_login_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `register_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_played_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_bb_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `domain_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `link_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `lobby_type_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `GameNameMappingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityLabelEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DefaultDataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DefaultDataImgEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PreActivityEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PayCompanyUserDataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PushSwitchEntity`");
      }

      // Runs once, after createAllTables, for a newly made file. It forwards to the callbacks
      // registered on the builder in list order; a null list means none were registered, and
      // nothing happens.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step. mDatabase is set first so the handle
      // is in place before the tracker is set up for the tables named in
      // createInvalidationTracker, and user callbacks run last so they see tracking already in
      // place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes full-text-search sync triggers so migration SQL does
      // not fire them. createAllTables makes no FTS table, so this finds only triggers of that
      // kind that already exist in the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating: no triggers are recreated, and the schema check
      // happens in validateMigration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations and checks each of the 36 tables in the order they are created,
      // stopping at the first mismatch with an IllegalStateException. Each Column takes the name,
      // declared type, whether NOT NULL applies, and the column's place in the primary key, where
      // 0 means outside the key. A table that a migration forgot to create reads back with no
      // columns and so fails its check.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity of 3 matches the three columns. id is the only key column, so it gets
        // key position 1, and name and owner get 0.
        final HashMap<String, TableInfo.Column> _columnsRepository = new HashMap<String, TableInfo.Column>(3);
        _columnsRepository.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRepository.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRepository.put("owner", new TableInfo.Column("owner", "TEXT", true, 0));
        // Both sets are empty: the expected table has no foreign keys and no indices. If a
        // migration adds an index or a foreign key to this table, the sets read from the file
        // differ and the check fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepository = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepository = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepository = new TableInfo("repository", _columnsRepository, _foreignKeysRepository, _indicesRepository);
        // TableInfo.read builds the table's actual description from the open file, so this
        // comparison checks the migrated schema rather than the statements in createAllTables.
        final TableInfo _existingRepository = TableInfo.read(_db, "repository");
        if (! _infoRepository.equals(_existingRepository)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // differing column or flag can be found by comparing the Expected and Found blocks.
          throw new IllegalStateException("Migration didn't properly handle repository(bbin.mobile.data.source.local.example.entity.RepositoryEntity).\n"
                  + " Expected:\n" + _infoRepository + "\n"
                  + " Found:\n" + _existingRepository);
        }
        // The NOT NULL flags must mirror the CREATE statement: only index, title and subGameId are
        // true. Setting domainCode to true here, for example, would reject a file that
        // createAllTables itself produced.
        final HashMap<String, TableInfo.Column> _columnsBannerEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsBannerEntity.put("index", new TableInfo.Column("index", "TEXT", true, 1));
        _columnsBannerEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsBannerEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", false, 0));
        _columnsBannerEntity.put("subGameId", new TableInfo.Column("subGameId", "TEXT", true, 0));
        _columnsBannerEntity.put("imgUrlTw", new TableInfo.Column("imgUrlTw", "TEXT", false, 0));
        _columnsBannerEntity.put("imgUrlCn", new TableInfo.Column("imgUrlCn", "TEXT", false, 0));
        _columnsBannerEntity.put("imgUrlUs", new TableInfo.Column("imgUrlUs", "TEXT", false, 0));
        _columnsBannerEntity.put("openLink", new TableInfo.Column("openLink", "TEXT", false, 0));
        _columnsBannerEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsBannerEntity.put("openType", new TableInfo.Column("openType", "TEXT", false, 0));
        _columnsBannerEntity.put("delay", new TableInfo.Column("delay", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerEntity = new TableInfo("BannerEntity", _columnsBannerEntity, _foreignKeysBannerEntity, _indicesBannerEntity);
        final TableInfo _existingBannerEntity = TableInfo.read(_db, "BannerEntity");
        if (! _infoBannerEntity.equals(_existingBannerEntity)) {
          throw new IllegalStateException("Migration didn't properly handle BannerEntity(bbin.mobile.data.source.local.banner.BannerEntity).\n"
                  + " Expected:\n" + _infoBannerEntity + "\n"
                  + " Found:\n" + _existingBannerEntity);
        }
        // Two columns, both NOT NULL, with domainCode as key position 1.
        final HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsConfigEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 1));
        _columnsConfigEntity.put("configData", new TableInfo.Column("configData", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        final TableInfo _existingConfigEntity = TableInfo.read(_db, "ConfigEntity");
        if (! _infoConfigEntity.equals(_existingConfigEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ConfigEntity(bbin.mobile.data.source.local.config.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        // All six columns are required, and tag is key position 1. A migration that leaves any of
        // them nullable fails here.
        final HashMap<String, TableInfo.Column> _columnsSideMenuEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSideMenuEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 1));
        _columnsSideMenuEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsSideMenuEntity.put("isCustom", new TableInfo.Column("isCustom", "TEXT", true, 0));
        _columnsSideMenuEntity.put("item", new TableInfo.Column("item", "TEXT", true, 0));
        _columnsSideMenuEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        _columnsSideMenuEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSideMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSideMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSideMenuEntity = new TableInfo("SideMenuEntity", _columnsSideMenuEntity, _foreignKeysSideMenuEntity, _indicesSideMenuEntity);
        final TableInfo _existingSideMenuEntity = TableInfo.read(_db, "SideMenuEntity");
        if (! _infoSideMenuEntity.equals(_existingSideMenuEntity)) {
          throw new IllegalStateException("Migration didn't properly handle SideMenuEntity(bbin.mobile.data.source.local.config.SideMenuEntity).\n"
                  + " Expected:\n" + _infoSideMenuEntity + "\n"
                  + " Found:\n" + _existingSideMenuEntity);
        }
        // Nine columns, all NOT NULL, with tag as the key. The three icon columns are required
        // here as well, unlike the optional image columns of BannerEntity.
        final HashMap<String, TableInfo.Column> _columnsFooterMenuEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsFooterMenuEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 1));
        _columnsFooterMenuEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("iconPressUrl", new TableInfo.Column("iconPressUrl", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("iconType", new TableInfo.Column("iconType", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("isCustom", new TableInfo.Column("isCustom", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("item", new TableInfo.Column("item", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        _columnsFooterMenuEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFooterMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFooterMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFooterMenuEntity = new TableInfo("FooterMenuEntity", _columnsFooterMenuEntity, _foreignKeysFooterMenuEntity, _indicesFooterMenuEntity);
        final TableInfo _existingFooterMenuEntity = TableInfo.read(_db, "FooterMenuEntity");
        if (! _infoFooterMenuEntity.equals(_existingFooterMenuEntity)) {
          throw new IllegalStateException("Migration didn't properly handle FooterMenuEntity(bbin.mobile.data.source.local.config.FooterMenuEntity).\n"
                  + " Expected:\n" + _infoFooterMenuEntity + "\n"
                  + " Found:\n" + _existingFooterMenuEntity);
        }
        // Same six-column layout as SideMenuEntity, checked separately because each table is read
        // and compared on its own.
        final HashMap<String, TableInfo.Column> _columnsMiddleMenuEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsMiddleMenuEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 1));
        _columnsMiddleMenuEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsMiddleMenuEntity.put("isCustom", new TableInfo.Column("isCustom", "TEXT", true, 0));
        _columnsMiddleMenuEntity.put("item", new TableInfo.Column("item", "TEXT", true, 0));
        _columnsMiddleMenuEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        _columnsMiddleMenuEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiddleMenuEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiddleMenuEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiddleMenuEntity = new TableInfo("MiddleMenuEntity", _columnsMiddleMenuEntity, _foreignKeysMiddleMenuEntity, _indicesMiddleMenuEntity);
        final TableInfo _existingMiddleMenuEntity = TableInfo.read(_db, "MiddleMenuEntity");
        if (! _infoMiddleMenuEntity.equals(_existingMiddleMenuEntity)) {
          throw new IllegalStateException("Migration didn't properly handle MiddleMenuEntity(bbin.mobile.data.source.local.config.MiddleMenuEntity).\n"
                  + " Expected:\n" + _infoMiddleMenuEntity + "\n"
                  + " Found:\n" + _existingMiddleMenuEntity);
        }
        // tag is the key and every column is required.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 1));
        _columnsNewsEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsNewsEntity.put("contents", new TableInfo.Column("contents", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(_db, "NewsEntity");
        if (! _infoNewsEntity.equals(_existingNewsEntity)) {
          throw new IllegalStateException("Migration didn't properly handle NewsEntity(bbin.mobile.data.source.local.news.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // The three localised name columns carry notNull false and must stay nullable in any
        // migration; maintain must be declared INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBalanceEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsBalanceEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsBalanceEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        _columnsBalanceEntity.put("balance", new TableInfo.Column("balance", "TEXT", true, 0));
        _columnsBalanceEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsBalanceEntity.put("gameTypeName", new TableInfo.Column("gameTypeName", "TEXT", true, 0));
        _columnsBalanceEntity.put("gameTypeNameCN", new TableInfo.Column("gameTypeNameCN", "TEXT", false, 0));
        _columnsBalanceEntity.put("gameTypeNameEN", new TableInfo.Column("gameTypeNameEN", "TEXT", false, 0));
        _columnsBalanceEntity.put("gameTypeNameTW", new TableInfo.Column("gameTypeNameTW", "TEXT", false, 0));
        _columnsBalanceEntity.put("maintain", new TableInfo.Column("maintain", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceEntity = new TableInfo("BalanceEntity", _columnsBalanceEntity, _foreignKeysBalanceEntity, _indicesBalanceEntity);
        final TableInfo _existingBalanceEntity = TableInfo.read(_db, "BalanceEntity");
        if (! _infoBalanceEntity.equals(_existingBalanceEntity)) {
          throw new IllegalStateException("Migration didn't properly handle BalanceEntity(bbin.mobile.data.source.local.balance.BalanceEntity).\n"
                  + " Expected:\n" + _infoBalanceEntity + "\n"
                  + " Found:\n" + _existingBalanceEntity);
        }
        // Eleven required TEXT columns with gameTag as the only key column. A migration that adds
        // domainCode to the key would set its position to 2 and fail this check.
        final HashMap<String, TableInfo.Column> _columnsProductListEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsProductListEntity.put("gameTag", new TableInfo.Column("gameTag", "TEXT", true, 1));
        _columnsProductListEntity.put("productType", new TableInfo.Column("productType", "TEXT", true, 0));
        _columnsProductListEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsProductListEntity.put("appName", new TableInfo.Column("appName", "TEXT", true, 0));
        _columnsProductListEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsProductListEntity.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 0));
        _columnsProductListEntity.put("externalID", new TableInfo.Column("externalID", "TEXT", true, 0));
        _columnsProductListEntity.put("gameHall", new TableInfo.Column("gameHall", "TEXT", true, 0));
        _columnsProductListEntity.put("gameStatus", new TableInfo.Column("gameStatus", "TEXT", true, 0));
        _columnsProductListEntity.put("isNew", new TableInfo.Column("isNew", "TEXT", true, 0));
        _columnsProductListEntity.put("iconPathUrl", new TableInfo.Column("iconPathUrl", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductListEntity = new TableInfo("product_list_entity", _columnsProductListEntity, _foreignKeysProductListEntity, _indicesProductListEntity);
        final TableInfo _existingProductListEntity = TableInfo.read(_db, "product_list_entity");
        if (! _infoProductListEntity.equals(_existingProductListEntity)) {
          throw new IllegalStateException("Migration didn't properly handle product_list_entity(bbin.mobile.data.source.local.lobby.ProductListEntity).\n"
                  + " Expected:\n" + _infoProductListEntity + "\n"
                  + " Found:\n" + _existingProductListEntity);
        }
        // tag has key position 1 and domainCode position 2, in the order written in PRIMARY
        // KEY(tag, domainCode). A migrated table declared PRIMARY KEY(domainCode, tag) reads back
        // with swapped positions and fails this check.
        final HashMap<String, TableInfo.Column> _columnsCasinoCategoryEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsCasinoCategoryEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 1));
        _columnsCasinoCategoryEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 2));
        _columnsCasinoCategoryEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("sort", new TableInfo.Column("sort", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("externalID", new TableInfo.Column("externalID", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("appName", new TableInfo.Column("appName", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("gameHall", new TableInfo.Column("gameHall", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("gameStatus", new TableInfo.Column("gameStatus", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("iconPathUrl", new TableInfo.Column("iconPathUrl", "TEXT", true, 0));
        _columnsCasinoCategoryEntity.put("isTitle", new TableInfo.Column("isTitle", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCasinoCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCasinoCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCasinoCategoryEntity = new TableInfo("casino_category_entity", _columnsCasinoCategoryEntity, _foreignKeysCasinoCategoryEntity, _indicesCasinoCategoryEntity);
        final TableInfo _existingCasinoCategoryEntity = TableInfo.read(_db, "casino_category_entity");
        if (! _infoCasinoCategoryEntity.equals(_existingCasinoCategoryEntity)) {
          throw new IllegalStateException("Migration didn't properly handle casino_category_entity(bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity).\n"
                  + " Expected:\n" + _infoCasinoCategoryEntity + "\n"
                  + " Found:\n" + _existingCasinoCategoryEntity);
        }
        // gameKind is the key, and domain is required TEXT.
        final HashMap<String, TableInfo.Column> _columnsIndependentEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsIndependentEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 1));
        _columnsIndependentEntity.put("domain", new TableInfo.Column("domain", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndependentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndependentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndependentEntity = new TableInfo("independent_entity", _columnsIndependentEntity, _foreignKeysIndependentEntity, _indicesIndependentEntity);
        final TableInfo _existingIndependentEntity = TableInfo.read(_db, "independent_entity");
        if (! _infoIndependentEntity.equals(_existingIndependentEntity)) {
          throw new IllegalStateException("Migration didn't properly handle independent_entity(bbin.mobile.data.source.local.independent.IndependentEntity).\n"
                  + " Expected:\n" + _infoIndependentEntity + "\n"
                  + " Found:\n" + _existingIndependentEntity);
        }
        // createTime carries key position 1. Changing the key to include userID would need a
        // migration that rebuilds the table, since SQLite cannot change a table's primary key in
        // place.
        final HashMap<String, TableInfo.Column> _columnsUserNewsEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserNewsEntity.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 1));
        _columnsUserNewsEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        _columnsUserNewsEntity.put("isLatest", new TableInfo.Column("isLatest", "INTEGER", true, 0));
        _columnsUserNewsEntity.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0));
        _columnsUserNewsEntity.put("contents", new TableInfo.Column("contents", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserNewsEntity = new TableInfo("user_news_entity", _columnsUserNewsEntity, _foreignKeysUserNewsEntity, _indicesUserNewsEntity);
        final TableInfo _existingUserNewsEntity = TableInfo.read(_db, "user_news_entity");
        if (! _infoUserNewsEntity.equals(_existingUserNewsEntity)) {
          throw new IllegalStateException("Migration didn't properly handle user_news_entity(bbin.mobile.data.source.local.message.UserNewsEntity).\n"
                  + " Expected:\n" + _infoUserNewsEntity + "\n"
                  + " Found:\n" + _existingUserNewsEntity);
        }
        // account is the key, and basicData is required.
        final HashMap<String, TableInfo.Column> _columnsMemberEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMemberEntity.put("account", new TableInfo.Column("account", "TEXT", true, 1));
        _columnsMemberEntity.put("basicData", new TableInfo.Column("basicData", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberEntity = new TableInfo("member_entity", _columnsMemberEntity, _foreignKeysMemberEntity, _indicesMemberEntity);
        final TableInfo _existingMemberEntity = TableInfo.read(_db, "member_entity");
        if (! _infoMemberEntity.equals(_existingMemberEntity)) {
          throw new IllegalStateException("Migration didn't properly handle member_entity(bbin.mobile.data.source.local.basic.MemberEntity).\n"
                  + " Expected:\n" + _infoMemberEntity + "\n"
                  + " Found:\n" + _existingMemberEntity);
        }
        // maintain and dateTime are the only columns with notNull false. The remaining seven,
        // including the integer emailStatus, must stay NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMailEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsMailEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsMailEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        _columnsMailEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsMailEntity.put("timeNow", new TableInfo.Column("timeNow", "TEXT", true, 0));
        _columnsMailEntity.put("maintain", new TableInfo.Column("maintain", "TEXT", false, 0));
        _columnsMailEntity.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", true, 0));
        _columnsMailEntity.put("emailStatus", new TableInfo.Column("emailStatus", "INTEGER", true, 0));
        _columnsMailEntity.put("unfreezeTime", new TableInfo.Column("unfreezeTime", "TEXT", true, 0));
        _columnsMailEntity.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMailEntity = new TableInfo("mail_entity", _columnsMailEntity, _foreignKeysMailEntity, _indicesMailEntity);
        final TableInfo _existingMailEntity = TableInfo.read(_db, "mail_entity");
        if (! _infoMailEntity.equals(_existingMailEntity)) {
          throw new IllegalStateException("Migration didn't properly handle mail_entity(bbin.mobile.data.source.local.basic.MailEntity).\n"
                  + " Expected:\n" + _infoMailEntity + "\n"
                  + " Found:\n" + _existingMailEntity);
        }
        // userID is the key, and dataCommonInfo is required.
        final HashMap<String, TableInfo.Column> _columnsCommonInfoEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsCommonInfoEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsCommonInfoEntity.put("dataCommonInfo", new TableInfo.Column("dataCommonInfo", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonInfoEntity = new TableInfo("common_info_entity", _columnsCommonInfoEntity, _foreignKeysCommonInfoEntity, _indicesCommonInfoEntity);
        final TableInfo _existingCommonInfoEntity = TableInfo.read(_db, "common_info_entity");
        if (! _infoCommonInfoEntity.equals(_existingCommonInfoEntity)) {
          throw new IllegalStateException("Migration didn't properly handle common_info_entity(bbin.mobile.data.source.local.basic.CommonInfoEntity).\n"
                  + " Expected:\n" + _infoCommonInfoEntity + "\n"
                  + " Found:\n" + _existingCommonInfoEntity);
        }
        // Map order does not matter here; only the position number marks the key. gameType gets 1
        // although it is put in eighth, and category, listed first, gets 0.
        final HashMap<String, TableInfo.Column> _columnsRecommendEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsRecommendEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsRecommendEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsRecommendEntity.put("appName", new TableInfo.Column("appName", "TEXT", true, 0));
        _columnsRecommendEntity.put("gameHall", new TableInfo.Column("gameHall", "TEXT", true, 0));
        _columnsRecommendEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsRecommendEntity.put("externalID", new TableInfo.Column("externalID", "TEXT", true, 0));
        _columnsRecommendEntity.put("gameStatus", new TableInfo.Column("gameStatus", "TEXT", true, 0));
        _columnsRecommendEntity.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 1));
        _columnsRecommendEntity.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendEntity = new TableInfo("recommend_entity", _columnsRecommendEntity, _foreignKeysRecommendEntity, _indicesRecommendEntity);
        final TableInfo _existingRecommendEntity = TableInfo.read(_db, "recommend_entity");
        if (! _infoRecommendEntity.equals(_existingRecommendEntity)) {
          throw new IllegalStateException("Migration didn't properly handle recommend_entity(bbin.mobile.data.source.local.recommend.RecommendEntity).\n"
                  + " Expected:\n" + _infoRecommendEntity + "\n"
                  + " Found:\n" + _existingRecommendEntity);
        }
        // The capitalised names Name, GameKind and Data must match what the file reports, with
        // Name as key position 1.
        final HashMap<String, TableInfo.Column> _columnsActivityEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsActivityEntity.put("Name", new TableInfo.Column("Name", "TEXT", true, 1));
        _columnsActivityEntity.put("GameKind", new TableInfo.Column("GameKind", "TEXT", true, 0));
        _columnsActivityEntity.put("Data", new TableInfo.Column("Data", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityEntity = new TableInfo("activity_entity", _columnsActivityEntity, _foreignKeysActivityEntity, _indicesActivityEntity);
        final TableInfo _existingActivityEntity = TableInfo.read(_db, "activity_entity");
        if (! _infoActivityEntity.equals(_existingActivityEntity)) {
          throw new IllegalStateException("Migration didn't properly handle activity_entity(bbin.mobile.data.source.local.activity.ActivityEntity).\n"
                  + " Expected:\n" + _infoActivityEntity + "\n"
                  + " Found:\n" + _existingActivityEntity);
        }
        // webkey is the key, and url is required.
        final HashMap<String, TableInfo.Column> _columnsMemberUrlEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsMemberUrlEntity.put("webkey", new TableInfo.Column("webkey", "TEXT", true, 1));
        _columnsMemberUrlEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberUrlEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberUrlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberUrlEntity = new TableInfo("member_url_entity", _columnsMemberUrlEntity, _foreignKeysMemberUrlEntity, _indicesMemberUrlEntity);
        final TableInfo _existingMemberUrlEntity = TableInfo.read(_db, "member_url_entity");
        if (! _infoMemberUrlEntity.equals(_existingMemberUrlEntity)) {
          throw new IllegalStateException("Migration didn't properly handle member_url_entity(bbin.mobile.data.source.local.basic.MemberUrlEntity).\n"
                  + " Expected:\n" + _infoMemberUrlEntity + "\n"
                  + " Found:\n" + _existingMemberUrlEntity);
        }
        // Sort is the only column expected to be nullable. Num must be INTEGER, and uid, not id,
        // carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsCasinoOrderEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsCasinoOrderEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsCasinoOrderEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsCasinoOrderEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsCasinoOrderEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsCasinoOrderEntity.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0));
        _columnsCasinoOrderEntity.put("Games", new TableInfo.Column("Games", "TEXT", true, 0));
        _columnsCasinoOrderEntity.put("Sort", new TableInfo.Column("Sort", "TEXT", false, 0));
        _columnsCasinoOrderEntity.put("Num", new TableInfo.Column("Num", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCasinoOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCasinoOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCasinoOrderEntity = new TableInfo("casino_order_entity", _columnsCasinoOrderEntity, _foreignKeysCasinoOrderEntity, _indicesCasinoOrderEntity);
        final TableInfo _existingCasinoOrderEntity = TableInfo.read(_db, "casino_order_entity");
        if (! _infoCasinoOrderEntity.equals(_existingCasinoOrderEntity)) {
          throw new IllegalStateException("Migration didn't properly handle casino_order_entity(bbin.mobile.data.source.local.casinosort.CasinoOrderEntity).\n"
                  + " Expected:\n" + _infoCasinoOrderEntity + "\n"
                  + " Found:\n" + _existingCasinoOrderEntity);
        }
        // userID is the key, and amountData is required. The class named in the message sits in
        // the record package.
        final HashMap<String, TableInfo.Column> _columnsBetAmountEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsBetAmountEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsBetAmountEntity.put("amountData", new TableInfo.Column("amountData", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBetAmountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBetAmountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBetAmountEntity = new TableInfo("bet_amount_entity", _columnsBetAmountEntity, _foreignKeysBetAmountEntity, _indicesBetAmountEntity);
        final TableInfo _existingBetAmountEntity = TableInfo.read(_db, "bet_amount_entity");
        if (! _infoBetAmountEntity.equals(_existingBetAmountEntity)) {
          throw new IllegalStateException("Migration didn't properly handle bet_amount_entity(bbin.mobile.data.source.local.record.BetAmountEntity).\n"
                  + " Expected:\n" + _infoBetAmountEntity + "\n"
                  + " Found:\n" + _existingBetAmountEntity);
        }
        // Same two-column shape as bet_amount_entity; its entity class is in the deposit package,
        // as the message shows.
        final HashMap<String, TableInfo.Column> _columnsTransferListEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsTransferListEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsTransferListEntity.put("transferData", new TableInfo.Column("transferData", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransferListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferListEntity = new TableInfo("transfer_list_entity", _columnsTransferListEntity, _foreignKeysTransferListEntity, _indicesTransferListEntity);
        final TableInfo _existingTransferListEntity = TableInfo.read(_db, "transfer_list_entity");
        if (! _infoTransferListEntity.equals(_existingTransferListEntity)) {
          throw new IllegalStateException("Migration didn't properly handle transfer_list_entity(bbin.mobile.data.source.local.deposit.TransferListEntity).\n"
                  + " Expected:\n" + _infoTransferListEntity + "\n"
                  + " Found:\n" + _existingTransferListEntity);
        }
        // msgId carries key position 1 although isSelected is put in first. Both are INTEGER NOT
        // NULL, and all eleven columns are required.
        final HashMap<String, TableInfo.Column> _columnsUserMsgEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsUserMsgEntity.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsUserMsgEntity.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 1));
        _columnsUserMsgEntity.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0));
        _columnsUserMsgEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        _columnsUserMsgEntity.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0));
        _columnsUserMsgEntity.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0));
        _columnsUserMsgEntity.put("subject", new TableInfo.Column("subject", "TEXT", true, 0));
        _columnsUserMsgEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsUserMsgEntity.put("readStatus", new TableInfo.Column("readStatus", "TEXT", true, 0));
        _columnsUserMsgEntity.put("dataSource", new TableInfo.Column("dataSource", "TEXT", true, 0));
        _columnsUserMsgEntity.put("canReply", new TableInfo.Column("canReply", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMsgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMsgEntity = new TableInfo("user_msg", _columnsUserMsgEntity, _foreignKeysUserMsgEntity, _indicesUserMsgEntity);
        final TableInfo _existingUserMsgEntity = TableInfo.read(_db, "user_msg");
        if (! _infoUserMsgEntity.equals(_existingUserMsgEntity)) {
          throw new IllegalStateException("Migration didn't properly handle user_msg(bbin.mobile.data.source.local.message.UserMsgEntity).\n"
                  + " Expected:\n" + _infoUserMsgEntity + "\n"
                  + " Found:\n" + _existingUserMsgEntity);
        }
        // cancelAskPattern is the one nullable column. domain must be INTEGER, unlike the TEXT
        // domain columns in other tables.
        final HashMap<String, TableInfo.Column> _columnsUserLoginEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsUserLoginEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsUserLoginEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsUserLoginEntity.put("domain", new TableInfo.Column("domain", "INTEGER", true, 0));
        _columnsUserLoginEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsUserLoginEntity.put("hasPattern", new TableInfo.Column("hasPattern", "INTEGER", true, 0));
        _columnsUserLoginEntity.put("isPing", new TableInfo.Column("isPing", "INTEGER", true, 0));
        _columnsUserLoginEntity.put("cancelAskPattern", new TableInfo.Column("cancelAskPattern", "INTEGER", false, 0));
        _columnsUserLoginEntity.put("usePattern", new TableInfo.Column("usePattern", "INTEGER", true, 0));
        _columnsUserLoginEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoginEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoginEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoginEntity = new TableInfo("user_login_entity", _columnsUserLoginEntity, _foreignKeysUserLoginEntity, _indicesUserLoginEntity);
        final TableInfo _existingUserLoginEntity = TableInfo.read(_db, "user_login_entity");
        if (! _infoUserLoginEntity.equals(_existingUserLoginEntity)) {
          throw new IllegalStateException("Migration didn't properly handle user_login_entity(bbin.mobile.data.source.local.login.UserLoginEntity).\n"
                  + " Expected:\n" + _infoUserLoginEntity + "\n"
                  + " Found:\n" + _existingUserLoginEntity);
        }
        // domainCode is the key, and registerData is required.
        final HashMap<String, TableInfo.Column> _columnsRegisterEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRegisterEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 1));
        _columnsRegisterEntity.put("registerData", new TableInfo.Column("registerData", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegisterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegisterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegisterEntity = new TableInfo("register_entity", _columnsRegisterEntity, _foreignKeysRegisterEntity, _indicesRegisterEntity);
        final TableInfo _existingRegisterEntity = TableInfo.read(_db, "register_entity");
        if (! _infoRegisterEntity.equals(_existingRegisterEntity)) {
          throw new IllegalStateException("Migration didn't properly handle register_entity(bbin.mobile.data.source.local.register.RegisterEntity).\n"
                  + " Expected:\n" + _infoRegisterEntity + "\n"
                  + " Found:\n" + _existingRegisterEntity);
        }
        // Ten required columns, with gameTag as the only key column and timestamp as the only
        // integer.
        final HashMap<String, TableInfo.Column> _columnsRecentlyPlayedEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsRecentlyPlayedEntity.put("gameTag", new TableInfo.Column("gameTag", "TEXT", true, 1));
        _columnsRecentlyPlayedEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("gameType", new TableInfo.Column("gameType", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("externalID", new TableInfo.Column("externalID", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("appName", new TableInfo.Column("appName", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("gameHall", new TableInfo.Column("gameHall", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("gameStatus", new TableInfo.Column("gameStatus", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("iconPathUrl", new TableInfo.Column("iconPathUrl", "TEXT", true, 0));
        _columnsRecentlyPlayedEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyPlayedEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyPlayedEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyPlayedEntity = new TableInfo("recently_played_entity", _columnsRecentlyPlayedEntity, _foreignKeysRecentlyPlayedEntity, _indicesRecentlyPlayedEntity);
        final TableInfo _existingRecentlyPlayedEntity = TableInfo.read(_db, "recently_played_entity");
        if (! _infoRecentlyPlayedEntity.equals(_existingRecentlyPlayedEntity)) {
          throw new IllegalStateException("Migration didn't properly handle recently_played_entity(bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity).\n"
                  + " Expected:\n" + _infoRecentlyPlayedEntity + "\n"
                  + " Found:\n" + _existingRecentlyPlayedEntity);
        }
        // DomainCode is the key, spelled with a capital D as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsActivityBbEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsActivityBbEntity.put("DomainCode", new TableInfo.Column("DomainCode", "TEXT", true, 1));
        _columnsActivityBbEntity.put("BBActivity", new TableInfo.Column("BBActivity", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityBbEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityBbEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityBbEntity = new TableInfo("activity_bb_entity", _columnsActivityBbEntity, _foreignKeysActivityBbEntity, _indicesActivityBbEntity);
        final TableInfo _existingActivityBbEntity = TableInfo.read(_db, "activity_bb_entity");
        if (! _infoActivityBbEntity.equals(_existingActivityBbEntity)) {
          throw new IllegalStateException("Migration didn't properly handle activity_bb_entity(bbin.mobile.data.source.local.activity.BBActivityEntity).\n"
                  + " Expected:\n" + _infoActivityBbEntity + "\n"
                  + " Found:\n" + _existingActivityBbEntity);
        }
        // domain, the second column, carries key position 1, and domainCode carries 0. A migration
        // that keys the table on domainCode instead fails here.
        final HashMap<String, TableInfo.Column> _columnsDomainEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsDomainEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 0));
        _columnsDomainEntity.put("domain", new TableInfo.Column("domain", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomainEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomainEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomainEntity = new TableInfo("domain_entity", _columnsDomainEntity, _foreignKeysDomainEntity, _indicesDomainEntity);
        final TableInfo _existingDomainEntity = TableInfo.read(_db, "domain_entity");
        if (! _infoDomainEntity.equals(_existingDomainEntity)) {
          throw new IllegalStateException("Migration didn't properly handle domain_entity(bbin.mobile.data.source.local.domain.DomainEntity).\n"
                  + " Expected:\n" + _infoDomainEntity + "\n"
                  + " Found:\n" + _existingDomainEntity);
        }
        // domainCode is the key, and link is required.
        final HashMap<String, TableInfo.Column> _columnsLinkEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLinkEntity.put("domainCode", new TableInfo.Column("domainCode", "TEXT", true, 1));
        _columnsLinkEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkEntity = new TableInfo("link_entity", _columnsLinkEntity, _foreignKeysLinkEntity, _indicesLinkEntity);
        final TableInfo _existingLinkEntity = TableInfo.read(_db, "link_entity");
        if (! _infoLinkEntity.equals(_existingLinkEntity)) {
          throw new IllegalStateException("Migration didn't properly handle link_entity(bbin.mobile.data.source.local.link.LinkEntity).\n"
                  + " Expected:\n" + _infoLinkEntity + "\n"
                  + " Found:\n" + _existingLinkEntity);
        }
        // userID is the key, and type must be INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLobbyTypeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsLobbyTypeEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsLobbyTypeEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLobbyTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLobbyTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLobbyTypeEntity = new TableInfo("lobby_type_entity", _columnsLobbyTypeEntity, _foreignKeysLobbyTypeEntity, _indicesLobbyTypeEntity);
        final TableInfo _existingLobbyTypeEntity = TableInfo.read(_db, "lobby_type_entity");
        if (! _infoLobbyTypeEntity.equals(_existingLobbyTypeEntity)) {
          throw new IllegalStateException("Migration didn't properly handle lobby_type_entity(bbin.mobile.data.source.local.lobbyType.LobbyTypeEntity).\n"
                  + " Expected:\n" + _infoLobbyTypeEntity + "\n"
                  + " Found:\n" + _existingLobbyTypeEntity);
        }
        // gameKind is the key. The four name columns are nullable, and supportTesting is the only
        // required non-key column.
        final HashMap<String, TableInfo.Column> _columnsGameNameMappingEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsGameNameMappingEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 1));
        _columnsGameNameMappingEntity.put("nameTw", new TableInfo.Column("nameTw", "TEXT", false, 0));
        _columnsGameNameMappingEntity.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0));
        _columnsGameNameMappingEntity.put("nameCn", new TableInfo.Column("nameCn", "TEXT", false, 0));
        _columnsGameNameMappingEntity.put("nameAbb", new TableInfo.Column("nameAbb", "TEXT", false, 0));
        _columnsGameNameMappingEntity.put("supportTesting", new TableInfo.Column("supportTesting", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameNameMappingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameNameMappingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameNameMappingEntity = new TableInfo("GameNameMappingEntity", _columnsGameNameMappingEntity, _foreignKeysGameNameMappingEntity, _indicesGameNameMappingEntity);
        final TableInfo _existingGameNameMappingEntity = TableInfo.read(_db, "GameNameMappingEntity");
        if (! _infoGameNameMappingEntity.equals(_existingGameNameMappingEntity)) {
          throw new IllegalStateException("Migration didn't properly handle GameNameMappingEntity(bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity).\n"
                  + " Expected:\n" + _infoGameNameMappingEntity + "\n"
                  + " Found:\n" + _existingGameNameMappingEntity);
        }
        // Only labelId, the integer key, is NOT NULL. All seven TEXT columns must stay nullable.
        final HashMap<String, TableInfo.Column> _columnsActivityLabelEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsActivityLabelEntity.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 1));
        _columnsActivityLabelEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsActivityLabelEntity.put("blockHall", new TableInfo.Column("blockHall", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityLabelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityLabelEntity = new TableInfo("ActivityLabelEntity", _columnsActivityLabelEntity, _foreignKeysActivityLabelEntity, _indicesActivityLabelEntity);
        final TableInfo _existingActivityLabelEntity = TableInfo.read(_db, "ActivityLabelEntity");
        if (! _infoActivityLabelEntity.equals(_existingActivityLabelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ActivityLabelEntity(bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity).\n"
                  + " Expected:\n" + _infoActivityLabelEntity + "\n"
                  + " Found:\n" + _existingActivityLabelEntity);
        }
        // Eighteen columns. Apart from the gameKind key, only supportTesting, is_title and
        // open_method are required, so a migration that tightens any other column fails here.
        final HashMap<String, TableInfo.Column> _columnsDefaultDataEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsDefaultDataEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 1));
        _columnsDefaultDataEntity.put("nameAbb", new TableInfo.Column("nameAbb", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("nameCn", new TableInfo.Column("nameCn", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("nameTw", new TableInfo.Column("nameTw", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("supportTesting", new TableInfo.Column("supportTesting", "INTEGER", true, 0));
        _columnsDefaultDataEntity.put("is_title", new TableInfo.Column("is_title", "INTEGER", true, 0));
        _columnsDefaultDataEntity.put("open_method", new TableInfo.Column("open_method", "TEXT", true, 0));
        _columnsDefaultDataEntity.put("shortcut", new TableInfo.Column("shortcut", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("wallet_name_cn", new TableInfo.Column("wallet_name_cn", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("wallet_name_en", new TableInfo.Column("wallet_name_en", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("wallet_name_tw", new TableInfo.Column("wallet_name_tw", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("introduceCn", new TableInfo.Column("introduceCn", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("introduceEn", new TableInfo.Column("introduceEn", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("introduceTw", new TableInfo.Column("introduceTw", "TEXT", false, 0));
        _columnsDefaultDataEntity.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultDataEntity = new TableInfo("DefaultDataEntity", _columnsDefaultDataEntity, _foreignKeysDefaultDataEntity, _indicesDefaultDataEntity);
        final TableInfo _existingDefaultDataEntity = TableInfo.read(_db, "DefaultDataEntity");
        if (! _infoDefaultDataEntity.equals(_existingDefaultDataEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DefaultDataEntity(bbin.mobile.data.source.local.defaultData.DefaultDataEntity).\n"
                  + " Expected:\n" + _infoDefaultDataEntity + "\n"
                  + " Found:\n" + _existingDefaultDataEntity);
        }
        // mainKey is the key, and gameKind is required but not part of it. imgIndex is a nullable
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDefaultDataImgEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDefaultDataImgEntity.put("mainKey", new TableInfo.Column("mainKey", "TEXT", true, 1));
        _columnsDefaultDataImgEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", true, 0));
        _columnsDefaultDataImgEntity.put("imgIndex", new TableInfo.Column("imgIndex", "INTEGER", false, 0));
        _columnsDefaultDataImgEntity.put("img_URL", new TableInfo.Column("img_URL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultDataImgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultDataImgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultDataImgEntity = new TableInfo("DefaultDataImgEntity", _columnsDefaultDataImgEntity, _foreignKeysDefaultDataImgEntity, _indicesDefaultDataImgEntity);
        final TableInfo _existingDefaultDataImgEntity = TableInfo.read(_db, "DefaultDataImgEntity");
        if (! _infoDefaultDataImgEntity.equals(_existingDefaultDataImgEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DefaultDataImgEntity(bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity).\n"
                  + " Expected:\n" + _infoDefaultDataImgEntity + "\n"
                  + " Found:\n" + _existingDefaultDataImgEntity);
        }
        // preview_id is the integer key. The eight other columns, including the integer countdown,
        // are all nullable.
        final HashMap<String, TableInfo.Column> _columnsPreActivityEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsPreActivityEntity.put("preview_id", new TableInfo.Column("preview_id", "INTEGER", true, 1));
        _columnsPreActivityEntity.put("gameKind", new TableInfo.Column("gameKind", "TEXT", false, 0));
        _columnsPreActivityEntity.put("game_kind_nickname", new TableInfo.Column("game_kind_nickname", "TEXT", false, 0));
        _columnsPreActivityEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPreActivityEntity.put("reward", new TableInfo.Column("reward", "TEXT", false, 0));
        _columnsPreActivityEntity.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsPreActivityEntity.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsPreActivityEntity.put("remind", new TableInfo.Column("remind", "TEXT", false, 0));
        _columnsPreActivityEntity.put("countdown", new TableInfo.Column("countdown", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreActivityEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreActivityEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreActivityEntity = new TableInfo("PreActivityEntity", _columnsPreActivityEntity, _foreignKeysPreActivityEntity, _indicesPreActivityEntity);
        final TableInfo _existingPreActivityEntity = TableInfo.read(_db, "PreActivityEntity");
        if (! _infoPreActivityEntity.equals(_existingPreActivityEntity)) {
          throw new IllegalStateException("Migration didn't properly handle PreActivityEntity(bbin.mobile.data.source.local.activity.PreActivityEntity).\n"
                  + " Expected:\n" + _infoPreActivityEntity + "\n"
                  + " Found:\n" + _existingPreActivityEntity);
        }
        // userID is the key, and listRecentBank is required.
        final HashMap<String, TableInfo.Column> _columnsPayCompanyUserDataEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsPayCompanyUserDataEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsPayCompanyUserDataEntity.put("listRecentBank", new TableInfo.Column("listRecentBank", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayCompanyUserDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayCompanyUserDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayCompanyUserDataEntity = new TableInfo("PayCompanyUserDataEntity", _columnsPayCompanyUserDataEntity, _foreignKeysPayCompanyUserDataEntity, _indicesPayCompanyUserDataEntity);
        final TableInfo _existingPayCompanyUserDataEntity = TableInfo.read(_db, "PayCompanyUserDataEntity");
        if (! _infoPayCompanyUserDataEntity.equals(_existingPayCompanyUserDataEntity)) {
          throw new IllegalStateException("Migration didn't properly handle PayCompanyUserDataEntity(bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity).\n"
                  + " Expected:\n" + _infoPayCompanyUserDataEntity + "\n"
                  + " Found:\n" + _existingPayCompanyUserDataEntity);
        }
        // The last table checked. If it matches, the method returns normally and opening continues
        // to onPostMigrate and onOpen.
        final HashMap<String, TableInfo.Column> _columnsPushSwitchEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsPushSwitchEntity.put("userID", new TableInfo.Column("userID", "TEXT", true, 1));
        _columnsPushSwitchEntity.put("swMain", new TableInfo.Column("swMain", "TEXT", true, 0));
        _columnsPushSwitchEntity.put("swAccount", new TableInfo.Column("swAccount", "TEXT", true, 0));
        _columnsPushSwitchEntity.put("swOffer", new TableInfo.Column("swOffer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushSwitchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushSwitchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushSwitchEntity = new TableInfo("PushSwitchEntity", _columnsPushSwitchEntity, _foreignKeysPushSwitchEntity, _indicesPushSwitchEntity);
        final TableInfo _existingPushSwitchEntity = TableInfo.read(_db, "PushSwitchEntity");
        if (! _infoPushSwitchEntity.equals(_existingPushSwitchEntity)) {
          throw new IllegalStateException("Migration didn't properly handle PushSwitchEntity(bbin.mobile.data.source.local.basic.PushSwitchEntity).\n"
                  + " Expected:\n" + _infoPushSwitchEntity + "\n"
                  + " Found:\n" + _existingPushSwitchEntity);
        }
      }
    }, "1177d536e8a02c233d69f532d9b0f74d", "1ba88c47c32d5855605e5a42f7f4a6d5");
    // The file name comes from the Room configuration; with SupportSQLiteOpenHelper, a null name
    // means an in-memory database. The callback is the RoomOpenHelper built above, so every
    // create, upgrade and open of this file passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the SQLite implementation. The helper it returns is what
    // getOpenHelper() later yields, as clearAllTables uses it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that reports which tables changed, so observers of those tables can rerun
  // their queries. onOpen starts it once the file is open.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has FTS shadow tables whose changes would need mapping to a
    // parent table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 36 tables, in the same order, as createAllTables. A table that is written to
    // but missing from this list would still work, but its changes would never reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "repository","BannerEntity","ConfigEntity","SideMenuEntity","FooterMenuEntity","MiddleMenuEntity","NewsEntity","BalanceEntity","product_list_entity","casino_category_entity","independent_entity","user_news_entity","member_entity","mail_entity","common_info_entity","recommend_entity","activity_entity","member_url_entity","casino_order_entity","bet_amount_entity","transfer_list_entity","user_msg","user_login_entity","register_entity","recently_played_entity","activity_bb_entity","domain_entity","link_entity","lobby_type_entity","GameNameMappingEntity","ActivityLabelEntity","DefaultDataEntity","DefaultDataImgEntity","PreActivityEntity","PayCompanyUserDataEntity","PushSwitchEntity");
  }

  // Deletes every row from all 36 tables but keeps the tables and room_master_table, so the schema
  // and its identity hash stay valid.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    // Opening the writable database may itself run create or migrate steps if the file has not
    // been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 36 deletes share this transaction. They commit together, or, if one throws before
      // setTransactionSuccessful, endTransaction rolls all of them back.
      super.beginTransaction();
      // DELETE without WHERE removes all rows but keeps the table and its columns.
      _db.execSQL("DELETE FROM `repository`");
      _db.execSQL("DELETE FROM `BannerEntity`");
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `SideMenuEntity`");
      _db.execSQL("DELETE FROM `FooterMenuEntity`");
      _db.execSQL("DELETE FROM `MiddleMenuEntity`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `BalanceEntity`");
      _db.execSQL("DELETE FROM `product_list_entity`");
      _db.execSQL("DELETE FROM `casino_category_entity`");
      _db.execSQL("DELETE FROM `independent_entity`");
      _db.execSQL("DELETE FROM `user_news_entity`");
      _db.execSQL("DELETE FROM `member_entity`");
      _db.execSQL("DELETE FROM `mail_entity`");
      _db.execSQL("DELETE FROM `common_info_entity`");
      _db.execSQL("DELETE FROM `recommend_entity`");
      _db.execSQL("DELETE FROM `activity_entity`");
      _db.execSQL("DELETE FROM `member_url_entity`");
      _db.execSQL("DELETE FROM `casino_order_entity`");
      _db.execSQL("DELETE FROM `bet_amount_entity`");
      _db.execSQL("DELETE FROM `transfer_list_entity`");
      _db.execSQL("DELETE FROM `user_msg`");
      _db.execSQL("DELETE FROM `user_login_entity`");
      _db.execSQL("DELETE FROM `register_entity`");
      _db.execSQL("DELETE FROM `recently_played_entity`");
      _db.execSQL("DELETE FROM `activity_bb_entity`");
      _db.execSQL("DELETE FROM `domain_entity`");
      _db.execSQL("DELETE FROM `link_entity`");
      _db.execSQL("DELETE FROM `lobby_type_entity`");
      _db.execSQL("DELETE FROM `GameNameMappingEntity`");
      _db.execSQL("DELETE FROM `ActivityLabelEntity`");
      _db.execSQL("DELETE FROM `DefaultDataEntity`");
      _db.execSQL("DELETE FROM `DefaultDataImgEntity`");
      _db.execSQL("DELETE FROM `PreActivityEntity`");
      _db.execSQL("DELETE FROM `PayCompanyUserDataEntity`");
      _db.execSQL("DELETE FROM `PushSwitchEntity`");
      // Reached only when every delete has returned, so a partial clear is never committed.
      super.setTransactionSuccessful();
    } finally {
      // Runs on failure too, so the transaction is always closed. An exception from a delete still
      // propagates once the remaining finally steps finish.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // the endTransaction above leaves it open and inTransaction stays true, so VACUUM is skipped
      // rather than throwing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read returns a cached instance without taking the
  // lock. Otherwise the lock on this database is taken and the field checked again, so two threads
  // that both saw null still build only one RepositoryDao_Impl. The new DAO receives this database
  // and runs its queries through it.
  @Override
  public RepositoryDao repositoryDao() {
    if (_repositoryDao != null) {
      return _repositoryDao;
    } else {
      synchronized(this) {
        if(_repositoryDao == null) {
          _repositoryDao = new RepositoryDao_Impl(this);
        }
        return _repositoryDao;
      }
    }
  }

  // Same pattern as repositoryDao(). Every accessor locks the same monitor, this database, so the
  // first calls to different accessors wait for one another briefly.
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  // Builds ConfigDao_Impl on the first call and returns that instance on every later call, unless
  // _configDao is reassigned from outside.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Once _newsDao is set, calls never take the lock.
  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // Because _balanceDao is volatile, a thread that reads it as non-null also sees the fields
  // BalanceDao_Impl set in its constructor.
  @Override
  public BalanceDao balanceDao() {
    if (_balanceDao != null) {
      return _balanceDao;
    } else {
      synchronized(this) {
        if(_balanceDao == null) {
          _balanceDao = new BalanceDao_Impl(this);
        }
        return _balanceDao;
      }
    }
  }

  // The second null check inside the lock is what stops a second ProductListDao_Impl from being
  // built when two threads pass the first check together.
  @Override
  public ProductListDao productListDao() {
    if (_productListDao != null) {
      return _productListDao;
    } else {
      synchronized(this) {
        if(_productListDao == null) {
          _productListDao = new ProductListDao_Impl(this);
        }
        return _productListDao;
      }
    }
  }

  // Returns the cached CasinoCategoryDao; its implementation is given this database when first
  // built.
  @Override
  public CasinoCategoryDao casinoCategoryDao() {
    if (_casinoCategoryDao != null) {
      return _casinoCategoryDao;
    } else {
      synchronized(this) {
        if(_casinoCategoryDao == null) {
          _casinoCategoryDao = new CasinoCategoryDao_Impl(this);
        }
        return _casinoCategoryDao;
      }
    }
  }

  // Same lazy pattern for _independentDao; construction happens at most once per null seen under
  // the lock.
  @Override
  public IndependentDao independentDao() {
    if (_independentDao != null) {
      return _independentDao;
    } else {
      synchronized(this) {
        if(_independentDao == null) {
          _independentDao = new IndependentDao_Impl(this);
        }
        return _independentDao;
      }
    }
  }

  // Named messageDao although it caches and returns a UserNewsAndMessageDao in
  // _userNewsAndMessageDao.
  @Override
  public UserNewsAndMessageDao messageDao() {
    if (_userNewsAndMessageDao != null) {
      return _userNewsAndMessageDao;
    } else {
      synchronized(this) {
        if(_userNewsAndMessageDao == null) {
          _userNewsAndMessageDao = new UserNewsAndMessageDao_Impl(this);
        }
        return _userNewsAndMessageDao;
      }
    }
  }

  // The value returned is read inside the synchronized block, so a thread that built the instance
  // returns its own assignment.
  @Override
  public MemberDao memberDao() {
    if (_memberDao != null) {
      return _memberDao;
    } else {
      synchronized(this) {
        if(_memberDao == null) {
          _memberDao = new MemberDao_Impl(this);
        }
        return _memberDao;
      }
    }
  }

  // Returns the RecommendDao cached in _recommendDao, building RecommendDao_Impl only if the field
  // is null under the lock.
  @Override
  public RecommendDao recommendDao() {
    if (_recommendDao != null) {
      return _recommendDao;
    } else {
      synchronized(this) {
        if(_recommendDao == null) {
          _recommendDao = new RecommendDao_Impl(this);
        }
        return _recommendDao;
      }
    }
  }

  // Lazily builds ActivityDao_Impl. This is separate from bbActivityDao(), activityLabelDao() and
  // preActivityDao(), which each keep their own field.
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  // Same pattern; the cached CasinoOrderDao is shared by all callers of this database object.
  @Override
  public CasinoOrderDao casinoOrderDao() {
    if (_casinoOrderDao != null) {
      return _casinoOrderDao;
    } else {
      synchronized(this) {
        if(_casinoOrderDao == null) {
          _casinoOrderDao = new CasinoOrderDao_Impl(this);
        }
        return _casinoOrderDao;
      }
    }
  }

  // Builds RecordDao_Impl once and hands the same instance to every later caller.
  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }

  // _depositDao is checked twice, once without the lock and once inside it, before DepositDao_Impl
  // is built.
  @Override
  public DepositDao depositDao() {
    if (_depositDao != null) {
      return _depositDao;
    } else {
      synchronized(this) {
        if(_depositDao == null) {
          _depositDao = new DepositDao_Impl(this);
        }
        return _depositDao;
      }
    }
  }

  // Returns the UserLoginDao cached in _userLoginDao, building it under this database's monitor on
  // first use.
  @Override
  public UserLoginDao userLoginDao() {
    if (_userLoginDao != null) {
      return _userLoginDao;
    } else {
      synchronized(this) {
        if(_userLoginDao == null) {
          _userLoginDao = new UserLoginDao_Impl(this);
        }
        return _userLoginDao;
      }
    }
  }

  // Same lazy pattern. RegisterDao_Impl receives this database as its only argument.
  @Override
  public RegisterDao registerDao() {
    if (_registerDao != null) {
      return _registerDao;
    } else {
      synchronized(this) {
        if(_registerDao == null) {
          _registerDao = new RegisterDao_Impl(this);
        }
        return _registerDao;
      }
    }
  }

  // First call builds RecentlyPlayedDao_Impl; later calls return it without locking.
  @Override
  public RecentlyPlayedDao recentlyPlayedDao() {
    if (_recentlyPlayedDao != null) {
      return _recentlyPlayedDao;
    } else {
      synchronized(this) {
        if(_recentlyPlayedDao == null) {
          _recentlyPlayedDao = new RecentlyPlayedDao_Impl(this);
        }
        return _recentlyPlayedDao;
      }
    }
  }

  // Accessor name bbActivityDao differs in case from the field _bBActivityDao, which it fills with
  // a BBActivityDao_Impl.
  @Override
  public BBActivityDao bbActivityDao() {
    if (_bBActivityDao != null) {
      return _bBActivityDao;
    } else {
      synchronized(this) {
        if(_bBActivityDao == null) {
          _bBActivityDao = new BBActivityDao_Impl(this);
        }
        return _bBActivityDao;
      }
    }
  }

  // Lazily builds and caches DomainDao_Impl in _domainDao.
  @Override
  public DomainDao domainDao() {
    if (_domainDao != null) {
      return _domainDao;
    } else {
      synchronized(this) {
        if(_domainDao == null) {
          _domainDao = new DomainDao_Impl(this);
        }
        return _domainDao;
      }
    }
  }

  // Same double-checked pattern for _linkDao.
  @Override
  public LinkDao linkDao() {
    if (_linkDao != null) {
      return _linkDao;
    } else {
      synchronized(this) {
        if(_linkDao == null) {
          _linkDao = new LinkDao_Impl(this);
        }
        return _linkDao;
      }
    }
  }

  // Builds LobbyTypeDao_Impl on first use and caches it in _lobbyTypeDao.
  @Override
  public LobbyTypeDao lobbyTypeDao() {
    if (_lobbyTypeDao != null) {
      return _lobbyTypeDao;
    } else {
      synchronized(this) {
        if(_lobbyTypeDao == null) {
          _lobbyTypeDao = new LobbyTypeDao_Impl(this);
        }
        return _lobbyTypeDao;
      }
    }
  }

  // Returns the cached GameNameMappingDao, building it under the lock when the field is null.
  @Override
  public GameNameMappingDao gameNameMappingDao() {
    if (_gameNameMappingDao != null) {
      return _gameNameMappingDao;
    } else {
      synchronized(this) {
        if(_gameNameMappingDao == null) {
          _gameNameMappingDao = new GameNameMappingDao_Impl(this);
        }
        return _gameNameMappingDao;
      }
    }
  }

  // Returns ActicityLabelDao from _acticityLabelDao; the accessor name uses Activity while the
  // type and field use Acticity.
  @Override
  public ActicityLabelDao activityLabelDao() {
    if (_acticityLabelDao != null) {
      return _acticityLabelDao;
    } else {
      synchronized(this) {
        if(_acticityLabelDao == null) {
          _acticityLabelDao = new ActicityLabelDao_Impl(this);
        }
        return _acticityLabelDao;
      }
    }
  }

  // Same pattern; DefaultDataDao and DefaultDataImgDao below are cached in separate fields and
  // built independently.
  @Override
  public DefaultDataDao defaultDataDao() {
    if (_defaultDataDao != null) {
      return _defaultDataDao;
    } else {
      synchronized(this) {
        if(_defaultDataDao == null) {
          _defaultDataDao = new DefaultDataDao_Impl(this);
        }
        return _defaultDataDao;
      }
    }
  }

  // Builds DefaultDataImgDao_Impl once per null seen under the lock.
  @Override
  public DefaultDataImgDao defaultDataImgDao() {
    if (_defaultDataImgDao != null) {
      return _defaultDataImgDao;
    } else {
      synchronized(this) {
        if(_defaultDataImgDao == null) {
          _defaultDataImgDao = new DefaultDataImgDao_Impl(this);
        }
        return _defaultDataImgDao;
      }
    }
  }

  // Lazily builds PreActivityDao_Impl and caches it in _preActivityDao.
  @Override
  public PreActivityDao preActivityDao() {
    if (_preActivityDao != null) {
      return _preActivityDao;
    } else {
      synchronized(this) {
        if(_preActivityDao == null) {
          _preActivityDao = new PreActivityDao_Impl(this);
        }
        return _preActivityDao;
      }
    }
  }

  // The last accessor; the cached PayCompanyUserDataDao is built with this database on first use
  // and reused afterwards.
  @Override
  public PayCompanyUserDataDao payCompanyUserDataDao() {
    if (_payCompanyUserDataDao != null) {
      return _payCompanyUserDataDao;
    } else {
      synchronized(this) {
        if(_payCompanyUserDataDao == null) {
          _payCompanyUserDataDao = new PayCompanyUserDataDao_Impl(this);
        }
        return _payCompanyUserDataDao;
      }
    }
  }
}
