/*
 * Builds and checks the SQLite schema behind CourierDatabase with the Room library, and hands out
 * its data access objects. createOpenHelper wraps a schema delegate in a RoomOpenHelper, which
 * Room's open helper calls when a file is created, opened, migrated or rebuilt. The delegate
 * creates, drops and validates sixteen entity tables plus room_master_table, and onOpen stores the
 * live connection and starts invalidation tracking before user callbacks run. The same table names
 * also appear in createInvalidationTracker and clearAllTables, and every list must agree, or
 * validation, change notification or clearing will skip a table. Each DAO accessor builds its
 * object lazily, once, under this instance's monitor, and caches it in a volatile field.
 */
package com.zenberel.delivery.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.zenberel.delivery.model.announcement.local.AnnouncementDao;
import com.zenberel.delivery.model.announcement.local.AnnouncementDaoImpl;
import com.zenberel.delivery.model.cod.CodPaymentDao;
import com.zenberel.delivery.model.cod.FinishingCardPaymentDao;
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionStore;
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionStoreImpl;

import order.OrderDao;
import order.OrderDaoImpl;
import versionhistory.OrderVersionHistoryDao;
import versionhistory.OrderVersionHistoryDaoImpl;
import orderbatch.OrderBatchDao;
import orderbatch.OrderBatchDaoImpl;
import bonus.BonusStateDao;
import bonus.BonusStateDaoImpl;
import networkresource.NetworkResourceStateDao;
import networkresource.NetworkResourceStateDaoImpl;
import orderlist.ArchiveItemsDao;
import orderlist.ArchiveItemsDaoImpl;
import orderlist.ListInfoDao;
import orderlist.ListInfoDaoImpl;
import courier.CourierDao;
import courier.CourierDaoImpl;
import ru.mibetec.model.checkin.local.CheckInDao;
import ru.mibetec.model.checkin.local.CheckInDaoImpl;
import ru.mibetec.model.order_list.storage.OrderListItemRoomDao;
import ru.mibetec.model.order_list.storage.OrderListItemStore;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of CourierDatabase that implements its abstract DAO accessors and Room's
 * schema hooks. Room's builder finds it by appending the _Impl suffix to the abstract class name,
 * so renaming either class without the other breaks construction.
 */
@SuppressWarnings("unchecked")
public final class CourierDatabase_Impl extends CourierDatabase {
  /**
   * Every DAO field starts null and is written at most once, by its accessor, while holding this
   * object's monitor. volatile lets a thread that reads the field on the lock-free fast path see a
   * fully constructed DAO, not a partly built one.
   */
  private volatile ArchiveItemsDao _archiveItemsDao;

  private volatile ListInfoDao _listInfoDao;

  private volatile BonusStateDao _bonusStateDao;

  /**
   * Filled by checkInDao with a CheckInDaoImpl. That DAO serves the callers of checkInDao, and
   * nothing in this class ties it to particular tables.
   */
  private volatile CheckInDao _checkInDao;

  private volatile CourierDao _courierDao;

  /**
   * Declared as the CodPaymentDao interface, but finishingCardPaymentDao stores a
   * FinishingCardPaymentDao here. Callers see only the interface type.
   */
  private volatile CodPaymentDao _codPaymentDao;

  private volatile OrderBatchDao _orderBatchDao;

  /**
   * Holds the single OrderDaoImpl that orderDao returns for the life of this database object.
   */
  private volatile OrderDao _orderDao;

  /**
   * Typed as OrderListItemStore. orderListItemRecordDao fills it with an OrderListItemRoomDao
   * built against this database.
   */
  private volatile OrderListItemStore _orderListItemStore;

  private volatile OrderVersionHistoryDao _orderVersionHistoryDao;

  /**
   * Typed as PaidWaitingInterruptionStore. paidWaitingInterruptionDao fills it with a
   * PaidWaitingInterruptionStoreImpl.
   */
  private volatile PaidWaitingInterruptionStore _paidWaitingInterruptionStore;

  private volatile NetworkResourceStateDao _networkResourceStateDao;

  /**
   * Last of the cached DAOs. announcementDao fills it with an AnnouncementDaoImpl.
   */
  private volatile AnnouncementDao _announcementDao;

  /**
   * Room calls this once while setting up the database, passing the builder's configuration. It
   * turns the schema delegate into a RoomOpenHelper, which serves as the SQLite open callback,
   * then has the configured factory build a helper for the configured context and file name. None
   * of the delegate methods runs until a connection is first requested from the returned helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 39, which RoomOpenHelper uses as the expected SQLite
    // user version. An existing file with a lower version goes down the upgrade path, where the
    // builder's migrations or destructive fallback apply. The two strings after the delegate are
    // the identity hash and the legacy hash, which RoomOpenHelper compares with the hash stored in
    // room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(39) {
      // Runs when a new file is created, and again right after dropAllTables on a destructive
      // fallback. Each statement uses IF NOT EXISTS, so running it against a file that already has
      // a table leaves that table's old columns untouched. Changing an existing table's shape
      // therefore needs a migration as well as an edit here.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair (id, type), so one numeric id can appear once per type value. For
        // example, id 7 with two different type strings gives two rows, but inserting id 7 with a
        // type it already has collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `addedToArchive` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        // Keyed by (id, itemType). listType and sortOrder are ordinary required columns, so moving
        // an item to another list or reordering it rewrites the same row instead of adding one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))");
        // Keyed by id alone. hiddenReason, debt and refreshId carry no NOT NULL, so each may hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableItemListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))");
        // Has exactly the same columns and key as AvailableItemListInfo but is a separate table,
        // so rows with equal ids in the two tables do not collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))");
        // The one column is also the primary key, so the stored JSON text itself identifies the
        // row. Two different JSON strings make two rows, and writing byte-identical text a second
        // time collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BonusStateRecord` (`json` TEXT NOT NULL, PRIMARY KEY(`json`))");
        // Keyed by (orderId, pointId), which allows one row per point of an order. checkInDateTime
        // is required text, while both coordinates and paidWaitMinutes may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))");
        // Repeats the CheckInSimple columns, adds two nullable recipient fields and a required
        // BLOB photo. The check-in tables are independent, so the same (orderId, pointId) pair can
        // exist in all three at once; no key or constraint here links them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInPhoto` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
        // Same columns as CheckInPhoto, except that the required BLOB is named signature instead
        // of photo.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSignature` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
        // Keyed by id alone. Prefixed columns such as statistics_, contracts_statistics_ and
        // recruiter_statistics_ all live in this single row, and the table has no child tables or
        // foreign keys. hasBicycle, isBackpackSectionAvailable and isBackpackPublicOfferAccepted
        // are the only columns with DEFAULT 0. The couriers check in onValidateSchema expects that
        // default of "0" on exactly those three, so adding or removing a DEFAULT here must be
        // mirrored there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `couriers` (`deviceStatus` TEXT NOT NULL, `id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `calculatedRating` REAL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isServiceLocalZoneCourier` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `russianSelfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `vehicleTypeId` INTEGER NOT NULL, `taxiModeActivityRating` INTEGER, `isWorkingInTaxiMode` INTEGER NOT NULL, `isTaxiModeAutoAssignEnabled` INTEGER NOT NULL, `isTaxiModeAutoAssignSettable` INTEGER NOT NULL, `isPartnerCourier` INTEGER NOT NULL, `visibleMapLayers` TEXT NOT NULL, `localeCode` TEXT, `isAgreedToReceiveMarketingNotifications` INTEGER NOT NULL, `vehicles` TEXT NOT NULL, `requisites` TEXT NOT NULL, `ban_reason` TEXT, `ban_debt` TEXT, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_earnedAllTime` TEXT NOT NULL, `statistics_earnedAllTimePoints` TEXT NOT NULL, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by codPaymentId only. orderId and addressId are not part of the key, so one order
        // and address can have several rows as long as their codPaymentId values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))");
        // Four required BLOB columns hold the batch's details, points and orders. Its sortOrder
        // may be NULL, unlike the NOT NULL sortOrder of OrderListItemRecord.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))");
        // One row per orderId, with the whole order in a required BLOB. order is an SQL keyword,
        // so any hand-written SQL against that column must quote it with backticks, as done here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecord` (`orderId` TEXT NOT NULL, `orderType` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`))");
        // Keyed by (orderId, orderVersion), so versions 3 and 4 of one order coexist as two rows,
        // while storing version 3 again collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderVersionHistoryRecord` (`orderId` TEXT NOT NULL, `orderVersion` INTEGER NOT NULL, `recordDate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`, `orderVersion`))");
        // Keyed by (orderId, addressId), which allows at most one timestamp per address of an
        // order. A second write for the same pair collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))");
        // Keyed by the pair (ownerClassName, ownerId). lastSuccessfulUpdate is the only column
        // that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomNetworkResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` TEXT, PRIMARY KEY(`ownerClassName`, `ownerId`))");
        // isRead and isMarked are INTEGER NOT NULL with no default, so every insert must supply
        // both values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `checkboxText` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isMarked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room reads the row in this table on open and compares its hash with the identity and
        // legacy hashes given to RoomOpenHelper. A stored hash that matches neither stops the open
        // with an IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so rebuilding the tables
        // overwrites the hash rather than adding another. This literal must equal the first string
        // passed to RoomOpenHelper at the end of createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eeff9accd9d1f92aa1daea0792992f9f')");
      }

      // Room calls this on a destructive fallback, when the builder allows one and no migration
      // path fits, and follows it with createAllTables. It drops the sixteen entity tables but not
      // room_master_table, whose row createAllTables then replaces. After the drops, each
      // registered callback's onDestructiveMigration runs on the same connection.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ArchiveItemRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderListItemRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `AvailableItemListInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AvailableOrderBatchListInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `BonusStateRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInSimple`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInPhoto`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInSignature`");
        _db.execSQL("DROP TABLE IF EXISTS `couriers`");
        _db.execSQL("DROP TABLE IF EXISTS `FinishingCardPayment`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderBatch`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderVersionHistoryRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `PaidWaitingInterruption`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomNetworkResource`");
        _db.execSQL("DROP TABLE IF EXISTS `Announcement`");
        // mCallbacks stays null when the builder registered no callbacks, and this check keeps the
        // loop from failing in that case. The list size is read once, and callbacks run in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once for a new file, after createAllTables, and forwards to each registered callback
      // in order. A callback that seeds rows therefore sees the full schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has accepted the stored identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else, so tracker setup and any callback that
        // queries through this database use the connection that was just opened.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. It runs before user callbacks, so
        // the tracker is ready before any callback code touches the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks get the same connection that was stored in mDatabase, in registration
            // order.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty: nothing has to happen on the connection before the builder's migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after the builder's migrations have finished and onValidateSchema has accepted the
      // result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops triggers that Room names as FTS content-sync triggers. The tracker here lists no
        // shadow tables, so nothing in this schema recreates such triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Room calls this after migrations, and on create when the file was not empty. It checks the
      // tables in a fixed order and returns at the first one that differs, so a single report
      // names only the first mismatching table. A false result makes Room abort the open with an
      // IllegalStateException that carries this message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a declared type, a NOT NULL flag, its position in the primary
        // key (0 when outside the key) and a default-value SQL text or null. Here id has position
        // 1 and type position 2, matching PRIMARY KEY(`id`, `type`). Swapping the two positions
        // would make this check fail against a table built by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsArchiveItemRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsArchiveItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveItemRecord.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveItemRecord.put("addedToArchive", new TableInfo.Column("addedToArchive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table declares no foreign keys or indices, so both sets are empty, and the same
        // holds for every table checked below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveItemRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchiveItemRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveItemRecord = new TableInfo("ArchiveItemRecord", _columnsArchiveItemRecord, _foreignKeysArchiveItemRecord, _indicesArchiveItemRecord);
        // TableInfo.read asks SQLite for the live table's shape. If the table is missing, the
        // result has no columns, equals fails, and the message shows the empty Found part.
        final TableInfo _existingArchiveItemRecord = TableInfo.read(_db, "ArchiveItemRecord");
        if (!_infoArchiveItemRecord.equals(_existingArchiveItemRecord)) {
          // The message gives the table name, then the entity class name in parentheses, then the
          // expected and the found table description, so a failed migration log shows both shapes
          // side by side.
          return new RoomOpenHelper.ValidationResult(false, "ArchiveItemRecord(ru.mibetec.model.order_list.storage.ArchiveItemRecord).\n"
                  + " Expected:\n" + _infoArchiveItemRecord + "\n"
                  + " Found:\n" + _existingArchiveItemRecord);
        }
        // The map is sized for the four columns that follow. id and itemType take key positions 1
        // and 2, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOrderListItemRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderListItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("listType", new TableInfo.Column("listType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderListItemRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderListItemRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderListItemRecord = new TableInfo("OrderListItemRecord", _columnsOrderListItemRecord, _foreignKeysOrderListItemRecord, _indicesOrderListItemRecord);
        final TableInfo _existingOrderListItemRecord = TableInfo.read(_db, "OrderListItemRecord");
        if (!_infoOrderListItemRecord.equals(_existingOrderListItemRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderListItemRecord(ru.mibetec.model.order_list.storage.OrderListItemRecord).\n"
                  + " Expected:\n" + _infoOrderListItemRecord + "\n"
                  + " Found:\n" + _existingOrderListItemRecord);
        }
        // All three non-key columns are marked nullable (false), matching the CREATE statement.
        // Marking any of them NOT NULL here without changing the CREATE text would fail every
        // open.
        final HashMap<String, TableInfo.Column> _columnsAvailableItemListInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAvailableItemListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableItemListInfo.put("hiddenReason", new TableInfo.Column("hiddenReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableItemListInfo.put("debt", new TableInfo.Column("debt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableItemListInfo.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableItemListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableItemListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableItemListInfo = new TableInfo("AvailableItemListInfo", _columnsAvailableItemListInfo, _foreignKeysAvailableItemListInfo, _indicesAvailableItemListInfo);
        final TableInfo _existingAvailableItemListInfo = TableInfo.read(_db, "AvailableItemListInfo");
        if (!_infoAvailableItemListInfo.equals(_existingAvailableItemListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AvailableItemListInfo(ru.mibetec.model.order_list.storage.AvailableItemListInfo).\n"
                  + " Expected:\n" + _infoAvailableItemListInfo + "\n"
                  + " Found:\n" + _existingAvailableItemListInfo);
        }
        // Same column rules as the AvailableItemListInfo check. Because the two tables have
        // identical shapes, only the table name and the entity class in the message tell their
        // failures apart.
        final HashMap<String, TableInfo.Column> _columnsAvailableOrderBatchListInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAvailableOrderBatchListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("hiddenReason", new TableInfo.Column("hiddenReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("debt", new TableInfo.Column("debt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableOrderBatchListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableOrderBatchListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableOrderBatchListInfo = new TableInfo("AvailableOrderBatchListInfo", _columnsAvailableOrderBatchListInfo, _foreignKeysAvailableOrderBatchListInfo, _indicesAvailableOrderBatchListInfo);
        final TableInfo _existingAvailableOrderBatchListInfo = TableInfo.read(_db, "AvailableOrderBatchListInfo");
        if (!_infoAvailableOrderBatchListInfo.equals(_existingAvailableOrderBatchListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AvailableOrderBatchListInfo(ru.mibetec.model.order_batch.storage.AvailableOrderBatchListInfo).\n"
                  + " Expected:\n" + _infoAvailableOrderBatchListInfo + "\n"
                  + " Found:\n" + _existingAvailableOrderBatchListInfo);
        }
        // A one-column table whose only column, json, is NOT NULL and sits at key position 1.
        final HashMap<String, TableInfo.Column> _columnsBonusStateRecord = new HashMap<String, TableInfo.Column>(1);
        _columnsBonusStateRecord.put("json", new TableInfo.Column("json", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBonusStateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBonusStateRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBonusStateRecord = new TableInfo("BonusStateRecord", _columnsBonusStateRecord, _foreignKeysBonusStateRecord, _indicesBonusStateRecord);
        final TableInfo _existingBonusStateRecord = TableInfo.read(_db, "BonusStateRecord");
        if (!_infoBonusStateRecord.equals(_existingBonusStateRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "BonusStateRecord(ru.mibetec.model.bonus.storage.BonusStateRecord).\n"
                  + " Expected:\n" + _infoBonusStateRecord + "\n"
                  + " Found:\n" + _existingBonusStateRecord);
        }
        // Six columns, with orderId and pointId at key positions 1 and 2. Coordinates and
        // paidWaitMinutes are nullable, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCheckInSimple = new HashMap<String, TableInfo.Column>(6);
        _columnsCheckInSimple.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInSimple = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInSimple = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInSimple = new TableInfo("CheckInSimple", _columnsCheckInSimple, _foreignKeysCheckInSimple, _indicesCheckInSimple);
        final TableInfo _existingCheckInSimple = TableInfo.read(_db, "CheckInSimple");
        if (!_infoCheckInSimple.equals(_existingCheckInSimple)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInSimple(ru.mibetec.model.checkin.local.CheckIn.CheckInSimple).\n"
                  + " Expected:\n" + _infoCheckInSimple + "\n"
                  + " Found:\n" + _existingCheckInSimple);
        }
        // Nine columns: the CheckInSimple set, two nullable recipient fields and the required BLOB
        // photo.
        final HashMap<String, TableInfo.Column> _columnsCheckInPhoto = new HashMap<String, TableInfo.Column>(9);
        _columnsCheckInPhoto.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("photo", new TableInfo.Column("photo", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInPhoto = new TableInfo("CheckInPhoto", _columnsCheckInPhoto, _foreignKeysCheckInPhoto, _indicesCheckInPhoto);
        final TableInfo _existingCheckInPhoto = TableInfo.read(_db, "CheckInPhoto");
        if (!_infoCheckInPhoto.equals(_existingCheckInPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInPhoto(ru.mibetec.model.checkin.local.CheckIn.CheckInPhoto).\n"
                  + " Expected:\n" + _infoCheckInPhoto + "\n"
                  + " Found:\n" + _existingCheckInPhoto);
        }
        // Mirrors the CheckInPhoto check, except that the required BLOB column is signature.
        final HashMap<String, TableInfo.Column> _columnsCheckInSignature = new HashMap<String, TableInfo.Column>(9);
        _columnsCheckInSignature.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("signature", new TableInfo.Column("signature", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInSignature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInSignature = new TableInfo("CheckInSignature", _columnsCheckInSignature, _foreignKeysCheckInSignature, _indicesCheckInSignature);
        final TableInfo _existingCheckInSignature = TableInfo.read(_db, "CheckInSignature");
        if (!_infoCheckInSignature.equals(_existingCheckInSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInSignature(ru.mibetec.model.checkin.local.CheckIn.CheckInSignature).\n"
                  + " Expected:\n" + _infoCheckInSignature + "\n"
                  + " Found:\n" + _existingCheckInSignature);
        }
        // The largest expected column map. Its initial capacity is only a sizing hint, and the
        // order of the put calls does not matter because the maps are compared by their contents.
        final HashMap<String, TableInfo.Column> _columnsCouriers = new HashMap<String, TableInfo.Column>(107);
        _columnsCouriers.put("deviceStatus", new TableInfo.Column("deviceStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with a non-zero key position, matching PRIMARY KEY(`id`) at the
        // end of the CREATE statement.
        _columnsCouriers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("working", new TableInfo.Column("working", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("addressPostalIndex", new TableInfo.Column("addressPostalIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportNumber", new TableInfo.Column("passportNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportEmitterDate", new TableInfo.Column("passportEmitterDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportAddress", new TableInfo.Column("passportAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportPostalIndex", new TableInfo.Column("passportPostalIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTimetableAvailable", new TableInfo.Column("isTimetableAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTimetableEnabled", new TableInfo.Column("isTimetableEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankId", new TableInfo.Column("bankId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankAccount", new TableInfo.Column("bankAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankIdLegal", new TableInfo.Column("bankIdLegal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankAccountLegal", new TableInfo.Column("bankAccountLegal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("maskedBankCardNumbers", new TableInfo.Column("maskedBankCardNumbers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("hasActiveTimeslots", new TableInfo.Column("hasActiveTimeslots", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBankIntegrationEnabled", new TableInfo.Column("isBankIntegrationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBankIntegrationAllowed", new TableInfo.Column("isBankIntegrationAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("calculatedRating", new TableInfo.Column("calculatedRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("balanceLicHoldAmount", new TableInfo.Column("balanceLicHoldAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statusReadableName", new TableInfo.Column("statusReadableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("registeredDate", new TableInfo.Column("registeredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isLegal", new TableInfo.Column("isLegal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("ogrn", new TableInfo.Column("ogrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isRequestCallAllowed", new TableInfo.Column("isRequestCallAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankCardIntegrationCodes", new TableInfo.Column("bankCardIntegrationCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankAccountNumber", new TableInfo.Column("bankAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("withdrawalBankId", new TableInfo.Column("withdrawalBankId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("appReferralLink", new TableInfo.Column("appReferralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isRouteExists", new TableInfo.Column("isRouteExists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTimeslotsEnabled", new TableInfo.Column("isTimeslotsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isServiceLocalZoneCourier", new TableInfo.Column("isServiceLocalZoneCourier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isOrderBatchesEnabled", new TableInfo.Column("isOrderBatchesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isOrderListTabHidden", new TableInfo.Column("isOrderListTabHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isSingleTapBookingEnabled", new TableInfo.Column("isSingleTapBookingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("unseenTimeSlotDaysCount", new TableInfo.Column("unseenTimeSlotDaysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("shouldShowCompletedContractsCount", new TableInfo.Column("shouldShowCompletedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("completedContractsCount", new TableInfo.Column("completedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("russianSelfEmployedStatus", new TableInfo.Column("russianSelfEmployedStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("sberbankCodLogin", new TableInfo.Column("sberbankCodLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("sberbankCodPassword", new TableInfo.Column("sberbankCodPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("timeSlotVisibilityDaysCount", new TableInfo.Column("timeSlotVisibilityDaysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banTitle", new TableInfo.Column("banTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banDetails", new TableInfo.Column("banDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banContact", new TableInfo.Column("banContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banEndTime", new TableInfo.Column("banEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("promoCode", new TableInfo.Column("promoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("earningsIncreasedPercent", new TableInfo.Column("earningsIncreasedPercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rawEditableFields", new TableInfo.Column("rawEditableFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rawHiddenFields", new TableInfo.Column("rawHiddenFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recommenders", new TableInfo.Column("recommenders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("defaultMainScreen", new TableInfo.Column("defaultMainScreen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("tapToGoAccessCode", new TableInfo.Column("tapToGoAccessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isSelfieEnabled", new TableInfo.Column("isSelfieEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isStatisticsHidden", new TableInfo.Column("isStatisticsHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three columns, and no other couriers column, carry the default "0", mirroring
        // DEFAULT 0 in the CREATE statement. A migration that adds such a column without that
        // default would fail this check.
        _columnsCouriers.put("hasBicycle", new TableInfo.Column("hasBicycle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBackpackSectionAvailable", new TableInfo.Column("isBackpackSectionAvailable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBackpackPublicOfferAccepted", new TableInfo.Column("isBackpackPublicOfferAccepted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("taxiModeActivityRating", new TableInfo.Column("taxiModeActivityRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isWorkingInTaxiMode", new TableInfo.Column("isWorkingInTaxiMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTaxiModeAutoAssignEnabled", new TableInfo.Column("isTaxiModeAutoAssignEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTaxiModeAutoAssignSettable", new TableInfo.Column("isTaxiModeAutoAssignSettable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isPartnerCourier", new TableInfo.Column("isPartnerCourier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("visibleMapLayers", new TableInfo.Column("visibleMapLayers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("localeCode", new TableInfo.Column("localeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isAgreedToReceiveMarketingNotifications", new TableInfo.Column("isAgreedToReceiveMarketingNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vehicles", new TableInfo.Column("vehicles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("requisites", new TableInfo.Column("requisites", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The ban_, recruiter_statistics_, vacs_, reminder_ and quarantine_ columns are all
        // nullable, which lets those values be absent for a courier.
        _columnsCouriers.put("ban_reason", new TableInfo.Column("ban_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("ban_debt", new TableInfo.Column("ban_debt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_registeredCouriersCount", new TableInfo.Column("recruiter_statistics_registeredCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_completedOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedOrdersCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_completedFiveOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedFiveOrdersCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // statistics_ columns are all NOT NULL, so every courier row must carry them, including
        // the two amounts stored as text.
        _columnsCouriers.put("statistics_ordersCashlessCount", new TableInfo.Column("statistics_ordersCashlessCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_totalOrdersCount", new TableInfo.Column("statistics_totalOrdersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_iBoxOrdersCount", new TableInfo.Column("statistics_iBoxOrdersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_earnedAllTime", new TableInfo.Column("statistics_earnedAllTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_earnedAllTimePoints", new TableInfo.Column("statistics_earnedAllTimePoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vacs_vacsBankName", new TableInfo.Column("vacs_vacsBankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vacs_vacsAccountNumber", new TableInfo.Column("vacs_vacsAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("reminder_text", new TableInfo.Column("reminder_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("reminder_important", new TableInfo.Column("reminder_important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("quarantine_description", new TableInfo.Column("quarantine_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("quarantine_documents", new TableInfo.Column("quarantine_documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // contracts_statistics_ columns are NOT NULL as well. The two earnings amounts are TEXT
        // rather than REAL, as in the CREATE statement.
        _columnsCouriers.put("contracts_statistics_completedContractsCount", new TableInfo.Column("contracts_statistics_completedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_cancelledContractsCount", new TableInfo.Column("contracts_statistics_cancelledContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentDaysNumber", new TableInfo.Column("contracts_statistics_recentDaysNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentCompletedContractsCount", new TableInfo.Column("contracts_statistics_recentCompletedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentCancelledContractsCount", new TableInfo.Column("contracts_statistics_recentCancelledContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_recentEarningsInContractsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_totalEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_totalEarningsInContractsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouriers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCouriers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCouriers = new TableInfo("couriers", _columnsCouriers, _foreignKeysCouriers, _indicesCouriers);
        final TableInfo _existingCouriers = TableInfo.read(_db, "couriers");
        // Compares the full expected map with the live table, so one wrong flag among the many
        // courier columns makes the whole table fail.
        if (!_infoCouriers.equals(_existingCouriers)) {
          return new RoomOpenHelper.ValidationResult(false, "couriers(ru.mibetec.model.courier.local.models.CourierWithRelations).\n"
                  + " Expected:\n" + _infoCouriers + "\n"
                  + " Found:\n" + _existingCouriers);
        }
        // Only codPaymentId has a key position (1). orderId and addressId are required but sit
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsFinishingCardPayment = new HashMap<String, TableInfo.Column>(5);
        _columnsFinishingCardPayment.put("codPaymentId", new TableInfo.Column("codPaymentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishingCardPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinishingCardPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinishingCardPayment = new TableInfo("FinishingCardPayment", _columnsFinishingCardPayment, _foreignKeysFinishingCardPayment, _indicesFinishingCardPayment);
        final TableInfo _existingFinishingCardPayment = TableInfo.read(_db, "FinishingCardPayment");
        if (!_infoFinishingCardPayment.equals(_existingFinishingCardPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "FinishingCardPayment(com.zenberel.delivery.model.cod.FinishingCardPayment).\n"
                  + " Expected:\n" + _infoFinishingCardPayment + "\n"
                  + " Found:\n" + _existingFinishingCardPayment);
        }
        // Nineteen columns, matching the nineteen in the CREATE statement. Only id is in the key.
        final HashMap<String, TableInfo.Column> _columnsOrderBatch = new HashMap<String, TableInfo.Column>(19);
        _columnsOrderBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("paymentAmount", new TableInfo.Column("paymentAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("nextDate", new TableInfo.Column("nextDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four BLOB columns, shortDetails through orders, are NOT NULL here, as in the CREATE
        // statement.
        _columnsOrderBatch.put("shortDetails", new TableInfo.Column("shortDetails", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("fullDetails", new TableInfo.Column("fullDetails", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("addressPoints", new TableInfo.Column("addressPoints", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("orders", new TableInfo.Column("orders", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("abandonFee", new TableInfo.Column("abandonFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("isAbandonAvailable", new TableInfo.Column("isAbandonAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sortOrder and weight are nullable INTEGER columns. A migration that makes them NOT NULL
        // would fail this check.
        _columnsOrderBatch.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("buyoutAmount", new TableInfo.Column("buyoutAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderAccept", new TableInfo.Column("taxiModeActivityRatingChangeOrderAccept", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderReject", new TableInfo.Column("taxiModeActivityRatingChangeOrderReject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderWithdraw", new TableInfo.Column("taxiModeActivityRatingChangeOrderWithdraw", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderBatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderBatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderBatch = new TableInfo("OrderBatch", _columnsOrderBatch, _foreignKeysOrderBatch, _indicesOrderBatch);
        final TableInfo _existingOrderBatch = TableInfo.read(_db, "OrderBatch");
        if (!_infoOrderBatch.equals(_existingOrderBatch)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderBatch(ru.mibetec.model.order_batch.local.OrderBatch).\n"
                  + " Expected:\n" + _infoOrderBatch + "\n"
                  + " Found:\n" + _existingOrderBatch);
        }
        // orderId is the sole key column. The order BLOB and the lastUpdate text are both
        // required.
        final HashMap<String, TableInfo.Column> _columnsOrderRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("orderType", new TableInfo.Column("orderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderRecord = new TableInfo("OrderRecord", _columnsOrderRecord, _foreignKeysOrderRecord, _indicesOrderRecord);
        final TableInfo _existingOrderRecord = TableInfo.read(_db, "OrderRecord");
        if (!_infoOrderRecord.equals(_existingOrderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderRecord(ru.mibetec.model.order.storage.OrderRecord).\n"
                  + " Expected:\n" + _infoOrderRecord + "\n"
                  + " Found:\n" + _existingOrderRecord);
        }
        // orderVersion is INTEGER at key position 2, after orderId at position 1.
        final HashMap<String, TableInfo.Column> _columnsOrderVersionHistoryRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderVersionHistoryRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("orderVersion", new TableInfo.Column("orderVersion", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderVersionHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderVersionHistoryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderVersionHistoryRecord = new TableInfo("OrderVersionHistoryRecord", _columnsOrderVersionHistoryRecord, _foreignKeysOrderVersionHistoryRecord, _indicesOrderVersionHistoryRecord);
        final TableInfo _existingOrderVersionHistoryRecord = TableInfo.read(_db, "OrderVersionHistoryRecord");
        if (!_infoOrderVersionHistoryRecord.equals(_existingOrderVersionHistoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderVersionHistoryRecord(ru.mibetec.model.order.version_history.local.OrderVersionHistoryRecord).\n"
                  + " Expected:\n" + _infoOrderVersionHistoryRecord + "\n"
                  + " Found:\n" + _existingOrderVersionHistoryRecord);
        }
        // orderId and addressId form the key in that order, and timestamp is required text.
        final HashMap<String, TableInfo.Column> _columnsPaidWaitingInterruption = new HashMap<String, TableInfo.Column>(3);
        _columnsPaidWaitingInterruption.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaidWaitingInterruption.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaidWaitingInterruption.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaidWaitingInterruption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaidWaitingInterruption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaidWaitingInterruption = new TableInfo("PaidWaitingInterruption", _columnsPaidWaitingInterruption, _foreignKeysPaidWaitingInterruption, _indicesPaidWaitingInterruption);
        final TableInfo _existingPaidWaitingInterruption = TableInfo.read(_db, "PaidWaitingInterruption");
        if (!_infoPaidWaitingInterruption.equals(_existingPaidWaitingInterruption)) {
          return new RoomOpenHelper.ValidationResult(false, "PaidWaitingInterruption(com.zenberel.delivery.model.order.waiting.PaidWaitingInterruption).\n"
                  + " Expected:\n" + _infoPaidWaitingInterruption + "\n"
                  + " Found:\n" + _existingPaidWaitingInterruption);
        }
        // ownerClassName and ownerId hold key positions 1 and 2. lastSuccessfulUpdate is the only
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsRoomNetworkResource = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomNetworkResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomNetworkResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomNetworkResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomNetworkResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomNetworkResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomNetworkResource = new TableInfo("RoomNetworkResource", _columnsRoomNetworkResource, _foreignKeysRoomNetworkResource, _indicesRoomNetworkResource);
        final TableInfo _existingRoomNetworkResource = TableInfo.read(_db, "RoomNetworkResource");
        if (!_infoRoomNetworkResource.equals(_existingRoomNetworkResource)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomNetworkResource(ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord).\n"
                  + " Expected:\n" + _infoRoomNetworkResource + "\n"
                  + " Found:\n" + _existingRoomNetworkResource);
        }
        // Six columns, all NOT NULL, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<String, TableInfo.Column>(6);
        _columnsAnnouncement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("checkboxText", new TableInfo.Column("checkboxText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("isMarked", new TableInfo.Column("isMarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncement = new TableInfo("Announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        final TableInfo _existingAnnouncement = TableInfo.read(_db, "Announcement");
        if (!_infoAnnouncement.equals(_existingAnnouncement)) {
          return new RoomOpenHelper.ValidationResult(false, "Announcement(com.zenberel.delivery.model.announcement.local.Announcement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        // Reached only when every table matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eeff9accd9d1f92aa1daea0792992f9f", "eeaaab35915395de4e23b722ab9b4922");
    // configuration.name becomes the file name. A null name, as in-memory Room databases use,
    // gives a database without a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so swapping the SQLite implementation happens
    // there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes Room reports to observers, such as queries that re-run when
   * their tables change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table map is empty because no FTS tables are declared, and the view map is empty
    // because the schema has no database views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the SQL table names exactly, including the lowercase couriers. A table
    // left out here would never notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ArchiveItemRecord","OrderListItemRecord","AvailableItemListInfo","AvailableOrderBatchListInfo","BonusStateRecord","CheckInSimple","CheckInPhoto","CheckInSignature","couriers","FinishingCardPayment","OrderBatch","OrderRecord","OrderVersionHistoryRecord","PaidWaitingInterruption","RoomNetworkResource","Announcement");
  }

  /**
   * Deletes all rows from the sixteen entity tables but keeps the tables and room_master_table, so
   * the stored identity hash survives and the next open passes its check.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here may itself run the create, upgrade or open steps of the
    // delegate above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so either all sixteen tables are emptied or, if a
      // DELETE throws, the rollback restores every one of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ArchiveItemRecord`");
      _db.execSQL("DELETE FROM `OrderListItemRecord`");
      _db.execSQL("DELETE FROM `AvailableItemListInfo`");
      _db.execSQL("DELETE FROM `AvailableOrderBatchListInfo`");
      _db.execSQL("DELETE FROM `BonusStateRecord`");
      _db.execSQL("DELETE FROM `CheckInSimple`");
      _db.execSQL("DELETE FROM `CheckInPhoto`");
      _db.execSQL("DELETE FROM `CheckInSignature`");
      _db.execSQL("DELETE FROM `couriers`");
      _db.execSQL("DELETE FROM `FinishingCardPayment`");
      _db.execSQL("DELETE FROM `OrderBatch`");
      _db.execSQL("DELETE FROM `OrderRecord`");
      _db.execSQL("DELETE FROM `OrderVersionHistoryRecord`");
      _db.execSQL("DELETE FROM `PaidWaitingInterruption`");
      _db.execSQL("DELETE FROM `RoomNetworkResource`");
      _db.execSQL("DELETE FROM `Announcement`");
      // Without this mark, endTransaction would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, and rolls back otherwise. It runs in the
      // finally block, so it also runs when a DELETE throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction closed only the inner level, inTransaction stays true, and the
      // VACUUM is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that the pages freed by the deletes are returned instead of
        // staying in the file as free space.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room uses this map during setup to match the converter instances given to the builder with the
   * DAOs that need them. Each key is the type an accessor returns, and each value is the converter
   * list reported by the class that accessor builds.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArchiveItemsDao.class, ArchiveItemsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ListInfoDao.class, ListInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BonusStateDao.class, BonusStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CheckInDao.class, CheckInDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourierDao.class, CourierDaoImpl.getRequiredConverters());
    // The key is the CodPaymentDao interface, while the converter list comes from
    // FinishingCardPaymentDao, the class that finishingCardPaymentDao builds.
    _typeConvertersMap.put(CodPaymentDao.class, FinishingCardPaymentDao.getRequiredConverters());
    _typeConvertersMap.put(OrderBatchDao.class, OrderBatchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDaoImpl.getRequiredConverters());
    // Keyed by the OrderListItemStore interface, with the list taken from OrderListItemRoomDao,
    // the class orderListItemRecordDao builds.
    _typeConvertersMap.put(OrderListItemStore.class, OrderListItemRoomDao.getRequiredConverters());
    _typeConvertersMap.put(OrderVersionHistoryDao.class, OrderVersionHistoryDaoImpl.getRequiredConverters());
    // Keyed by PaidWaitingInterruptionStore, with the list taken from
    // PaidWaitingInterruptionStoreImpl, matching paidWaitingInterruptionDao.
    _typeConvertersMap.put(PaidWaitingInterruptionStore.class, PaidWaitingInterruptionStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkResourceStateDao.class, NetworkResourceStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration spec classes need instances from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so version changes are handled only by migrations passed to the builder
   * or by destructive fallback. Without either, Room refuses to open a file with an older schema
   * version.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Reads the volatile field without locking first. Only the first calls take the lock and check
   * again, so two threads racing on first use still build a single ArchiveItemsDaoImpl.
   */
  @Override
  public ArchiveItemsDao archieveItemsDao() {
    if (_archiveItemsDao != null) {
      return _archiveItemsDao;
    } else {
      // Locks on this database object, the same monitor every accessor here uses. First calls to
      // different accessors therefore briefly wait on one another, as does any outside code that
      // synchronizes on the database.
      synchronized(this) {
        if(_archiveItemsDao == null) {
          _archiveItemsDao = new ArchiveItemsDaoImpl(this);
        }
        // The return stays inside the lock, so it reads the value written in this block or by the
        // thread that held the lock earlier.
        return _archiveItemsDao;
      }
    }
  }

  /**
   * Returns the ListInfoDao type but builds a ListInfoDaoImpl. It caches it in _listInfoDao with
   * the same check, lock and recheck pattern.
   */
  @Override
  public ListInfoDao availableItemListInfoDao() {
    if (_listInfoDao != null) {
      return _listInfoDao;
    } else {
      synchronized(this) {
        if(_listInfoDao == null) {
          _listInfoDao = new ListInfoDaoImpl(this);
        }
        return _listInfoDao;
      }
    }
  }

  /**
   * The first call builds a BonusStateDaoImpl with this database as its argument. Later calls
   * return that same instance from _bonusStateDao.
   */
  @Override
  public BonusStateDao bonusStateDao() {
    if (_bonusStateDao != null) {
      return _bonusStateDao;
    } else {
      synchronized(this) {
        if(_bonusStateDao == null) {
          _bonusStateDao = new BonusStateDaoImpl(this);
        }
        return _bonusStateDao;
      }
    }
  }

  /**
   * Gives out one CheckInDaoImpl per database object. The null check inside the lock keeps a
   * second thread that waited for the lock from replacing the first one's instance.
   */
  @Override
  public CheckInDao checkInDao() {
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      synchronized(this) {
        if(_checkInDao == null) {
          _checkInDao = new CheckInDaoImpl(this);
        }
        return _checkInDao;
      }
    }
  }

  /**
   * Builds the CourierDaoImpl on first use, then returns it from the fast path without locking.
   */
  @Override
  public CourierDao courierDao() {
    if (_courierDao != null) {
      return _courierDao;
    } else {
      synchronized(this) {
        if(_courierDao == null) {
          _courierDao = new CourierDaoImpl(this);
        }
        return _courierDao;
      }
    }
  }

  /**
   * The return type is CodPaymentDao while the object built is a FinishingCardPaymentDao. Code
   * that needs FinishingCardPaymentDao-specific members would have to cast the result.
   */
  @Override
  public CodPaymentDao finishingCardPaymentDao() {
    if (_codPaymentDao != null) {
      return _codPaymentDao;
    } else {
      synchronized(this) {
        if(_codPaymentDao == null) {
          _codPaymentDao = new FinishingCardPaymentDao(this);
        }
        return _codPaymentDao;
      }
    }
  }

  /**
   * Lazily builds the OrderBatchDaoImpl. Because construction happens under the shared monitor, it
   * must not call back into another accessor from a different thread while waiting.
   */
  @Override
  public OrderBatchDao orderBatchDao() {
    if (_orderBatchDao != null) {
      return _orderBatchDao;
    } else {
      synchronized(this) {
        if(_orderBatchDao == null) {
          _orderBatchDao = new OrderBatchDaoImpl(this);
        }
        return _orderBatchDao;
      }
    }
  }

  /**
   * Caches one OrderDaoImpl. Every caller shares that instance for as long as this database object
   * lives.
   */
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }

  /**
   * Returns the OrderListItemStore interface, backed by the OrderListItemRoomDao created on the
   * first call.
   */
  @Override
  public OrderListItemStore orderListItemRecordDao() {
    if (_orderListItemStore != null) {
      return _orderListItemStore;
    } else {
      synchronized(this) {
        if(_orderListItemStore == null) {
          _orderListItemStore = new OrderListItemRoomDao(this);
        }
        return _orderListItemStore;
      }
    }
  }

  /**
   * Builds the OrderVersionHistoryDaoImpl once. Later reads hit the volatile field without taking
   * the lock.
   */
  @Override
  public OrderVersionHistoryDao orderVersionHistoryDao() {
    if (_orderVersionHistoryDao != null) {
      return _orderVersionHistoryDao;
    } else {
      synchronized(this) {
        if(_orderVersionHistoryDao == null) {
          _orderVersionHistoryDao = new OrderVersionHistoryDaoImpl(this);
        }
        return _orderVersionHistoryDao;
      }
    }
  }

  /**
   * Returns a PaidWaitingInterruptionStore backed by a PaidWaitingInterruptionStoreImpl, cached in
   * _paidWaitingInterruptionStore after the first call.
   */
  @Override
  public PaidWaitingInterruptionStore paidWaitingInterruptionDao() {
    if (_paidWaitingInterruptionStore != null) {
      return _paidWaitingInterruptionStore;
    } else {
      synchronized(this) {
        if(_paidWaitingInterruptionStore == null) {
          _paidWaitingInterruptionStore = new PaidWaitingInterruptionStoreImpl(this);
        }
        return _paidWaitingInterruptionStore;
      }
    }
  }

  /**
   * First use builds a NetworkResourceStateDaoImpl with this database. The recheck under the lock
   * keeps a racing thread from building a second one.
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
   * Last of the lazy accessors. It returns the single AnnouncementDaoImpl kept in
   * _announcementDao, building it only when the field is still null under the lock.
   */
  @Override
  public AnnouncementDao announcementDao() {
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      synchronized(this) {
        if(_announcementDao == null) {
          _announcementDao = new AnnouncementDaoImpl(this);
        }
        return _announcementDao;
      }
    }
  }
}
