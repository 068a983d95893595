/*
 * Stores one server config row in AppServerConfig, with its districts, instructions and feature
 * switches in child tables that point at it through parentId. Each insert method runs its own
 * transaction through a prepared INSERT OR REPLACE adapter, so a row whose key already exists is
 * overwritten instead of failing. Child rows name their parent by id, so the config row should be
 * written first under the declared foreign keys. loadConfig reads the config row and then its
 * three child lists inside one transaction. clear deletes config rows and leaves child removal to
 * the CASCADE foreign keys the entities declare.
 */
package ru.mibetec.model.appconfig.server.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style AppServerConfigDao over AppServerConfig and its child tables District,
 * CourierInstruction and AppConfigServerItem. Enums are stored by name (the batch list mode by its
 * code), amounts as plain decimal text.
 */
public final class AppServerConfigDaoImpl implements AppServerConfigDao {
  /**
   * The database that every statement runs on; each public method wraps its work in a transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * One adapter per table, built once in the constructor and reused for every insert into that
   * table.
   */
  private final EntityInsertionAdapter<AppServerConfig> __insertionAdapterOfConfig;

  private final EntityInsertionAdapter<DistrictEntity> __insertionAdapterOfDistrict;

  private final EntityInsertionAdapter<InstructionEntity> __insertionAdapterOfInstruction;

  private final EntityInsertionAdapter<AppConfigServerItem> __insertionAdapterOfFeature;

  /**
   * Reused by clear, which acquires it and releases it again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppServerConfigDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The index order in bind must follow the column list in createQuery. readConfig looks columns
    // up by name, so the two sides are matched by column name and not by position.
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<AppServerConfig>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: a config whose id is already stored replaces that row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `AppServerConfig` (`id`,`appMinVersion`,`verificationSmsResendInterval`,`dispatchSmsCodeResendInterval`,`timeToShowLatePointTimerMinutes`,`timeToShowOrderAbandonCriticalMinutes`,`timeToShowOrderAbandonWarningMinutes`,`feeFreeWithdrawLimit`,`maxCheckinDistanceMeters`,`isAllowedToChangeWaitingTime`,`isReferralProgramEnabled`,`promoFirstOrderReward`,`promoFifthOrderReward`,`promoRegistrationReward`,`availableOrdersRefreshIntervalMilliseconds`,`codPaymentLinkSmsResendIntervalSeconds`,`isNeedAskDocsSelfEmploymentInRegistration`,`orderBatchesListVisibilityMode`,`maxDistanceFromPointForPaidWaitingMeters`,`backpackPublicOfferUrl`,`isOrderFiltersLogicEnabled`,`isApiBasedDirectGeocodingEnabled`,`isApiBasedReverseGeocodingEnabled`,`balanceTopUpInstructionsUrl`,`timeslotInstructionsUrl`,`eulaUrl`,`privacyPolicyUrl`,`isPreferredDistrictAfterCourierRegistrationRequired`,`ratingChangeStatementUrl`,`weekStart`,`isAskingCourierAgreeToReceiveMarketingNotificationsEnabled`,`agreementToReceiveMarketingNotificationsUrl`,`minTimeBetweenUpdateDeviceInfoSeconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement s, final AppServerConfig e) {
        s.bindLong(1, e.getId());
        s.bindLong(2, e.getAppMinVersion());
        s.bindLong(3, e.getVerificationSmsResendInterval());
        s.bindLong(4, e.getDispatchSmsCodeResendInterval());
        s.bindLong(5, e.getTimeToShowLatePointTimerMinutes());
        s.bindLong(6, e.getTimeToShowOrderAbandonCriticalMinutes());
        s.bindLong(7, e.getTimeToShowOrderAbandonWarningMinutes());
        // toPlainString writes the amount without an exponent, so readConfig can parse it back
        // with new BigDecimal. For example, a limit held as 1E+3 is stored as "1000". A null limit
        // becomes SQL NULL.
        bindText(s, 8, e.getFeeFreeWithdrawLimit() == null ? null : e.getFeeFreeWithdrawLimit().toPlainString());
        s.bindLong(9, e.getMaxCheckinDistanceMeters());
        // Booleans are stored as 1 or 0. readConfig treats any non-zero value as true.
        s.bindLong(10, e.isAllowedToChangeWaitingTime() ? 1 : 0);
        s.bindLong(11, e.isReferralProgramEnabled() ? 1 : 0);
        s.bindLong(12, e.getPromoFirstOrderReward());
        s.bindLong(13, e.getPromoFifthOrderReward());
        s.bindLong(14, e.getPromoRegistrationReward());
        s.bindLong(15, e.getAvailableOrdersRefreshIntervalMilliseconds());
        s.bindLong(16, e.getCodPaymentLinkSmsResendIntervalSeconds());
        s.bindLong(17, e.isNeedAskDocsSelfEmploymentInRegistration() ? 1 : 0);
        // Stored by the mode's code, not its name, and read back through
        // OrderBatchesListVisibilityMode.fromCode. A null mode is stored as NULL.
        bindText(s, 18, e.getOrderBatchesListVisibilityMode() == null ? null : e.getOrderBatchesListVisibilityMode().getCode());
        // The distance is optional, so it is stored as NULL rather than 0. readConfig checks
        // isNull to keep "not set" apart from a real 0.
        if (e.getMaxDistanceFromPointForPaidWaitingMeters() == null) {
          s.bindNull(19);
        } else {
          s.bindLong(19, e.getMaxDistanceFromPointForPaidWaitingMeters());
        }
        bindText(s, 20, e.getBackpackPublicOfferUrl());
        s.bindLong(21, e.isOrderFiltersLogicEnabled() ? 1 : 0);
        s.bindLong(22, e.isApiBasedDirectGeocodingEnabled() ? 1 : 0);
        s.bindLong(23, e.isApiBasedReverseGeocodingEnabled() ? 1 : 0);
        bindText(s, 24, e.getBalanceTopUpInstructionsUrl());
        bindText(s, 25, e.getTimeslotInstructionsUrl());
        // Bound without a null check. AppServerConfigMapper always supplies these two URLs, using
        // an empty string when the server sends none.
        s.bindString(26, e.getEulaUrl());
        s.bindString(27, e.getPrivacyPolicyUrl());
        s.bindLong(28, e.isPreferredDistrictAfterCourierRegistrationRequired() ? 1 : 0);
        bindText(s, 29, e.getRatingChangeStatementUrl());
        // Stored by enum name and read back with WeekStart.valueOf. Renaming a constant makes rows
        // stored under the old name throw when they are loaded.
        s.bindString(30, e.getWeekStart().name());
        s.bindLong(31, e.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled() ? 1 : 0);
        s.bindString(32, e.getAgreementToReceiveMarketingNotificationsUrl());
        s.bindLong(33, e.getMinTimeBetweenUpdateDeviceInfoSeconds());
      }
    };
    // District rows are keyed by id alone, so a district id that is already stored is replaced,
    // together with its parentId.
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<DistrictEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `District` (`id`,`parentId`,`name`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement s, final DistrictEntity e) {
        s.bindLong(1, e.getId());
        s.bindLong(2, e.getParentId());
        s.bindString(3, e.getName());
      }
    };
    // Instructions are keyed by code alone: a second instruction with the same code overwrites the
    // first.
    this.__insertionAdapterOfInstruction = new EntityInsertionAdapter<InstructionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CourierInstruction` (`code`,`parentId`,`contentHtml`,`isImportant`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement s, final InstructionEntity e) {
        s.bindString(1, e.getCode());
        s.bindLong(2, e.getParentId());
        s.bindString(3, e.getContentHtml());
        s.bindLong(4, e.isImportant() ? 1 : 0);
      }
    };
    // The feature code is the only key, so each code exists once in the table. Inserting it again
    // replaces the old row and its enabled flag.
    this.__insertionAdapterOfFeature = new EntityInsertionAdapter<AppConfigServerItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AppConfigServerItem` (`code`,`parentId`,`isEnabled`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement s, final AppConfigServerItem e) {
        s.bindString(1, e.getCode());
        s.bindLong(2, e.getParentId());
        s.bindLong(3, e.isEnabled() ? 1 : 0);
      }
    };
    // This delete has no WHERE clause, so every config row is removed.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM AppServerConfig";
      }
    };
  }

  /**
   * Android's bindString does not accept null, so every nullable text column goes through this
   * helper, which binds NULL instead.
   */
  private static void bindText(final SupportSQLiteStatement s, final int index, final String value) {
    if (value == null) {
      s.bindNull(index);
    } else {
      s.bindString(index, value);
    }
  }

  /**
   * Returns no converters: every non-primitive value is converted by hand in bind and readConfig.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public AppServerConfigWithRelations loadConfig() {
    // With no ORDER BY, the query does not define which row comes back if several are stored; at
    // most one is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppServerConfig LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    // Reading the parent and its three child lists in one transaction keeps a concurrent write
    // from landing between them.
    __db.beginTransaction();
    try {
      final Cursor c = DBUtil.query(__db, _statement, false, null);
      final AppServerConfig config;
      try {
        // An empty table yields null. The transaction is still marked successful, and the finally
        // blocks close the cursor, end the transaction and release the statement.
        if (!c.moveToFirst()) {
          __db.setTransactionSuccessful();
          return null;
        }
        // The config is read fully before the cursor is closed. The child queries below run only
        // after that, so one cursor is open at a time.
        config = readConfig(c);
      } finally {
        c.close();
      }
      // Each child list comes from its own query on the config id. A config with no children gets
      // empty lists, not null.
      final AppServerConfigWithRelations result = new AppServerConfigWithRelations(config,
          loadDistricts(config.getId()), loadInstructions(config.getId()), loadFeatures(config.getId()));
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
      // The statement goes back to Room's pool only after the transaction has ended, whichever
      // path returned.
      _statement.release();
    }
  }

  /**
   * Every column is found by name, so the column order of SELECT * does not matter. A column
   * missing from the cursor throws instead of reading the wrong value.
   */
  private static AppServerConfig readConfig(final Cursor c) {
    final String fee = text(c, "feeFreeWithdrawLimit");
    // Looked up once because the index is used twice, for the NULL check and for the read.
    final int paidWaiting = CursorUtil.getColumnIndexOrThrow(c, "maxDistanceFromPointForPaidWaitingMeters");
    return new AppServerConfig(
        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")),
        integer(c, "appMinVersion"),
        integer(c, "verificationSmsResendInterval"),
        integer(c, "dispatchSmsCodeResendInterval"),
        integer(c, "timeToShowLatePointTimerMinutes"),
        integer(c, "timeToShowOrderAbandonCriticalMinutes"),
        integer(c, "timeToShowOrderAbandonWarningMinutes"),
        fee == null ? null : new BigDecimal(fee),
        integer(c, "maxCheckinDistanceMeters"),
        integer(c, "isAllowedToChangeWaitingTime") != 0,
        integer(c, "isReferralProgramEnabled") != 0,
        integer(c, "promoFirstOrderReward"),
        integer(c, "promoFifthOrderReward"),
        integer(c, "promoRegistrationReward"),
        integer(c, "availableOrdersRefreshIntervalMilliseconds"),
        integer(c, "codPaymentLinkSmsResendIntervalSeconds"),
        integer(c, "isNeedAskDocsSelfEmploymentInRegistration") != 0,
        OrderBatchesListVisibilityMode.Companion.fromCode(text(c, "orderBatchesListVisibilityMode")),
        c.isNull(paidWaiting) ? null : c.getLong(paidWaiting),
        text(c, "backpackPublicOfferUrl"),
        integer(c, "isOrderFiltersLogicEnabled") != 0,
        integer(c, "isApiBasedDirectGeocodingEnabled") != 0,
        integer(c, "isApiBasedReverseGeocodingEnabled") != 0,
        text(c, "balanceTopUpInstructionsUrl"),
        text(c, "timeslotInstructionsUrl"),
        text(c, "eulaUrl"),
        text(c, "privacyPolicyUrl"),
        integer(c, "isPreferredDistrictAfterCourierRegistrationRequired") != 0,
        text(c, "ratingChangeStatementUrl"),
        WeekStart.valueOf(text(c, "weekStart")),
        integer(c, "isAskingCourierAgreeToReceiveMarketingNotificationsEnabled") != 0,
        text(c, "agreementToReceiveMarketingNotificationsUrl"),
        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "minTimeBetweenUpdateDeviceInfoSeconds")));
  }

  /**
   * Reads an INTEGER column as int. The boolean columns go through this helper too and are
   * compared with 0 by the caller.
   */
  private static int integer(final Cursor c, final String column) {
    return c.getInt(CursorUtil.getColumnIndexOrThrow(c, column));
  }

  /**
   * Returns null for SQL NULL instead of calling getString on a null cell.
   */
  private static String text(final Cursor c, final String column) {
    final int i = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(i) ? null : c.getString(i);
  }

  /**
   * Binds parentId to the single placeholder of the given child query. The caller owns the
   * returned cursor and the statement, and must close and release them.
   */
  private Cursor children(final String table, final long parentId, final RoomSQLiteQuery statement) {
    statement.bindLong(1, parentId);
    return DBUtil.query(__db, statement, false, null);
  }

  private List<DistrictEntity> loadDistricts(final long parentId) {
    final RoomSQLiteQuery st = RoomSQLiteQuery.acquire("SELECT * FROM `District` WHERE `parentId` = ?", 1);
    final Cursor c = children("District", parentId, st);
    try {
      // The list is sized from the row count, so no resizing happens while it is filled.
      final List<DistrictEntity> result = new ArrayList<DistrictEntity>(c.getCount());
      while (c.moveToNext()) {
        // parentId comes from the argument, which the WHERE clause already matched, rather than
        // from the cursor.
        result.add(new DistrictEntity(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")), parentId, text(c, "name")));
      }
      return result;
    } finally {
      c.close();
      st.release();
    }
  }

  private List<InstructionEntity> loadInstructions(final long parentId) {
    final RoomSQLiteQuery st = RoomSQLiteQuery.acquire("SELECT * FROM `CourierInstruction` WHERE `parentId` = ?", 1);
    final Cursor c = children("CourierInstruction", parentId, st);
    try {
      final List<InstructionEntity> result = new ArrayList<InstructionEntity>(c.getCount());
      while (c.moveToNext()) {
        // The stored 1 or 0 is turned back into the isImportant flag.
        result.add(new InstructionEntity(text(c, "code"), parentId, text(c, "contentHtml"), integer(c, "isImportant") != 0));
      }
      return result;
    } finally {
      c.close();
      st.release();
    }
  }

  private List<AppConfigServerItem> loadFeatures(final long parentId) {
    final RoomSQLiteQuery st = RoomSQLiteQuery.acquire("SELECT * FROM `AppConfigServerItem` WHERE `parentId` = ?", 1);
    final Cursor c = children("AppConfigServerItem", parentId, st);
    try {
      final List<AppConfigServerItem> result = new ArrayList<AppConfigServerItem>(c.getCount());
      while (c.moveToNext()) {
        result.add(new AppConfigServerItem(text(c, "code"), parentId, integer(c, "isEnabled") != 0));
      }
      return result;
    } finally {
      c.close();
      st.release();
    }
  }

  @Override
  public long insertConfig(final AppServerConfig appServerConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      final long id = __insertionAdapterOfConfig.insertAndReturnId(appServerConfig);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDistricts(final List<DistrictEntity> districts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back all of them.
      // An empty list writes nothing.
      __insertionAdapterOfDistrict.insert(districts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertInstructions(final List<InstructionEntity> instructions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstruction.insert(instructions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFeatures(final List<AppConfigServerItem> features) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeature.insert(features);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every config row. Districts, instructions and features go with them only through
      // the CASCADE foreign keys on their entities.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
