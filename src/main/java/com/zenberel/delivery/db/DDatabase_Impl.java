/*
 * Backs the app's local SQLite store with Room by building the open helper that creates, checks
 * and drops 26 tables at schema version 86, setting up change tracking over those tables, and
 * handing out DAO objects. When the file opens, the delegate first stores the handle, then turns
 * on foreign keys, then starts the invalidation tracker, and only then runs the registered
 * callbacks. Before that, onValidateSchema compares each table with its expected shape and stops
 * at the first mismatch. Every DAO accessor uses one lazy, lock-guarded pattern that caches a
 * single implementation bound to this database. clearAllTables empties all 26 tables in one
 * transaction with deferred foreign-key checks, then checkpoints and vacuums the file.
 */
package com.zenberel.delivery.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenberel.delivery.model.balance.local.BalanceDao;
import com.zenberel.delivery.model.balance.local.BalanceTransactionDaoImpl;
import com.zenberel.delivery.model.banks.local.BankDao;
import com.zenberel.delivery.model.banks.local.LocalBankDao;
import com.zenberel.delivery.model.contract.ContractDao;
import com.zenberel.delivery.model.contract.ContractDaoImpl;
import com.zenberel.delivery.model.help.local.HelpDao;
import com.zenberel.delivery.model.help.local.HelpDaoImpl;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDaoImpl;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDaoImpl;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import networkresource.NetworkResourceStateDao;
import networkresource.NetworkResourceStateDaoImpl;
import notifications.ScreenNotificationDaoImpl;
import notifications.ScreenNotificationStore;
import ru.mibetec.base.translations.local.LocalTranslationDao;
import ru.mibetec.base.translations.local.TranslationDao;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDaoImpl;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDaoImpl;
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDao;
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDaoImpl;
import ru.mibetec.model.region.local.RegionDao;
import ru.mibetec.model.region.local.RoomRegionDao;
import ru.mibetec.model.vehicle.local.RoomVehicleDao;
import ru.mibetec.model.vehicle.local.VehicleTypeDao;
import serverlocale.ServerLocaleDao;
import serverlocale.ServerLocaleDaoImpl;
import waitingpage.converter.WaitingPageContentFactory;
import waitingpage.converter.WaitingPageDaoImpl;

/**
 * Implements DDatabase over 26 SQLite tables at schema version 86. It creates, validates and
 * clears those tables, and hands out one DAO instance per accessor, built on first use.
 */
public final class DDatabase_Impl extends DDatabase {
  /**
   * Holds the AppClientConfigDaoImpl that appClientConfigDao creates, and stays null until that
   * method first runs. The field is volatile so that the unlocked null check in the accessor sees
   * a fully built object when another thread published it.
   */
  private volatile AppClientConfigDao _appClientConfigDao;

  /**
   * Cache for appServerConfigDao. It is filled once while the lock on this database is held, and
   * later reads take no lock.
   */
  private volatile AppServerConfigDao _appServerConfigDao;

  /**
   * Cache for balanceTransactionDao. The field is typed as BalanceDao but holds a
   * BalanceTransactionDaoImpl, and it stays null until that accessor first runs.
   */
  private volatile BalanceDao _balanceTransactionDao;

  /**
   * Cache for getBankDao. It holds the LocalBankDao created on the first request, and every later
   * call returns that same instance.
   */
  private volatile BankDao _bankDao;

  /**
   * Cache for contractDao. Once it is set, all callers share the one ContractDaoImpl in it.
   */
  private volatile ContractDao _contractDao;

  /**
   * Cache for courierActivityConfigDao. It is written only inside that accessor's synchronized
   * block.
   */
  private volatile CourierActivityConfigDao _courierActivityConfigDao;

  /**
   * Cache for governmentSubsidyDao. Like the other DAO fields, it is filled lazily on first
   * access.
   */
  private volatile GovernmentSubsidyDao _governmentSubsidyDao;

  /**
   * Cache for helpInstructionsDao. It holds a HelpDaoImpl once the accessor has run.
   */
  private volatile HelpDao _helpInstructionsDao;

  /**
   * Cache for regionDao. It is typed as RegionDao and holds a RoomRegionDao.
   */
  private volatile RegionDao _regionDao;

  /**
   * Cache for screenNotificationDao. It is typed as ScreenNotificationStore and holds a
   * ScreenNotificationDaoImpl.
   */
  private volatile ScreenNotificationStore _screenNotificationDao;

  /**
   * Cache for serverLocaleDao. It is filled on first access and reused afterwards.
   */
  private volatile ServerLocaleDao _serverLocaleDao;

  /**
   * Cache for networkResourceStateDao. It holds a NetworkResourceStateDaoImpl once created.
   */
  private volatile NetworkResourceStateDao _networkResourceStateDao;

  /**
   * Cache for messageTopicDao. It holds a MessageTopicDaoImpl once created.
   */
  private volatile MessageTopicDao _messageTopicDao;

  /**
   * Cache for reportTopicDao. It holds a ReportTopicDaoImpl once created.
   */
  private volatile ReportTopicDao _reportTopicDao;

  /**
   * Cache for translationDao. It is typed as TranslationDao and holds a LocalTranslationDao.
   */
  private volatile TranslationDao _translationDao;

  /**
   * Cache for vehicleDao. It is typed as VehicleTypeDao and holds a RoomVehicleDao.
   */
  private volatile VehicleTypeDao _vehicleDao;

  /**
   * Cache for waitingPageDao. It is typed as WaitingPageContentFactory and holds a
   * WaitingPageDaoImpl.
   */
  private volatile WaitingPageContentFactory _waitingPageDao;

  /**
   * No automatic migrations are declared. Every upgrade to version 86 must come from Migration
   * objects or the destructive fallback set on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments returns an empty fixed-size list, so Room adds nothing to
    // the migrations the builder was given.
    return Arrays.asList();
  }

  /**
   * Returns an empty set because no AutoMigrationSpec classes are needed, so the builder does not
   * have to be given any spec instances for this database.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Wraps the schema delegate below in a RoomOpenHelper, then hands that helper to the
   * SupportSQLiteOpenHelper produced by the builder's factory. The returned helper calls the
   * delegate's methods when the file is created, upgraded or opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 86 is the schema version. A file with a lower version is upgraded through migrations
    // supplied to the builder, because getAutoMigrations adds none. The two strings after the
    // delegate are the identity hash and the legacy hash checked on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(86) {
      // Runs when the file is brand new. Every statement uses IF NOT EXISTS, so running it again
      // over tables that already exist leaves those tables and their rows untouched.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The text key is the primary key, so each key can be stored at most once and both key and
        // value must be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppClientConfigEntry` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // This table is the parent of five child tables created below: CourierInstruction,
        // District, AppConfigServerItem, RequestBalanceRule and TopUpBalanceMethod. Each child
        // points at this table's id. With AUTOINCREMENT, SQLite never reuses an id freed by a
        // delete for a later row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, `ratingChangeStatementUrl` TEXT, `weekStart` TEXT NOT NULL, `isAskingCourierAgreeToReceiveMarketingNotificationsEnabled` INTEGER NOT NULL, `agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL, `minTimeBetweenUpdateDeviceInfoSeconds` INTEGER NOT NULL)");
        // localId is the local AUTOINCREMENT key. transactionId is only a not-null column with no
        // uniqueness, so two rows may carry the same transactionId. The amount is stored as TEXT,
        // not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceTransaction` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionId` INTEGER NOT NULL, `balanceType` TEXT, `orderId` INTEGER, `amount` TEXT NOT NULL, `isPoints` INTEGER NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `associatedContractSummary` TEXT)");
        // The Bank id is an INTEGER primary key that the caller supplies. No other table
        // references it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bank` (`id` INTEGER NOT NULL, `localName` TEXT NOT NULL, `courierWithdrawalFee` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This table is the parent of OrderEntity and RoutePointEntity, which both reference
        // time_slot_contract_id. Deleting a contract or changing that id cascades to their rows.
        // Most of the raw... and amount columns are not-null TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `contractAbandonMethods` TEXT NOT NULL, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawPaymentDetailsRows` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, `bookable` INTEGER NOT NULL, `rawTagCodes` TEXT NOT NULL, `isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, `isConfirmationEnabled` INTEGER NOT NULL, `confirmationPeriodStartBeforeContractStartHours` INTEGER, `confirmationPeriodEndBeforeContractStartHours` INTEGER, `confirmationState` TEXT NOT NULL, `isOnlineModeEnabled` INTEGER NOT NULL, `goOnlineNotificationTitle` TEXT NOT NULL, `onlineTimeInfo` TEXT NOT NULL, `canStartPointExecutionInAnyOrder` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))");
        // localId is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid. Inserting a
        // null localId therefore gets an id assigned instead of storing a null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourierActivityConfig` (`localId` INTEGER, `paramsVersion` INTEGER NOT NULL, `maxAllowedLocationAccuracyMeters` INTEGER NOT NULL, `maxAllowedLocationAgeSeconds` INTEGER NOT NULL, `locationTrackingIntervalSeconds` INTEGER NOT NULL, `minLocationTrackingIntervalSeconds` INTEGER NOT NULL, `sendCourierActivityIntervalSeconds` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        // Deleting an AppServerConfig row deletes its instructions. Changing that row's id is not
        // propagated (NO ACTION). While foreign keys are on, a parentId that matches no
        // AppServerConfig id is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourierInstruction` (`code` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `contentHtml` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A non-unique index on parentId, so that cascading deletes and lookups by parent avoid a
        // full scan. onValidateSchema expects the index under exactly this name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourierInstruction_parentId` ON `CourierInstruction` (`parentId`)");
        // District and AppConfigServerItem are the other child rows of AppServerConfig (its districts
        // and feature switches), read with it by AppServerConfigDao.loadConfig.
        db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on District.parentId. The name and column must match what onValidateSchema
        // expects.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_District_parentId` ON `District` (`parentId`)");
        // Rows are keyed by code alone, not by code together with parentId, so a given code can be
        // stored under only one AppServerConfig row at a time. Deleting that parent removes the
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigServerItem` (`code` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on AppConfigServerItem.parentId, kept for the same cascade and lookup reason as
        // the other parentId indices.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AppConfigServerItem_parentId` ON `AppConfigServerItem` (`parentId`)");
        // A standalone table keyed by the id the caller supplies. It has no foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GovernmentSubsidy` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sectionId is nullable and has no foreign key to HelpSection. An instruction may
        // therefore belong to no section, or name a section that isn't stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Help sections are keyed by id. HelpInstruction refers to them only by value, not through
        // a constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Message topics are keyed by id and carry an isOrderRelated flag stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTopic` (`id` INTEGER NOT NULL, `isOrderRelated` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // order_id is a nullable INTEGER PRIMARY KEY, so a null gets a rowid. parent_id is
        // nullable, and SQLite does not check a null parent_id against ContractEntity, so an order
        // can exist with no contract. A change to a contract's id is copied into parent_id (ON
        // UPDATE CASCADE).
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`order_id` INTEGER, `matter` TEXT, `status` TEXT, `backpayment_amount` TEXT, `when_start` TEXT, `order_name` TEXT, `dispatcher_phone` TEXT, `contact_person` TEXT, `contact_phone` TEXT, `contact_phone_alt` TEXT, `require_loading` INTEGER NOT NULL, `note` TEXT, `note_for_courier` TEXT, `note_for_order` TEXT, `total_weight_kg` INTEGER, `total_weight_label` TEXT, `detail_currency_from_client` TEXT, `payment_method` TEXT, `backpayment_details` TEXT, `backpayment_complete` INTEGER NOT NULL, `is_backpayment_photo_required` INTEGER NOT NULL, `is_motobox_required` INTEGER NOT NULL, `parent_id` INTEGER, PRIMARY KEY(`order_id`), FOREIGN KEY(`parent_id`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Coordinates are REAL and the time zone offset is INTEGER seconds. Only timezoneName may
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezoneOffsetSeconds` INTEGER NOT NULL, `timezoneName` TEXT, PRIMARY KEY(`id`))");
        // Report topics are keyed by id and hold a name only.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReportTopic` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Child of AppServerConfig with its own AUTOINCREMENT id. probability is REAL, and none of
        // the columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBalanceRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `pathMask` TEXT NOT NULL, `probability` REAL NOT NULL, `baseUrl` TEXT NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on RequestBalanceRule.parentId, which speeds up the cascade on parent delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RequestBalanceRule_parentId` ON `RequestBalanceRule` (`parentId`)");
        // The primary key is the pair (ownerClassName, ownerId). The same ownerId can appear once
        // for each owner class, for example ("A","1") and ("B","1"), but ("A","1") cannot appear
        // twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` INTEGER, PRIMARY KEY(`ownerClassName`, `ownerId`))");
        // pointId is the key. orderId is not null but is not a foreign key, while parentId
        // references ContractEntity with both update and delete cascading.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `parentId` INTEGER, `address` TEXT, `subwayStationName` TEXT, `subwayStationColor` TEXT, `estimatedArrivalDatetime` INTEGER, `estimatedLateArrivalDatetime` INTEGER, `estimatedVisitedDatetime` INTEGER, `executionStatus` TEXT, `compositePayAmount` TEXT NOT NULL, `isTimeHidden` INTEGER NOT NULL, `pointDeliveryStatus` TEXT, PRIMARY KEY(`pointId`), FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // AUTOINCREMENT id, so notification ids only grow. All of the other columns are not null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScreenNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `received` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, `screen` TEXT NOT NULL, `execution` TEXT NOT NULL, `priority` TEXT NOT NULL, `parametersString` TEXT NOT NULL)");
        // A single-column table in which each apiCode may appear once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServerLocale` (`apiCode` TEXT NOT NULL, PRIMARY KEY(`apiCode`))");
        // Rows are keyed by providerName, so a provider can be attached to only one
        // AppServerConfig row at a time. The amount columns are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` (`providerName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `defaultAmount` TEXT, `minimalAmount` TEXT, PRIMARY KEY(`providerName`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on TopUpBalanceMethod.parentId for the cascade and for lookups by parent.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopUpBalanceMethod_parentId` ON `TopUpBalanceMethod` (`parentId`)");
        // Translations are keyed by code, with a not-null value, so each code maps to exactly one
        // string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // References VehicleType, which is created by the next statement. SQLite checks the parent
        // only when rows are written, so this creation order works. Deleting a vehicle type
        // deletes its models.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleModel` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tonnage` INTEGER, `volume` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `VehicleType`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on VehicleModel.typeId, which serves the cascade from VehicleType and lookups of a
        // type's models.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VehicleModel_typeId` ON `VehicleModel` (`typeId`)");
        // parentTypeId is nullable and has no foreign key, so a type hierarchy is stored only as
        // plain values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleType` (`id` INTEGER NOT NULL, `parentTypeId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `tags` TEXT NOT NULL, `isTransportType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed by pageType, so each page type holds at most one content row. All the
        // display fields are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaitingPageContent` (`pageType` TEXT NOT NULL, `imageUrl` TEXT, `text` TEXT, `buttonText` TEXT, `buttonLink` TEXT, PRIMARY KEY(`pageType`))");
        // Room keeps its own record of the schema in this table, beside the app's tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which is the same string as the first hash passed with
        // the delegate. Room compares the two on later opens to catch a schema that changed
        // without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7c1e0a4b6f2493e8a5c11f0e2b7a986')");
      }

      // Used when the old schema is discarded instead of migrated. The callbacks hear of it only
      // after all 26 tables are gone, so they see an empty database.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets a file that lacks some of these tables still drop the rest without
        // raising an error.
        db.execSQL("DROP TABLE IF EXISTS `AppClientConfigEntry`");
        db.execSQL("DROP TABLE IF EXISTS `AppServerConfig`");
        db.execSQL("DROP TABLE IF EXISTS `BalanceTransaction`");
        db.execSQL("DROP TABLE IF EXISTS `Bank`");
        db.execSQL("DROP TABLE IF EXISTS `ContractEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourierActivityConfig`");
        db.execSQL("DROP TABLE IF EXISTS `CourierInstruction`");
        db.execSQL("DROP TABLE IF EXISTS `District`");
        db.execSQL("DROP TABLE IF EXISTS `AppConfigServerItem`");
        db.execSQL("DROP TABLE IF EXISTS `GovernmentSubsidy`");
        db.execSQL("DROP TABLE IF EXISTS `HelpInstruction`");
        db.execSQL("DROP TABLE IF EXISTS `HelpSection`");
        db.execSQL("DROP TABLE IF EXISTS `MessageTopic`");
        db.execSQL("DROP TABLE IF EXISTS `OrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Region`");
        db.execSQL("DROP TABLE IF EXISTS `ReportTopic`");
        db.execSQL("DROP TABLE IF EXISTS `RequestBalanceRule`");
        db.execSQL("DROP TABLE IF EXISTS `RoomNetworkResource`");
        db.execSQL("DROP TABLE IF EXISTS `RoutePointEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ScreenNotification`");
        db.execSQL("DROP TABLE IF EXISTS `ServerLocale`");
        db.execSQL("DROP TABLE IF EXISTS `TopUpBalanceMethod`");
        db.execSQL("DROP TABLE IF EXISTS `Translation`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleModel`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleType`");
        db.execSQL("DROP TABLE IF EXISTS `WaitingPageContent`");
        // mCallbacks may be null when the builder registered no callbacks, hence the check. The
        // loop walks the list by index in registration order.
        if (DDatabase_Impl.this.mCallbacks != null) {
          final int _size = DDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, for a new file, after createAllTables, so callbacks can seed rows into tables
      // that already exist.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Without this null check a database built with no callbacks would throw here. Each
        // callback receives the same handle.
        if (DDatabase_Impl.this.mCallbacks != null) {
          final int _size = DDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored first, so a DAO used from a callback or from the tracker setup
        // below works on this open connection.
        DDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up before the callbacks' onOpen, so rows a callback writes on open
        // already reach observers of the 26 tables listed in createInvalidationTracker.
        DDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks run last, after foreign keys are on, so their writes obey the same constraints
        // as normal DAO writes.
        if (DDatabase_Impl.this.mCallbacks != null) {
          final int _size = DDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            DDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Left empty because no FTS tables are declared (createInvalidationTracker passes an empty
      // shadow-table map), so nothing needs rebuilding after migrations.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Removes Room's FTS sync triggers before migrations run, so that migration SQL can alter
      // tables without tripping over them.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // For each of the 26 tables, builds the expected TableInfo, reads the actual one from the
      // file and compares the two. It returns at the first mismatch with a message naming the
      // table, its entity class and both descriptions. Tables after a failing one are not
      // examined.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes the name, the type, notNull, the primary-key position (0
        // means not in the key), the default value and an origin flag. For example, "key" is TEXT,
        // not null and the first key column, while "value" is not in the key.
        final HashMap<String, TableInfo.Column> _columnsAppClientConfigEntry = new HashMap<String, TableInfo.Column>(2);
        _columnsAppClientConfigEntry.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsAppClientConfigEntry.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppClientConfigEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppClientConfigEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppClientConfigEntry = new TableInfo("AppClientConfigEntry", _columnsAppClientConfigEntry, _foreignKeysAppClientConfigEntry, _indicesAppClientConfigEntry);
        // TableInfo.read reads the columns, foreign keys and indices of the open file. A table
        // that is absent comes back with no columns, so it cannot equal the expected info and
        // validation fails.
        final TableInfo _existingAppClientConfigEntry = TableInfo.read(db, "AppClientConfigEntry");
        // The comparison covers columns, foreign keys and indices together, so a change to any one
        // of them in createAllTables needs a matching change here.
        if (!_infoAppClientConfigEntry.equals(_existingAppClientConfigEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "AppClientConfigEntry(ru.mibetec.model.appconfig.client.local.AppClientConfigEntry).\n"
                  + " Expected:\n" + _infoAppClientConfigEntry + "\n"
                  + " Found:\n" + _existingAppClientConfigEntry);
        }
        // The capacity of 33 equals the number of columns put below. The table has no foreign keys
        // of its own, because its five children declare theirs.
        final HashMap<String, TableInfo.Column> _columnsAppServerConfig = new HashMap<String, TableInfo.Column>(33);
        _columnsAppServerConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppServerConfig.put("appMinVersion", new TableInfo.Column("appMinVersion", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("verificationSmsResendInterval", new TableInfo.Column("verificationSmsResendInterval", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("dispatchSmsCodeResendInterval", new TableInfo.Column("dispatchSmsCodeResendInterval", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("timeToShowLatePointTimerMinutes", new TableInfo.Column("timeToShowLatePointTimerMinutes", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("timeToShowOrderAbandonCriticalMinutes", new TableInfo.Column("timeToShowOrderAbandonCriticalMinutes", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("timeToShowOrderAbandonWarningMinutes", new TableInfo.Column("timeToShowOrderAbandonWarningMinutes", "INTEGER", true, 0, null, 1));
        // notNull is false here because the create statement gives feeFreeWithdrawLimit no NOT
        // NULL. Changing one side without the other makes validation fail.
        _columnsAppServerConfig.put("feeFreeWithdrawLimit", new TableInfo.Column("feeFreeWithdrawLimit", "TEXT", false, 0, null, 1));
        _columnsAppServerConfig.put("maxCheckinDistanceMeters", new TableInfo.Column("maxCheckinDistanceMeters", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("isAllowedToChangeWaitingTime", new TableInfo.Column("isAllowedToChangeWaitingTime", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("isReferralProgramEnabled", new TableInfo.Column("isReferralProgramEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("promoFirstOrderReward", new TableInfo.Column("promoFirstOrderReward", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("promoFifthOrderReward", new TableInfo.Column("promoFifthOrderReward", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("promoRegistrationReward", new TableInfo.Column("promoRegistrationReward", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("availableOrdersRefreshIntervalMilliseconds", new TableInfo.Column("availableOrdersRefreshIntervalMilliseconds", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("codPaymentLinkSmsResendIntervalSeconds", new TableInfo.Column("codPaymentLinkSmsResendIntervalSeconds", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("isNeedAskDocsSelfEmploymentInRegistration", new TableInfo.Column("isNeedAskDocsSelfEmploymentInRegistration", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("orderBatchesListVisibilityMode", new TableInfo.Column("orderBatchesListVisibilityMode", "TEXT", false, 0, null, 1));
        // An INTEGER column that may be null, matching the create statement. Most of the other
        // INTEGER columns in this table are not null.
        _columnsAppServerConfig.put("maxDistanceFromPointForPaidWaitingMeters", new TableInfo.Column("maxDistanceFromPointForPaidWaitingMeters", "INTEGER", false, 0, null, 1));
        _columnsAppServerConfig.put("backpackPublicOfferUrl", new TableInfo.Column("backpackPublicOfferUrl", "TEXT", false, 0, null, 1));
        _columnsAppServerConfig.put("isOrderFiltersLogicEnabled", new TableInfo.Column("isOrderFiltersLogicEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("isApiBasedDirectGeocodingEnabled", new TableInfo.Column("isApiBasedDirectGeocodingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("isApiBasedReverseGeocodingEnabled", new TableInfo.Column("isApiBasedReverseGeocodingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("balanceTopUpInstructionsUrl", new TableInfo.Column("balanceTopUpInstructionsUrl", "TEXT", false, 0, null, 1));
        _columnsAppServerConfig.put("timeslotInstructionsUrl", new TableInfo.Column("timeslotInstructionsUrl", "TEXT", false, 0, null, 1));
        _columnsAppServerConfig.put("eulaUrl", new TableInfo.Column("eulaUrl", "TEXT", true, 0, null, 1));
        _columnsAppServerConfig.put("privacyPolicyUrl", new TableInfo.Column("privacyPolicyUrl", "TEXT", true, 0, null, 1));
        _columnsAppServerConfig.put("isPreferredDistrictAfterCourierRegistrationRequired", new TableInfo.Column("isPreferredDistrictAfterCourierRegistrationRequired", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("ratingChangeStatementUrl", new TableInfo.Column("ratingChangeStatementUrl", "TEXT", false, 0, null, 1));
        _columnsAppServerConfig.put("weekStart", new TableInfo.Column("weekStart", "TEXT", true, 0, null, 1));
        _columnsAppServerConfig.put("isAskingCourierAgreeToReceiveMarketingNotificationsEnabled", new TableInfo.Column("isAskingCourierAgreeToReceiveMarketingNotificationsEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppServerConfig.put("agreementToReceiveMarketingNotificationsUrl", new TableInfo.Column("agreementToReceiveMarketingNotificationsUrl", "TEXT", true, 0, null, 1));
        _columnsAppServerConfig.put("minTimeBetweenUpdateDeviceInfoSeconds", new TableInfo.Column("minTimeBetweenUpdateDeviceInfoSeconds", "INTEGER", true, 0, null, 1));
        // Empty because foreign keys are recorded on the child side. The five child tables each
        // list AppServerConfig as their target instead.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppServerConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppServerConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppServerConfig = new TableInfo("AppServerConfig", _columnsAppServerConfig, _foreignKeysAppServerConfig, _indicesAppServerConfig);
        final TableInfo _existingAppServerConfig = TableInfo.read(db, "AppServerConfig");
        if (!_infoAppServerConfig.equals(_existingAppServerConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "AppServerConfig(ru.mibetec.model.appconfig.server.local.AppServerConfig).\n"
                  + " Expected:\n" + _infoAppServerConfig + "\n"
                  + " Found:\n" + _existingAppServerConfig);
        }
        // Nine columns. localId is the only key column, while balanceType, orderId and
        // associatedContractSummary are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsBalanceTransaction = new HashMap<String, TableInfo.Column>(9);
        _columnsBalanceTransaction.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsBalanceTransaction.put("transactionId", new TableInfo.Column("transactionId", "INTEGER", true, 0, null, 1));
        _columnsBalanceTransaction.put("balanceType", new TableInfo.Column("balanceType", "TEXT", false, 0, null, 1));
        _columnsBalanceTransaction.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, 1));
        _columnsBalanceTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBalanceTransaction.put("isPoints", new TableInfo.Column("isPoints", "INTEGER", true, 0, null, 1));
        _columnsBalanceTransaction.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsBalanceTransaction.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsBalanceTransaction.put("associatedContractSummary", new TableInfo.Column("associatedContractSummary", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceTransaction = new TableInfo("BalanceTransaction", _columnsBalanceTransaction, _foreignKeysBalanceTransaction, _indicesBalanceTransaction);
        final TableInfo _existingBalanceTransaction = TableInfo.read(db, "BalanceTransaction");
        if (!_infoBalanceTransaction.equals(_existingBalanceTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceTransaction(com.zenberel.delivery.model.balance.local.BalanceTransaction).\n"
                  + " Expected:\n" + _infoBalanceTransaction + "\n"
                  + " Found:\n" + _existingBalanceTransaction);
        }
        // Three not-null columns, with id as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsBank = new HashMap<String, TableInfo.Column>(3);
        _columnsBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBank.put("localName", new TableInfo.Column("localName", "TEXT", true, 0, null, 1));
        _columnsBank.put("courierWithdrawalFee", new TableInfo.Column("courierWithdrawalFee", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBank = new TableInfo("Bank", _columnsBank, _foreignKeysBank, _indicesBank);
        final TableInfo _existingBank = TableInfo.read(db, "Bank");
        if (!_infoBank.equals(_existingBank)) {
          return new RoomOpenHelper.ValidationResult(false, "Bank(com.zenberel.delivery.model.banks.local.Bank).\n"
                  + " Expected:\n" + _infoBank + "\n"
                  + " Found:\n" + _existingBank);
        }
        // The capacity of 54 matches the 54 columns put below, the widest table in this schema.
        final HashMap<String, TableInfo.Column> _columnsContractEntity = new HashMap<String, TableInfo.Column>(54);
        _columnsContractEntity.put("time_slot_contract_id", new TableInfo.Column("time_slot_contract_id", "INTEGER", true, 1, null, 1));
        _columnsContractEntity.put("time_slot_id", new TableInfo.Column("time_slot_id", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("is_drop_off_required", new TableInfo.Column("is_drop_off_required", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("payment", new TableInfo.Column("payment", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("started_datetime", new TableInfo.Column("started_datetime", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("rawStartPoint", new TableInfo.Column("rawStartPoint", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("finished_datetime", new TableInfo.Column("finished_datetime", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("rawFinishPoint", new TableInfo.Column("rawFinishPoint", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("maxAllowedBuyoutAmount", new TableInfo.Column("maxAllowedBuyoutAmount", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("contract_abandon_fee", new TableInfo.Column("contract_abandon_fee", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("contract_late_abandon_fee", new TableInfo.Column("contract_late_abandon_fee", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("charge_abandon_fee_as_late", new TableInfo.Column("charge_abandon_fee_as_late", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("abandonFeeApplyStart", new TableInfo.Column("abandonFeeApplyStart", "INTEGER", false, 0, null, 1));
        _columnsContractEntity.put("contractAbandonMethods", new TableInfo.Column("contractAbandonMethods", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("base_guarantee_amount", new TableInfo.Column("base_guarantee_amount", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("estimated_per_minute_guarantee_amount", new TableInfo.Column("estimated_per_minute_guarantee_amount", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("estimated_total_guarantee_amount", new TableInfo.Column("estimated_total_guarantee_amount", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("passed_per_minute_guarantee_amount", new TableInfo.Column("passed_per_minute_guarantee_amount", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("rulesTitle", new TableInfo.Column("rulesTitle", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("rulesUrl", new TableInfo.Column("rulesUrl", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("emptyRouteTitle", new TableInfo.Column("emptyRouteTitle", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("emptyRouteSubtitle", new TableInfo.Column("emptyRouteSubtitle", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("emptyRouteDescription", new TableInfo.Column("emptyRouteDescription", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("timeslotMode", new TableInfo.Column("timeslotMode", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("isCompositePaymentEnabled", new TableInfo.Column("isCompositePaymentEnabled", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("guaranteedAmount", new TableInfo.Column("guaranteedAmount", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("guaranteedAmountPerMinute", new TableInfo.Column("guaranteedAmountPerMinute", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("manualAssignOrders", new TableInfo.Column("manualAssignOrders", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("startPointArrivalInfo", new TableInfo.Column("startPointArrivalInfo", "TEXT", false, 0, null, 1));
        _columnsContractEntity.put("isReturnToStartPointSupposed", new TableInfo.Column("isReturnToStartPointSupposed", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("isManualOrdersSelectionAllowed", new TableInfo.Column("isManualOrdersSelectionAllowed", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("isNewTimeslotTariff", new TableInfo.Column("isNewTimeslotTariff", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("totalCourierPayment", new TableInfo.Column("totalCourierPayment", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("isTotalCourierPaymentApproximate", new TableInfo.Column("isTotalCourierPaymentApproximate", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("rawPayoutDistributionDate", new TableInfo.Column("rawPayoutDistributionDate", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("rawPaymentDetailsRows", new TableInfo.Column("rawPaymentDetailsRows", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("rawShortTariffDetails", new TableInfo.Column("rawShortTariffDetails", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("rawFullTariffDetails", new TableInfo.Column("rawFullTariffDetails", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("rawSimilarTimeSlots", new TableInfo.Column("rawSimilarTimeSlots", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("bookable", new TableInfo.Column("bookable", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("rawTagCodes", new TableInfo.Column("rawTagCodes", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("isNeedOnlyStartedGeoKeypoint", new TableInfo.Column("isNeedOnlyStartedGeoKeypoint", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("isConfirmationEnabled", new TableInfo.Column("isConfirmationEnabled", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("confirmationPeriodStartBeforeContractStartHours", new TableInfo.Column("confirmationPeriodStartBeforeContractStartHours", "INTEGER", false, 0, null, 1));
        _columnsContractEntity.put("confirmationPeriodEndBeforeContractStartHours", new TableInfo.Column("confirmationPeriodEndBeforeContractStartHours", "INTEGER", false, 0, null, 1));
        _columnsContractEntity.put("confirmationState", new TableInfo.Column("confirmationState", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("isOnlineModeEnabled", new TableInfo.Column("isOnlineModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsContractEntity.put("goOnlineNotificationTitle", new TableInfo.Column("goOnlineNotificationTitle", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("onlineTimeInfo", new TableInfo.Column("onlineTimeInfo", "TEXT", true, 0, null, 1));
        _columnsContractEntity.put("canStartPointExecutionInAnyOrder", new TableInfo.Column("canStartPointExecutionInAnyOrder", "INTEGER", true, 0, null, 1));
        // The set is empty even though OrderEntity and RoutePointEntity reference this table,
        // because TableInfo records a foreign key only on the referencing table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractEntity = new TableInfo("ContractEntity", _columnsContractEntity, _foreignKeysContractEntity, _indicesContractEntity);
        final TableInfo _existingContractEntity = TableInfo.read(db, "ContractEntity");
        if (!_infoContractEntity.equals(_existingContractEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractEntity(com.zenberel.delivery.model.contract.model.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoContractEntity + "\n"
                  + " Found:\n" + _existingContractEntity);
        }
        // localId has notNull false together with primary-key position 1, which mirrors the
        // nullable INTEGER PRIMARY KEY in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCourierActivityConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsCourierActivityConfig.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, 1));
        _columnsCourierActivityConfig.put("paramsVersion", new TableInfo.Column("paramsVersion", "INTEGER", true, 0, null, 1));
        _columnsCourierActivityConfig.put("maxAllowedLocationAccuracyMeters", new TableInfo.Column("maxAllowedLocationAccuracyMeters", "INTEGER", true, 0, null, 1));
        _columnsCourierActivityConfig.put("maxAllowedLocationAgeSeconds", new TableInfo.Column("maxAllowedLocationAgeSeconds", "INTEGER", true, 0, null, 1));
        _columnsCourierActivityConfig.put("locationTrackingIntervalSeconds", new TableInfo.Column("locationTrackingIntervalSeconds", "INTEGER", true, 0, null, 1));
        _columnsCourierActivityConfig.put("minLocationTrackingIntervalSeconds", new TableInfo.Column("minLocationTrackingIntervalSeconds", "INTEGER", true, 0, null, 1));
        _columnsCourierActivityConfig.put("sendCourierActivityIntervalSeconds", new TableInfo.Column("sendCourierActivityIntervalSeconds", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourierActivityConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourierActivityConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourierActivityConfig = new TableInfo("CourierActivityConfig", _columnsCourierActivityConfig, _foreignKeysCourierActivityConfig, _indicesCourierActivityConfig);
        final TableInfo _existingCourierActivityConfig = TableInfo.read(db, "CourierActivityConfig");
        if (!_infoCourierActivityConfig.equals(_existingCourierActivityConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "CourierActivityConfig(ru.mibetec.model.courieractivity.local.CourierActivityConfig).\n"
                  + " Expected:\n" + _infoCourierActivityConfig + "\n"
                  + " Found:\n" + _existingCourierActivityConfig);
        }
        // code is the text key and parentId is the not-null link to AppServerConfig.
        final HashMap<String, TableInfo.Column> _columnsCourierInstruction = new HashMap<String, TableInfo.Column>(4);
        _columnsCourierInstruction.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsCourierInstruction.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsCourierInstruction.put("contentHtml", new TableInfo.Column("contentHtml", "TEXT", true, 0, null, 1));
        _columnsCourierInstruction.put("isImportant", new TableInfo.Column("isImportant", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourierInstruction = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the child columns and the parent columns. Here a delete cascades and an update
        // does nothing, as in the create statement.
        _foreignKeysCourierInstruction.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCourierInstruction = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag (false), the columns and their sort
        // orders. An index created with another name or as unique would fail validation.
        _indicesCourierInstruction.add(new TableInfo.Index("index_CourierInstruction_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoCourierInstruction = new TableInfo("CourierInstruction", _columnsCourierInstruction, _foreignKeysCourierInstruction, _indicesCourierInstruction);
        final TableInfo _existingCourierInstruction = TableInfo.read(db, "CourierInstruction");
        if (!_infoCourierInstruction.equals(_existingCourierInstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "CourierInstruction(ru.mibetec.model.appconfig.server.local.CourierInstruction).\n"
                  + " Expected:\n" + _infoCourierInstruction + "\n"
                  + " Found:\n" + _existingCourierInstruction);
        }
        // Three not-null columns, with id as the key and parentId linking to AppServerConfig.
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(3);
        _columnsDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDistrict.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsDistrict.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrict = new HashSet<TableInfo.ForeignKey>(1);
        // The same delete-cascade link to AppServerConfig.id as the other children of that table.
        _foreignKeysDistrict.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(1);
        _indicesDistrict.add(new TableInfo.Index("index_District_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoDistrict = new TableInfo("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(db, "District");
        if (!_infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "District(ru.mibetec.model.appconfig.server.local.DistrictEntity).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        // Keyed by code, with the parent link and an isEnabled flag stored as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsAppConfigServerItem = new HashMap<String, TableInfo.Column>(3);
        _columnsAppConfigServerItem.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsAppConfigServerItem.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsAppConfigServerItem.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigServerItem = new HashSet<TableInfo.ForeignKey>(1);
        // Removing the parent AppServerConfig row removes these items through this cascade.
        _foreignKeysAppConfigServerItem.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAppConfigServerItem = new HashSet<TableInfo.Index>(1);
        _indicesAppConfigServerItem.add(new TableInfo.Index("index_AppConfigServerItem_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoAppConfigServerItem = new TableInfo("AppConfigServerItem", _columnsAppConfigServerItem, _foreignKeysAppConfigServerItem, _indicesAppConfigServerItem);
        final TableInfo _existingAppConfigServerItem = TableInfo.read(db, "AppConfigServerItem");
        if (!_infoAppConfigServerItem.equals(_existingAppConfigServerItem)) {
          return new RoomOpenHelper.ValidationResult(false, "AppConfigServerItem(ru.mibetec.model.appconfig.server.local.AppConfigServerItem).\n"
                  + " Expected:\n" + _infoAppConfigServerItem + "\n"
                  + " Found:\n" + _existingAppConfigServerItem);
        }
        // Three not-null columns and no constraints beyond the primary key.
        final HashMap<String, TableInfo.Column> _columnsGovernmentSubsidy = new HashMap<String, TableInfo.Column>(3);
        _columnsGovernmentSubsidy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGovernmentSubsidy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsGovernmentSubsidy.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGovernmentSubsidy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGovernmentSubsidy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGovernmentSubsidy = new TableInfo("GovernmentSubsidy", _columnsGovernmentSubsidy, _foreignKeysGovernmentSubsidy, _indicesGovernmentSubsidy);
        final TableInfo _existingGovernmentSubsidy = TableInfo.read(db, "GovernmentSubsidy");
        if (!_infoGovernmentSubsidy.equals(_existingGovernmentSubsidy)) {
          return new RoomOpenHelper.ValidationResult(false, "GovernmentSubsidy(com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy).\n"
                  + " Expected:\n" + _infoGovernmentSubsidy + "\n"
                  + " Found:\n" + _existingGovernmentSubsidy);
        }
        // sectionId is the only nullable column. No foreign key is expected, matching the create
        // statement.
        final HashMap<String, TableInfo.Column> _columnsHelpInstruction = new HashMap<String, TableInfo.Column>(6);
        _columnsHelpInstruction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHelpInstruction.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, 1));
        _columnsHelpInstruction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHelpInstruction.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsHelpInstruction.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsHelpInstruction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpInstruction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpInstruction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpInstruction = new TableInfo("HelpInstruction", _columnsHelpInstruction, _foreignKeysHelpInstruction, _indicesHelpInstruction);
        final TableInfo _existingHelpInstruction = TableInfo.read(db, "HelpInstruction");
        if (!_infoHelpInstruction.equals(_existingHelpInstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "HelpInstruction(com.zenberel.delivery.model.help.local.HelpInstruction).\n"
                  + " Expected:\n" + _infoHelpInstruction + "\n"
                  + " Found:\n" + _existingHelpInstruction);
        }
        // Four not-null columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsHelpSection = new HashMap<String, TableInfo.Column>(4);
        _columnsHelpSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHelpSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHelpSection.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsHelpSection.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpSection = new TableInfo("HelpSection", _columnsHelpSection, _foreignKeysHelpSection, _indicesHelpSection);
        final TableInfo _existingHelpSection = TableInfo.read(db, "HelpSection");
        if (!_infoHelpSection.equals(_existingHelpSection)) {
          return new RoomOpenHelper.ValidationResult(false, "HelpSection(com.zenberel.delivery.model.help.local.HelpSection).\n"
                  + " Expected:\n" + _infoHelpSection + "\n"
                  + " Found:\n" + _existingHelpSection);
        }
        // Three not-null columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsMessageTopic = new HashMap<String, TableInfo.Column>(3);
        _columnsMessageTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageTopic.put("isOrderRelated", new TableInfo.Column("isOrderRelated", "INTEGER", true, 0, null, 1));
        _columnsMessageTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTopic = new TableInfo("MessageTopic", _columnsMessageTopic, _foreignKeysMessageTopic, _indicesMessageTopic);
        final TableInfo _existingMessageTopic = TableInfo.read(db, "MessageTopic");
        if (!_infoMessageTopic.equals(_existingMessageTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageTopic(com.zenberel.delivery.model.messages.topic.message.local.MessageTopic).\n"
                  + " Expected:\n" + _infoMessageTopic + "\n"
                  + " Found:\n" + _existingMessageTopic);
        }
        // 23 columns, most of them nullable. order_id is nullable with key position 1, and only
        // the four flag columns are not null.
        final HashMap<String, TableInfo.Column> _columnsOrderEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsOrderEntity.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 1, null, 1));
        _columnsOrderEntity.put("matter", new TableInfo.Column("matter", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("backpayment_amount", new TableInfo.Column("backpayment_amount", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("when_start", new TableInfo.Column("when_start", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("order_name", new TableInfo.Column("order_name", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("dispatcher_phone", new TableInfo.Column("dispatcher_phone", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("contact_phone_alt", new TableInfo.Column("contact_phone_alt", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("require_loading", new TableInfo.Column("require_loading", "INTEGER", true, 0, null, 1));
        _columnsOrderEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("note_for_courier", new TableInfo.Column("note_for_courier", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("note_for_order", new TableInfo.Column("note_for_order", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("total_weight_kg", new TableInfo.Column("total_weight_kg", "INTEGER", false, 0, null, 1));
        _columnsOrderEntity.put("total_weight_label", new TableInfo.Column("total_weight_label", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("detail_currency_from_client", new TableInfo.Column("detail_currency_from_client", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("backpayment_details", new TableInfo.Column("backpayment_details", "TEXT", false, 0, null, 1));
        _columnsOrderEntity.put("backpayment_complete", new TableInfo.Column("backpayment_complete", "INTEGER", true, 0, null, 1));
        _columnsOrderEntity.put("is_backpayment_photo_required", new TableInfo.Column("is_backpayment_photo_required", "INTEGER", true, 0, null, 1));
        _columnsOrderEntity.put("is_motobox_required", new TableInfo.Column("is_motobox_required", "INTEGER", true, 0, null, 1));
        _columnsOrderEntity.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are CASCADE here, unlike the NO ACTION on update used for the
        // AppServerConfig children, so renumbering a contract carries over to its orders.
        _foreignKeysOrderEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE",Arrays.asList("parent_id"),Arrays.asList("time_slot_contract_id")));
        // Zero indices are expected on OrderEntity, matching createAllTables, which creates no
        // index on parent_id.
        final HashSet<TableInfo.Index> _indicesOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderEntity = new TableInfo("OrderEntity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
        final TableInfo _existingOrderEntity = TableInfo.read(db, "OrderEntity");
        if (!_infoOrderEntity.equals(_existingOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.zenberel.delivery.model.contract.model.entity.OrderEntity).\n"
                  + " Expected:\n" + _infoOrderEntity + "\n"
                  + " Found:\n" + _existingOrderEntity);
        }
        // lat and lon are REAL, and timezoneName is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(6);
        _columnsRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRegion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsRegion.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsRegion.put("timezoneOffsetSeconds", new TableInfo.Column("timezoneOffsetSeconds", "INTEGER", true, 0, null, 1));
        _columnsRegion.put("timezoneName", new TableInfo.Column("timezoneName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("Region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(db, "Region");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "Region(ru.mibetec.model.region.local.Region).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        // Two not-null columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsReportTopic = new HashMap<String, TableInfo.Column>(2);
        _columnsReportTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReportTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportTopic = new TableInfo("ReportTopic", _columnsReportTopic, _foreignKeysReportTopic, _indicesReportTopic);
        final TableInfo _existingReportTopic = TableInfo.read(db, "ReportTopic");
        if (!_infoReportTopic.equals(_existingReportTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportTopic(com.zenberel.delivery.model.messages.topic.report.local.ReportTopic).\n"
                  + " Expected:\n" + _infoReportTopic + "\n"
                  + " Found:\n" + _existingReportTopic);
        }
        // id is the key column. probability is the only REAL column besides the coordinates in
        // Region.
        final HashMap<String, TableInfo.Column> _columnsRequestBalanceRule = new HashMap<String, TableInfo.Column>(5);
        _columnsRequestBalanceRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRequestBalanceRule.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsRequestBalanceRule.put("pathMask", new TableInfo.Column("pathMask", "TEXT", true, 0, null, 1));
        _columnsRequestBalanceRule.put("probability", new TableInfo.Column("probability", "REAL", true, 0, null, 1));
        _columnsRequestBalanceRule.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestBalanceRule = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades on delete of the parent AppServerConfig row, as declared in createAllTables.
        _foreignKeysRequestBalanceRule.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRequestBalanceRule = new HashSet<TableInfo.Index>(1);
        _indicesRequestBalanceRule.add(new TableInfo.Index("index_RequestBalanceRule_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoRequestBalanceRule = new TableInfo("RequestBalanceRule", _columnsRequestBalanceRule, _foreignKeysRequestBalanceRule, _indicesRequestBalanceRule);
        final TableInfo _existingRequestBalanceRule = TableInfo.read(db, "RequestBalanceRule");
        if (!_infoRequestBalanceRule.equals(_existingRequestBalanceRule)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestBalanceRule(ru.mibetec.model.appconfig.server.local.RequestBalanceRule).\n"
                  + " Expected:\n" + _infoRequestBalanceRule + "\n"
                  + " Found:\n" + _existingRequestBalanceRule);
        }
        // A two-column key, checked on both its members and their order.
        final HashMap<String, TableInfo.Column> _columnsRoomNetworkResource = new HashMap<String, TableInfo.Column>(3);
        // Key position 1, so ownerClassName comes first in the composite key.
        _columnsRoomNetworkResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, 1));
        // Key position 2, so ownerId is the second key column. Swapping the positions would not
        // match a table created as PRIMARY KEY(ownerClassName, ownerId).
        _columnsRoomNetworkResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, 1));
        _columnsRoomNetworkResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomNetworkResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomNetworkResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomNetworkResource = new TableInfo("RoomNetworkResource", _columnsRoomNetworkResource, _foreignKeysRoomNetworkResource, _indicesRoomNetworkResource);
        final TableInfo _existingRoomNetworkResource = TableInfo.read(db, "RoomNetworkResource");
        if (!_infoRoomNetworkResource.equals(_existingRoomNetworkResource)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomNetworkResource(ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord).\n"
                  + " Expected:\n" + _infoRoomNetworkResource + "\n"
                  + " Found:\n" + _existingRoomNetworkResource);
        }
        // 13 columns, with pointId as the key and parentId as the nullable link to ContractEntity.
        final HashMap<String, TableInfo.Column> _columnsRoutePointEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsRoutePointEntity.put("pointId", new TableInfo.Column("pointId", "INTEGER", true, 1, null, 1));
        _columnsRoutePointEntity.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        _columnsRoutePointEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsRoutePointEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsRoutePointEntity.put("subwayStationName", new TableInfo.Column("subwayStationName", "TEXT", false, 0, null, 1));
        _columnsRoutePointEntity.put("subwayStationColor", new TableInfo.Column("subwayStationColor", "TEXT", false, 0, null, 1));
        _columnsRoutePointEntity.put("estimatedArrivalDatetime", new TableInfo.Column("estimatedArrivalDatetime", "INTEGER", false, 0, null, 1));
        _columnsRoutePointEntity.put("estimatedLateArrivalDatetime", new TableInfo.Column("estimatedLateArrivalDatetime", "INTEGER", false, 0, null, 1));
        _columnsRoutePointEntity.put("estimatedVisitedDatetime", new TableInfo.Column("estimatedVisitedDatetime", "INTEGER", false, 0, null, 1));
        _columnsRoutePointEntity.put("executionStatus", new TableInfo.Column("executionStatus", "TEXT", false, 0, null, 1));
        _columnsRoutePointEntity.put("compositePayAmount", new TableInfo.Column("compositePayAmount", "TEXT", true, 0, null, 1));
        _columnsRoutePointEntity.put("isTimeHidden", new TableInfo.Column("isTimeHidden", "INTEGER", true, 0, null, 1));
        _columnsRoutePointEntity.put("pointDeliveryStatus", new TableInfo.Column("pointDeliveryStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutePointEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Update and delete both cascade from ContractEntity, the same as for OrderEntity.
        _foreignKeysRoutePointEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE",Arrays.asList("parentId"),Arrays.asList("time_slot_contract_id")));
        final HashSet<TableInfo.Index> _indicesRoutePointEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutePointEntity = new TableInfo("RoutePointEntity", _columnsRoutePointEntity, _foreignKeysRoutePointEntity, _indicesRoutePointEntity);
        final TableInfo _existingRoutePointEntity = TableInfo.read(db, "RoutePointEntity");
        if (!_infoRoutePointEntity.equals(_existingRoutePointEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RoutePointEntity(com.zenberel.delivery.model.contract.model.entity.RoutePointEntity).\n"
                  + " Expected:\n" + _infoRoutePointEntity + "\n"
                  + " Found:\n" + _existingRoutePointEntity);
        }
        // Seven not-null columns, with id as the AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsScreenNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsScreenNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScreenNotification.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, 1));
        _columnsScreenNotification.put("displayed", new TableInfo.Column("displayed", "INTEGER", true, 0, null, 1));
        _columnsScreenNotification.put("screen", new TableInfo.Column("screen", "TEXT", true, 0, null, 1));
        _columnsScreenNotification.put("execution", new TableInfo.Column("execution", "TEXT", true, 0, null, 1));
        _columnsScreenNotification.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
        _columnsScreenNotification.put("parametersString", new TableInfo.Column("parametersString", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenNotification = new TableInfo("ScreenNotification", _columnsScreenNotification, _foreignKeysScreenNotification, _indicesScreenNotification);
        final TableInfo _existingScreenNotification = TableInfo.read(db, "ScreenNotification");
        if (!_infoScreenNotification.equals(_existingScreenNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "ScreenNotification(com.zenberel.delivery.notifications.action_push.local.ScreenNotification).\n"
                  + " Expected:\n" + _infoScreenNotification + "\n"
                  + " Found:\n" + _existingScreenNotification);
        }
        // A single not-null key column.
        final HashMap<String, TableInfo.Column> _columnsServerLocale = new HashMap<String, TableInfo.Column>(1);
        _columnsServerLocale.put("apiCode", new TableInfo.Column("apiCode", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerLocale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerLocale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerLocale = new TableInfo("ServerLocale", _columnsServerLocale, _foreignKeysServerLocale, _indicesServerLocale);
        final TableInfo _existingServerLocale = TableInfo.read(db, "ServerLocale");
        if (!_infoServerLocale.equals(_existingServerLocale)) {
          return new RoomOpenHelper.ValidationResult(false, "ServerLocale(ru.mibetec.model.server_locale.local.ServerLocale).\n"
                  + " Expected:\n" + _infoServerLocale + "\n"
                  + " Found:\n" + _existingServerLocale);
        }
        // providerName is the key, and the two amount columns are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTopUpBalanceMethod = new HashMap<String, TableInfo.Column>(4);
        _columnsTopUpBalanceMethod.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 1, null, 1));
        _columnsTopUpBalanceMethod.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsTopUpBalanceMethod.put("defaultAmount", new TableInfo.Column("defaultAmount", "TEXT", false, 0, null, 1));
        _columnsTopUpBalanceMethod.put("minimalAmount", new TableInfo.Column("minimalAmount", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopUpBalanceMethod = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades on delete of the parent AppServerConfig row and does nothing on update.
        _foreignKeysTopUpBalanceMethod.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTopUpBalanceMethod = new HashSet<TableInfo.Index>(1);
        _indicesTopUpBalanceMethod.add(new TableInfo.Index("index_TopUpBalanceMethod_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoTopUpBalanceMethod = new TableInfo("TopUpBalanceMethod", _columnsTopUpBalanceMethod, _foreignKeysTopUpBalanceMethod, _indicesTopUpBalanceMethod);
        final TableInfo _existingTopUpBalanceMethod = TableInfo.read(db, "TopUpBalanceMethod");
        if (!_infoTopUpBalanceMethod.equals(_existingTopUpBalanceMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "TopUpBalanceMethod(ru.mibetec.model.appconfig.server.local.TopUpBalanceMethod).\n"
                  + " Expected:\n" + _infoTopUpBalanceMethod + "\n"
                  + " Found:\n" + _existingTopUpBalanceMethod);
        }
        // Two not-null TEXT columns, with code as the key.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslation.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsTranslation.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "Translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "Translation(ru.mibetec.base.translations.local.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // typeId is the not-null link to VehicleType, while tonnage and volume may be null.
        final HashMap<String, TableInfo.Column> _columnsVehicleModel = new HashMap<String, TableInfo.Column>(5);
        _columnsVehicleModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVehicleModel.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
        _columnsVehicleModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVehicleModel.put("tonnage", new TableInfo.Column("tonnage", "INTEGER", false, 0, null, 1));
        _columnsVehicleModel.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleModel = new HashSet<TableInfo.ForeignKey>(1);
        // Deleting a VehicleType removes its models. Updating the type's id does not update
        // typeId.
        _foreignKeysVehicleModel.add(new TableInfo.ForeignKey("VehicleType", "CASCADE", "NO ACTION",Arrays.asList("typeId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVehicleModel = new HashSet<TableInfo.Index>(1);
        _indicesVehicleModel.add(new TableInfo.Index("index_VehicleModel_typeId", false, Arrays.asList("typeId"), Arrays.asList("ASC")));
        final TableInfo _infoVehicleModel = new TableInfo("VehicleModel", _columnsVehicleModel, _foreignKeysVehicleModel, _indicesVehicleModel);
        final TableInfo _existingVehicleModel = TableInfo.read(db, "VehicleModel");
        if (!_infoVehicleModel.equals(_existingVehicleModel)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleModel(ru.mibetec.model.vehicle.local.VehicleModel).\n"
                  + " Expected:\n" + _infoVehicleModel + "\n"
                  + " Found:\n" + _existingVehicleModel);
        }
        // parentTypeId is nullable and has no foreign key in the expected info.
        final HashMap<String, TableInfo.Column> _columnsVehicleType = new HashMap<String, TableInfo.Column>(7);
        _columnsVehicleType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVehicleType.put("parentTypeId", new TableInfo.Column("parentTypeId", "INTEGER", false, 0, null, 1));
        _columnsVehicleType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVehicleType.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsVehicleType.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsVehicleType.put("isTransportType", new TableInfo.Column("isTransportType", "INTEGER", true, 0, null, 1));
        _columnsVehicleType.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleType = new TableInfo("VehicleType", _columnsVehicleType, _foreignKeysVehicleType, _indicesVehicleType);
        final TableInfo _existingVehicleType = TableInfo.read(db, "VehicleType");
        if (!_infoVehicleType.equals(_existingVehicleType)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleType(ru.mibetec.model.vehicle.local.VehicleType).\n"
                  + " Expected:\n" + _infoVehicleType + "\n"
                  + " Found:\n" + _existingVehicleType);
        }
        // pageType is the key, and the four content columns may be null.
        final HashMap<String, TableInfo.Column> _columnsWaitingPageContent = new HashMap<String, TableInfo.Column>(5);
        _columnsWaitingPageContent.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 1, null, 1));
        _columnsWaitingPageContent.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsWaitingPageContent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsWaitingPageContent.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, 1));
        _columnsWaitingPageContent.put("buttonLink", new TableInfo.Column("buttonLink", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaitingPageContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaitingPageContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaitingPageContent = new TableInfo("WaitingPageContent", _columnsWaitingPageContent, _foreignKeysWaitingPageContent, _indicesWaitingPageContent);
        final TableInfo _existingWaitingPageContent = TableInfo.read(db, "WaitingPageContent");
        if (!_infoWaitingPageContent.equals(_existingWaitingPageContent)) {
          return new RoomOpenHelper.ValidationResult(false, "WaitingPageContent(com.zenberel.delivery.model.waiting_page.local.WaitingPageContent).\n"
                  + " Expected:\n" + _infoWaitingPageContent + "\n"
                  + " Found:\n" + _existingWaitingPageContent);
        }
        // All 26 tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d7c1e0a4b6f2493e8a5c11f0e2b7a986", "f22894270d1feec2ccf963c803f2572b");
    // The configuration carries the context, the file name and the RoomOpenHelper as callback.
    // With the framework helper, a null name opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The builder's factory decides which SQLite implementation backs the helper, and this method
    // returns the helper as is.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that notifies observers when any of the listed tables changes through this
   * database.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because there are no FTS tables whose shadow tables would need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same 26 names as in createAllTables, dropAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppClientConfigEntry","AppServerConfig","BalanceTransaction","Bank","ContractEntity","CourierActivityConfig","CourierInstruction","District","AppConfigServerItem","GovernmentSubsidy","HelpInstruction","HelpSection","MessageTopic","OrderEntity","Region","ReportTopic","RequestBalanceRule","RoomNetworkResource","RoutePointEntity","ScreenNotification","ServerLocale","TopUpBalanceMethod","Translation","VehicleModel","VehicleType","WaitingPageContent");
  }

  /**
   * Deletes every row from all 26 tables but keeps the tables and the schema version, so the file
   * still passes validation on the next open.
   */
  @Override
  public void clearAllTables() {
    // Rejects a call made on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM below can be slow.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, which can run the create, migrate and open steps of
    // the delegate first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the database rather than through _db keeps the
      // invalidation tracker informed of the write.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `AppClientConfigEntry`");
      // Through the cascades, this also empties CourierInstruction, District, AppConfigServerItem,
      // RequestBalanceRule and TopUpBalanceMethod. Their own DELETEs further down then find
      // nothing to remove.
      _db.execSQL("DELETE FROM `AppServerConfig`");
      _db.execSQL("DELETE FROM `BalanceTransaction`");
      _db.execSQL("DELETE FROM `Bank`");
      // Cascades into OrderEntity and RoutePointEntity, so their later DELETEs remove only rows
      // whose parent id was null.
      _db.execSQL("DELETE FROM `ContractEntity`");
      _db.execSQL("DELETE FROM `CourierActivityConfig`");
      _db.execSQL("DELETE FROM `CourierInstruction`");
      _db.execSQL("DELETE FROM `District`");
      _db.execSQL("DELETE FROM `AppConfigServerItem`");
      _db.execSQL("DELETE FROM `GovernmentSubsidy`");
      _db.execSQL("DELETE FROM `HelpInstruction`");
      _db.execSQL("DELETE FROM `HelpSection`");
      _db.execSQL("DELETE FROM `MessageTopic`");
      _db.execSQL("DELETE FROM `OrderEntity`");
      _db.execSQL("DELETE FROM `Region`");
      _db.execSQL("DELETE FROM `ReportTopic`");
      _db.execSQL("DELETE FROM `RequestBalanceRule`");
      _db.execSQL("DELETE FROM `RoomNetworkResource`");
      _db.execSQL("DELETE FROM `RoutePointEntity`");
      _db.execSQL("DELETE FROM `ScreenNotification`");
      _db.execSQL("DELETE FROM `ServerLocale`");
      _db.execSQL("DELETE FROM `TopUpBalanceMethod`");
      _db.execSQL("DELETE FROM `Translation`");
      // VehicleModel is cleared before VehicleType here. The cascade would have emptied it anyway.
      _db.execSQL("DELETE FROM `VehicleModel`");
      _db.execSQL("DELETE FROM `VehicleType`");
      _db.execSQL("DELETE FROM `WaitingPageContent`");
      // Reached only if all 26 DELETEs succeed. If any of them throws, this is skipped and
      // endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, committed or rolled back, even when
      // a DELETE failed.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletes reach the main file. The cursor is
      // closed at once because its result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction. Otherwise it rebuilds the file and releases the pages freed by the
      // deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares, which lets Room
   * check that the builder supplied every required type converter.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppClientConfigDao.class, AppClientConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppServerConfigDao.class, AppServerConfigDaoImpl.getRequiredConverters());
    // The key is the BalanceDao interface, while the converters come from
    // BalanceTransactionDaoImpl, the class balanceTransactionDao creates.
    _typeConvertersMap.put(BalanceDao.class, BalanceTransactionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BankDao.class, LocalBankDao.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourierActivityConfigDao.class, CourierActivityConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GovernmentSubsidyDao.class, GovernmentSubsidyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HelpDao.class, HelpDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RoomRegionDao.getRequiredConverters());
    // Keyed by ScreenNotificationStore, the type screenNotificationDao returns, with the converter
    // list taken from ScreenNotificationDaoImpl.
    _typeConvertersMap.put(ScreenNotificationStore.class, ScreenNotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServerLocaleDao.class, ServerLocaleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkResourceStateDao.class, NetworkResourceStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageTopicDao.class, MessageTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReportTopicDao.class, ReportTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, LocalTranslationDao.getRequiredConverters());
    _typeConvertersMap.put(VehicleTypeDao.class, RoomVehicleDao.getRequiredConverters());
    // Keyed by WaitingPageContentFactory, the return type of waitingPageDao, with the list taken
    // from WaitingPageDaoImpl.
    _typeConvertersMap.put(WaitingPageContentFactory.class, WaitingPageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the fast path returns the cached DAO with no lock. On a miss the
   * method locks this database, checks again and builds at most one AppClientConfigDaoImpl, so two
   * racing threads receive the same object.
   */
  @Override
  public AppClientConfigDao appClientConfigDao() {
    if (_appClientConfigDao != null) {
      return _appClientConfigDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have created the DAO while this
        // one waited for the lock. Without it, two instances could be built and one of them lost.
        if(_appClientConfigDao == null) {
          _appClientConfigDao = new AppClientConfigDaoImpl(this);
        }
        return _appClientConfigDao;
      }
    }
  }

  /**
   * Same pattern as appClientConfigDao, caching one AppServerConfigDaoImpl in _appServerConfigDao.
   */
  @Override
  public AppServerConfigDao appServerConfigDao() {
    if (_appServerConfigDao != null) {
      return _appServerConfigDao;
    } else {
      synchronized(this) {
        if(_appServerConfigDao == null) {
          _appServerConfigDao = new AppServerConfigDaoImpl(this);
        }
        return _appServerConfigDao;
      }
    }
  }

  /**
   * Returns a BalanceDao backed by BalanceTransactionDaoImpl. The instance is created under the
   * lock on first call and reused by every later call.
   */
  @Override
  public BalanceDao balanceTransactionDao() {
    if (_balanceTransactionDao != null) {
      return _balanceTransactionDao;
    } else {
      synchronized(this) {
        if(_balanceTransactionDao == null) {
          _balanceTransactionDao = new BalanceTransactionDaoImpl(this);
        }
        return _balanceTransactionDao;
      }
    }
  }

  /**
   * Lazily creates one LocalBankDao and stores it in _bankDao, using the same lock and double
   * check as the other accessors.
   */
  @Override
  public BankDao getBankDao() {
    if (_bankDao != null) {
      return _bankDao;
    } else {
      synchronized(this) {
        if(_bankDao == null) {
          _bankDao = new LocalBankDao(this);
        }
        return _bankDao;
      }
    }
  }

  /**
   * Builds a ContractDaoImpl at most once. Every caller shares it afterwards, with no lock taken
   * once it is set.
   */
  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDaoImpl(this);
        }
        return _contractDao;
      }
    }
  }

  /**
   * Returns the cached CourierActivityConfigDaoImpl, creating it under the lock if this is the
   * first call.
   */
  @Override
  public CourierActivityConfigDao courierActivityConfigDao() {
    if (_courierActivityConfigDao != null) {
      return _courierActivityConfigDao;
    } else {
      synchronized(this) {
        if(_courierActivityConfigDao == null) {
          _courierActivityConfigDao = new CourierActivityConfigDaoImpl(this);
        }
        return _courierActivityConfigDao;
      }
    }
  }

  /**
   * The same double-checked pattern for GovernmentSubsidyDaoImpl, cached in _governmentSubsidyDao.
   */
  @Override
  public GovernmentSubsidyDao governmentSubsidyDao() {
    if (_governmentSubsidyDao != null) {
      return _governmentSubsidyDao;
    } else {
      synchronized(this) {
        if(_governmentSubsidyDao == null) {
          _governmentSubsidyDao = new GovernmentSubsidyDaoImpl(this);
        }
        return _governmentSubsidyDao;
      }
    }
  }

  /**
   * Creates a HelpDaoImpl on first call and returns it as a HelpDao afterwards.
   */
  @Override
  public HelpDao helpInstructionsDao() {
    if (_helpInstructionsDao != null) {
      return _helpInstructionsDao;
    } else {
      synchronized(this) {
        if(_helpInstructionsDao == null) {
          _helpInstructionsDao = new HelpDaoImpl(this);
        }
        return _helpInstructionsDao;
      }
    }
  }

  /**
   * Builds one RoomRegionDao bound to this database and returns it on every call.
   */
  @Override
  public RegionDao regionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RoomRegionDao(this);
        }
        return _regionDao;
      }
    }
  }

  /**
   * Returns a ScreenNotificationStore backed by ScreenNotificationDaoImpl, built at most once
   * under the lock on this database.
   */
  @Override
  public ScreenNotificationStore screenNotificationDao() {
    if (_screenNotificationDao != null) {
      return _screenNotificationDao;
    } else {
      synchronized(this) {
        if(_screenNotificationDao == null) {
          _screenNotificationDao = new ScreenNotificationDaoImpl(this);
        }
        return _screenNotificationDao;
      }
    }
  }

  /**
   * Lazily creates and caches a ServerLocaleDaoImpl with the same locking as the other accessors.
   */
  @Override
  public ServerLocaleDao serverLocaleDao() {
    if (_serverLocaleDao != null) {
      return _serverLocaleDao;
    } else {
      synchronized(this) {
        if(_serverLocaleDao == null) {
          _serverLocaleDao = new ServerLocaleDaoImpl(this);
        }
        return _serverLocaleDao;
      }
    }
  }

  /**
   * Returns the shared NetworkResourceStateDaoImpl, building it on first use.
   */
  @Override
  public NetworkResourceStateDao networkResourceStateDao() {
    if (_networkResourceStateDao != null) {
      return _networkResourceStateDao;
    } else {
      synchronized(this) {
        if(_networkResourceStateDao == null) {
          _networkResourceStateDao = new NetworkResourceStateDaoImpl(this);
        }
        return _networkResourceStateDao;
      }
    }
  }

  /**
   * The same pattern for MessageTopicDaoImpl, cached in _messageTopicDao.
   */
  @Override
  public MessageTopicDao messageTopicDao() {
    if (_messageTopicDao != null) {
      return _messageTopicDao;
    } else {
      synchronized(this) {
        if(_messageTopicDao == null) {
          _messageTopicDao = new MessageTopicDaoImpl(this);
        }
        return _messageTopicDao;
      }
    }
  }

  /**
   * The same pattern for ReportTopicDaoImpl, cached in _reportTopicDao.
   */
  @Override
  public ReportTopicDao reportTopicDao() {
    if (_reportTopicDao != null) {
      return _reportTopicDao;
    } else {
      synchronized(this) {
        if(_reportTopicDao == null) {
          _reportTopicDao = new ReportTopicDaoImpl(this);
        }
        return _reportTopicDao;
      }
    }
  }

  /**
   * Builds a LocalTranslationDao once and returns it as a TranslationDao on every call.
   */
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new LocalTranslationDao(this);
        }
        return _translationDao;
      }
    }
  }

  /**
   * Returns a VehicleTypeDao backed by RoomVehicleDao, created under the lock the first time.
   */
  @Override
  public VehicleTypeDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new RoomVehicleDao(this);
        }
        return _vehicleDao;
      }
    }
  }

  /**
   * Returns a WaitingPageContentFactory backed by WaitingPageDaoImpl. Like every accessor here, it
   * builds at most one instance and reuses it for the life of this database object.
   */
  @Override
  public WaitingPageContentFactory waitingPageDao() {
    if (_waitingPageDao != null) {
      return _waitingPageDao;
    } else {
      synchronized(this) {
        if(_waitingPageDao == null) {
          _waitingPageDao = new WaitingPageDaoImpl(this);
        }
        return _waitingPageDao;
      }
    }
  }
}
