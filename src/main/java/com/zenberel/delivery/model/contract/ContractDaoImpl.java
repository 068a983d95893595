/*
 * Persists the active contract, its orders and its route points in three SQLite tables through
 * Room's helper classes, and reads them back as ContractItem bundles. Each write method passes one
 * entity to one of three insertion adapters built in the constructor. Each write runs in its own
 * transaction with INSERT OR REPLACE, so a row that conflicts with a stored key replaces it.
 * getAll reads inside one transaction: for each contract row it runs two child queries keyed by
 * that contract's id, one on orders by parent_id and one on route points by parentId. clear
 * empties all three tables in one transaction. Nullable values map to SQL NULL through
 * bindNullableString and nullableString, and booleans are stored as 1 or 0.
 */
package com.zenberel.delivery.model.contract;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenberel.delivery.model.contract.model.entity.ContractDetails;
import com.zenberel.delivery.model.contract.model.entity.ContractEntity;
import com.zenberel.delivery.model.contract.model.entity.ContractEntityConverter;
import com.zenberel.delivery.model.contract.model.entity.ContractItem;
import com.zenberel.delivery.model.contract.model.entity.ContractPeriod;
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus;
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus;

import io.reactivex.Single;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style ContractDao over the ContractEntity table and the OrderEntity (orders) and
 * RoutePointEntity (route points) tables that hang off it by the contract's id. Dates of route
 * points are epoch millis; list and point fields are stored through ContractEntityConverter.
 */
public final class ContractDaoImpl implements ContractDao {
  /**
   * The database that every adapter, query and transaction here goes through; getAll and clear
   * also use it directly.
   */
  private final RoomDatabase __db;

  /**
   * Turns abandon methods, manual-assign orders and the start-point arrival info into stored text
   * and back; bind and readContract share this one instance, so writing and reading use the same
   * format.
   */
  private final ContractEntityConverter __converter = new ContractEntityConverter();

  /**
   * Writes ContractEntity rows for insert; it is built once in the constructor and reused on every
   * call.
   */
  private final EntityInsertionAdapter<ContractEntity> __insertionAdapterOfContractEntity;

  /**
   * Writes orders into OrderEntity for insertDetails; its last column, parent_id, holds the
   * contract id that readOrders filters on.
   */
  private final EntityInsertionAdapter<ContractDetails> __insertionAdapterOfContractDetails;

  /**
   * Writes route points into RoutePointEntity for update; column parentId holds the contract id
   * that readPoints filters on.
   */
  private final EntityInsertionAdapter<ContractPeriod> __insertionAdapterOfContractPeriod;

  /**
   * Each adapter pairs an INSERT OR REPLACE statement with a bind method, and bind's 1-based
   * indexes must follow the statement's column list exactly: a shifted index writes a value into
   * its neighbour's column.
   */
  public ContractDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      protected String createQuery() {
        // There are 54 columns and 54 placeholders. A new column needs an entry here, a bind call
        // at the matching index below, and a constructor argument read by name in readContract.
        return "INSERT OR REPLACE INTO `ContractEntity` (`time_slot_contract_id`,`time_slot_id`,`is_drop_off_required`,`payment`,`started_datetime`,`rawStartPoint`,`finished_datetime`,`rawFinishPoint`,`status`,`group`,`maxAllowedBuyoutAmount`,`contract_abandon_fee`,`contract_late_abandon_fee`,`charge_abandon_fee_as_late`,`abandonFeeApplyStart`,`contractAbandonMethods`,`base_guarantee_amount`,`estimated_per_minute_guarantee_amount`,`estimated_total_guarantee_amount`,`passed_per_minute_guarantee_amount`,`rulesTitle`,`rulesUrl`,`note`,`vehicleTypeId`,`emptyRouteTitle`,`emptyRouteSubtitle`,`emptyRouteDescription`,`timeslotMode`,`isCompositePaymentEnabled`,`guaranteedAmount`,`guaranteedAmountPerMinute`,`manualAssignOrders`,`startPointArrivalInfo`,`isReturnToStartPointSupposed`,`isManualOrdersSelectionAllowed`,`isNewTimeslotTariff`,`totalCourierPayment`,`isTotalCourierPaymentApproximate`,`rawPayoutDistributionDate`,`rawPaymentDetailsRows`,`rawShortTariffDetails`,`rawFullTariffDetails`,`rawSimilarTimeSlots`,`bookable`,`rawTagCodes`,`isNeedOnlyStartedGeoKeypoint`,`isConfirmationEnabled`,`confirmationPeriodStartBeforeContractStartHours`,`confirmationPeriodEndBeforeContractStartHours`,`confirmationState`,`isOnlineModeEnabled`,`goOnlineNotificationTitle`,`onlineTimeInfo`,`canStartPointExecutionInAnyOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ContractEntity entity) {
      // Index 1, time_slot_contract_id, holds the entity's id; readOrders and readPoints take this
      // value to find the contract's children.
      statement.bindLong(1, entity.getId());
      statement.bindLong(2, entity.getTimeSlotId());
      // Booleans are stored as 1 or 0; readContract reads any nonzero value back as true.
      statement.bindLong(3, entity.isDropOffRequired() ? 1 : 0);
      statement.bindString(4, entity.getPayment());
      // The start and finish datetimes are nullable text, so a null value is written as SQL NULL
      // and comes back as null through nullableString.
      bindNullableString(statement, 5, entity.getStartedDateTime());
      statement.bindString(6, entity.getRawStartPoint());
      bindNullableString(statement, 7, entity.getFinishedDateTime());
      statement.bindString(8, entity.getRawFinishPoint());
      statement.bindString(9, entity.getStatus());
      statement.bindString(10, entity.getGroup());
      bindNullableString(statement, 11, entity.getMaxAllowedBuyoutAmount());
      bindNullableString(statement, 12, entity.getContractAbandonFee());
      bindNullableString(statement, 13, entity.getContractLateAbandonFee());
      statement.bindLong(14, entity.getChargeAbandonFeeAsLate() ? 1 : 0);
      // The nullable Long is checked before it is passed to bindLong, because unboxing a null
      // would throw NullPointerException.
      if (entity.getAbandonFeeApplyStart() == null) statement.bindNull(15); else statement.bindLong(15, entity.getAbandonFeeApplyStart());
      // The abandon-method list is stored as the converter's text, and readContract parses it back
      // with parseAbandonMethods.
      statement.bindString(16, __converter.abandonMethodsToString(entity.getContractAbandonMethods()));
      statement.bindString(17, entity.getBaseGuaranteeAmount());
      statement.bindString(18, entity.getEstimatedPerMinuteGuaranteeAmount());
      statement.bindString(19, entity.getEstimatedTotalGuaranteeAmount());
      statement.bindString(20, entity.getPassedPerMinuteGuaranteeAmount());
      bindNullableString(statement, 21, entity.getRulesTitle());
      bindNullableString(statement, 22, entity.getRulesUrl());
      bindNullableString(statement, 23, entity.getNote());
      statement.bindLong(24, entity.getVehicleTypeId());
      bindNullableString(statement, 25, entity.getEmptyRouteTitle());
      bindNullableString(statement, 26, entity.getEmptyRouteSubtitle());
      bindNullableString(statement, 27, entity.getEmptyRouteDescription());
      statement.bindString(28, entity.getTimeslotMode());
      statement.bindLong(29, entity.isCompositePaymentEnabled() ? 1 : 0);
      bindNullableString(statement, 30, entity.getGuaranteedAmount());
      bindNullableString(statement, 31, entity.getGuaranteedAmountPerMinute());
      // Manual-assign orders are stored as converter text and read back with fromStringToList.
      statement.bindString(32, __converter.ordersToString(entity.getManualAssignOrders()));
      // The arrival info may be null, so its converted text goes through bindNullableString;
      // readContract reads it back with fromStringToInfo.
      bindNullableString(statement, 33, __converter.fromInfoToString(entity.getStartPointArrivalInfo()));
      statement.bindLong(34, entity.isReturnToStartPointSupposed() ? 1 : 0);
      statement.bindLong(35, entity.isManualOrdersSelectionAllowed() ? 1 : 0);
      statement.bindLong(36, entity.isNewTimeslotTariff() ? 1 : 0);
      statement.bindString(37, entity.getTotalCourierPayment());
      statement.bindLong(38, entity.isTotalCourierPaymentApproximate() ? 1 : 0);
      statement.bindString(39, entity.getRawPayoutDistributionDate());
      statement.bindString(40, entity.getRawPaymentDetailsRows());
      statement.bindString(41, entity.getRawShortTariffDetails());
      statement.bindString(42, entity.getRawFullTariffDetails());
      statement.bindString(43, entity.getRawSimilarTimeSlots());
      statement.bindLong(44, entity.getBookable() ? 1 : 0);
      statement.bindString(45, entity.getRawTagCodes());
      statement.bindLong(46, entity.isNeedOnlyStartedGeoKeypoint() ? 1 : 0);
      statement.bindLong(47, entity.isConfirmationEnabled() ? 1 : 0);
      // The confirmation windows in hours are optional: null is stored as SQL NULL and read back
      // as null, not as 0.
      if (entity.getConfirmationPeriodStartBeforeContractStartHours() == null) statement.bindNull(48); else statement.bindLong(48, entity.getConfirmationPeriodStartBeforeContractStartHours());
      if (entity.getConfirmationPeriodEndBeforeContractStartHours() == null) statement.bindNull(49); else statement.bindLong(49, entity.getConfirmationPeriodEndBeforeContractStartHours());
      statement.bindString(50, entity.getConfirmationState());
      statement.bindLong(51, entity.isOnlineModeEnabled() ? 1 : 0);
      statement.bindString(52, entity.getGoOnlineNotificationTitle());
      statement.bindString(53, entity.getOnlineTimeInfo());
      statement.bindLong(54, entity.getCanStartPointExecutionInAnyOrder() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfContractDetails = new EntityInsertionAdapter<ContractDetails>(__db) {
      @Override
      protected String createQuery() {
        // There are 23 columns; parent_id is last and ties the order to its contract.
        return "INSERT OR REPLACE INTO `OrderEntity` (`order_id`,`matter`,`status`,`backpayment_amount`,`when_start`,`order_name`,`dispatcher_phone`,`contact_person`,`contact_phone`,`contact_phone_alt`,`require_loading`,`note`,`note_for_courier`,`note_for_order`,`total_weight_kg`,`total_weight_label`,`detail_currency_from_client`,`payment_method`,`backpayment_details`,`backpayment_complete`,`is_backpayment_photo_required`,`is_motobox_required`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ContractDetails entity) {
      // order_id is nullable, and a null id is written as SQL NULL.
      if (entity.getOrderId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getOrderId());
      bindNullableString(statement, 2, entity.getMatter());
      bindNullableString(statement, 3, entity.getStatus());
      bindNullableString(statement, 4, entity.getBackpaymentAmount());
      bindNullableString(statement, 5, entity.getWhenStart());
      bindNullableString(statement, 6, entity.getOrderName());
      bindNullableString(statement, 7, entity.getDispatcherPhone());
      bindNullableString(statement, 8, entity.getContactPerson());
      bindNullableString(statement, 9, entity.getContactPhone());
      bindNullableString(statement, 10, entity.getContactPhoneAlt());
      statement.bindLong(11, entity.getRequireLoading() ? 1 : 0);
      bindNullableString(statement, 12, entity.getNote());
      bindNullableString(statement, 13, entity.getNoteForCourier());
      bindNullableString(statement, 14, entity.getNoteForOrder());
      // The weight is an Int? bound as a long; a null stays NULL, so readOrder returns null rather
      // than 0.
      if (entity.getTotalWeightKg() == null) statement.bindNull(15); else statement.bindLong(15, entity.getTotalWeightKg());
      bindNullableString(statement, 16, entity.getTotalWeightLabel());
      bindNullableString(statement, 17, entity.getDetailCurrencyFromClient());
      bindNullableString(statement, 18, entity.getPaymentMethod());
      bindNullableString(statement, 19, entity.getBackpaymentDetails());
      statement.bindLong(20, entity.getBackpaymentComplete() ? 1 : 0);
      statement.bindLong(21, entity.isBackpaymentPhotoRequired() ? 1 : 0);
      statement.bindLong(22, entity.isMotoboxRequired() ? 1 : 0);
      // parent_id comes from contractId, which must be set before the write. A NULL parent_id
      // never equals the bound id in readOrders' WHERE parent_id = ?, so such an order is never
      // read back.
      if (entity.getContractId() == null) statement.bindNull(23); else statement.bindLong(23, entity.getContractId());
      }
    };
    this.__insertionAdapterOfContractPeriod = new EntityInsertionAdapter<ContractPeriod>(__db) {
      @Override
      protected String createQuery() {
        // There are 13 columns; parentId links the point to its contract.
        return "INSERT OR REPLACE INTO `RoutePointEntity` (`pointId`,`orderId`,`parentId`,`address`,`subwayStationName`,`subwayStationColor`,`estimatedArrivalDatetime`,`estimatedLateArrivalDatetime`,`estimatedVisitedDatetime`,`executionStatus`,`compositePayAmount`,`isTimeHidden`,`pointDeliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ContractPeriod entity) {
      statement.bindLong(1, entity.getPointId());
      statement.bindLong(2, entity.getOrderId());
      // As with orders, a null contractId stores NULL in parentId, and readPoints never matches
      // that row.
      if (entity.getContractId() == null) statement.bindNull(3); else statement.bindLong(3, entity.getContractId());
      bindNullableString(statement, 4, entity.getAddress());
      // The point's address prefix and color are stored in the subwayStationName and
      // subwayStationColor columns.
      bindNullableString(statement, 5, entity.getAddressPrefix());
      bindNullableString(statement, 6, entity.getAddressColor());
      // DateTimes are stored as epoch millis, and readPoint rebuilds them with new
      // DateTime(millis). For example, 1700000000000 is written as that long and comes back as the
      // same instant.
      if (entity.getTime() == null) statement.bindNull(7); else statement.bindLong(7, entity.getTime().getMillis());
      if (entity.getLateTime() == null) statement.bindNull(8); else statement.bindLong(8, entity.getLateTime().getMillis());
      if (entity.getVisitedTime() == null) statement.bindNull(9); else statement.bindLong(9, entity.getVisitedTime().getMillis());
      // Enums are stored by name(), and readPoint turns the text back into a value through
      // fromValue.
      bindNullableString(statement, 10, entity.getExecutionStatus() == null ? null : entity.getExecutionStatus().name());
      // toPlainString avoids exponent form, so an amount of 1E+3 is stored as "1000". readPoint
      // parses the text back with new BigDecimal.
      statement.bindString(11, entity.getAmount().toPlainString());
      // isTimeUnknown is stored in the column isTimeHidden.
      statement.bindLong(12, entity.isTimeUnknown() ? 1 : 0);
      bindNullableString(statement, 13, entity.getDeliveryStatus() == null ? null : entity.getDeliveryStatus().name());
      }
    };
  }

  /**
   * Returns no converter classes, because every conversion here is done inline through __converter
   * or the bind and read helpers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ContractEntity contract) {
    // Runs through write in its own transaction; a contract row that conflicts with a stored key
    // is replaced.
    write(__insertionAdapterOfContractEntity, contract);
  }

  @Override
  public void insertDetails(final ContractDetails details) {
    // The order is written with whatever contractId it holds at the moment of the call.
    write(__insertionAdapterOfContractDetails, details);
  }

  /**
   * Writes the route point over any stored one with the same id (the caller writes points right
   * after clearing the tables, so a plain UPDATE would find no row).
   */
  @Override
  public void update(final ContractPeriod period) {
    write(__insertionAdapterOfContractPeriod, period);
  }

  /**
   * Emits every stored contract with its orders and route points; an empty table gives an empty
   * list.
   */
  @Override
  public Single<List<ContractItem>> getAll() {
    // The callable runs when the Single is subscribed, on the subscriber's scheduler, and its list
    // is emitted once.
    return RxRoom.createSingle(new Callable<List<ContractItem>>() {
      @Override
      public List<ContractItem> call() {
        // One transaction covers the contract query and every child query, so a clear or write
        // cannot slip in between a contract and its children.
        __db.beginTransaction();
        try {
          final List<ContractItem> _result = new ArrayList<ContractItem>();
          final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContractEntity", 0);
          // The cursor is not cancellable and is closed in the finally below.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            while (_cursor.moveToNext()) {
              // The child queries run while the contract cursor is still open, two per contract.
              // With 3 contracts, getAll issues 1 + 3 × 2 = 7 queries.
              final ContractEntity _entity = readContract(_cursor);
              _result.add(new ContractItem(_entity, readOrders(_entity.getId()), readPoints(_entity.getId())));
            }
          } finally {
            // Closes the cursor and returns the pooled statement even when reading a row throws.
            _cursor.close();
            _statement.release();
          }
          // Reached only after every row has been read; an exception skips it, and endTransaction
          // then rolls the transaction back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /** Orders and route points go first, then the contracts they hang off. */
  @Override
  public void clear() {
    // A blocking transaction must not start inside a suspending one, and Room throws here if it
    // does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM OrderEntity");
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM RoutePointEntity");
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ContractEntity");
      // Reached only if all three deletes ran; otherwise endTransaction rolls back every delete,
      // so the tables are emptied together or not at all.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Shared body of insert, insertDetails and update: one entity per transaction, committed only if
   * adapter.insert returns normally.
   */
  private <T> void write(final EntityInsertionAdapter<T> adapter, final T entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the orders whose parent_id equals the contract id; getAll calls it inside its own
   * transaction.
   */
  private List<ContractDetails> readOrders(final long contractId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderEntity WHERE parent_id = ?", 1);
    _statement.bindLong(1, contractId);
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the cursor's row count, so a contract with no orders gets an empty list.
      final List<ContractDetails> _result = new ArrayList<ContractDetails>(c.getCount());
      while (c.moveToNext()) {
        final ContractDetails _order = readOrder(c);
        // readOrder does not read parent_id, so the id is put back from the argument; the entity's
        // contractId is an Int, hence the cast.
        _order.setContractId((int) contractId);
        _result.add(_order);
      }
      return _result;
    } finally {
      c.close();
      _statement.release();
    }
  }

  /**
   * Same pattern as readOrders, for route points matched on parentId.
   */
  private List<ContractPeriod> readPoints(final long contractId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RoutePointEntity WHERE parentId = ?", 1);
    _statement.bindLong(1, contractId);
    final Cursor c = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ContractPeriod> _result = new ArrayList<ContractPeriod>(c.getCount());
      while (c.moveToNext()) {
        final ContractPeriod _point = readPoint(c);
        // readPoint does not read parentId, so it is set here from the argument; the cast matches
        // the Int contractId.
        _point.setContractId((int) contractId);
        _result.add(_point);
      }
      return _result;
    } finally {
      c.close();
      _statement.release();
    }
  }

  /**
   * Reads each column by name and passes it in the constructor's argument order;
   * getColumnIndexOrThrow throws IllegalArgumentException when a column name does not match the
   * INSERT list.
   */
  private ContractEntity readContract(final Cursor c) {
    return new ContractEntity(
        c.getLong(c.getColumnIndexOrThrow("time_slot_contract_id")),
        c.getLong(c.getColumnIndexOrThrow("time_slot_id")),
        c.getInt(c.getColumnIndexOrThrow("is_drop_off_required")) != 0,
        c.getString(c.getColumnIndexOrThrow("payment")),
        nullableString(c, "started_datetime"),
        c.getString(c.getColumnIndexOrThrow("rawStartPoint")),
        nullableString(c, "finished_datetime"),
        c.getString(c.getColumnIndexOrThrow("rawFinishPoint")),
        c.getString(c.getColumnIndexOrThrow("status")),
        c.getString(c.getColumnIndexOrThrow("group")),
        nullableString(c, "maxAllowedBuyoutAmount"),
        nullableString(c, "contract_abandon_fee"),
        nullableString(c, "contract_late_abandon_fee"),
        c.getInt(c.getColumnIndexOrThrow("charge_abandon_fee_as_late")) != 0,
        c.isNull(c.getColumnIndexOrThrow("abandonFeeApplyStart")) ? null : c.getLong(c.getColumnIndexOrThrow("abandonFeeApplyStart")),
        __converter.parseAbandonMethods(c.getString(c.getColumnIndexOrThrow("contractAbandonMethods"))),
        c.getString(c.getColumnIndexOrThrow("base_guarantee_amount")),
        c.getString(c.getColumnIndexOrThrow("estimated_per_minute_guarantee_amount")),
        c.getString(c.getColumnIndexOrThrow("estimated_total_guarantee_amount")),
        c.getString(c.getColumnIndexOrThrow("passed_per_minute_guarantee_amount")),
        nullableString(c, "rulesTitle"),
        nullableString(c, "rulesUrl"),
        nullableString(c, "note"),
        c.getInt(c.getColumnIndexOrThrow("vehicleTypeId")),
        nullableString(c, "emptyRouteTitle"),
        nullableString(c, "emptyRouteSubtitle"),
        nullableString(c, "emptyRouteDescription"),
        c.getString(c.getColumnIndexOrThrow("timeslotMode")),
        c.getInt(c.getColumnIndexOrThrow("isCompositePaymentEnabled")) != 0,
        nullableString(c, "guaranteedAmount"),
        nullableString(c, "guaranteedAmountPerMinute"),
        __converter.fromStringToList(c.getString(c.getColumnIndexOrThrow("manualAssignOrders"))),
        __converter.fromStringToInfo(nullableString(c, "startPointArrivalInfo")),
        c.getInt(c.getColumnIndexOrThrow("isReturnToStartPointSupposed")) != 0,
        c.getInt(c.getColumnIndexOrThrow("isManualOrdersSelectionAllowed")) != 0,
        c.getInt(c.getColumnIndexOrThrow("isNewTimeslotTariff")) != 0,
        c.getString(c.getColumnIndexOrThrow("totalCourierPayment")),
        c.getInt(c.getColumnIndexOrThrow("isTotalCourierPaymentApproximate")) != 0,
        c.getString(c.getColumnIndexOrThrow("rawPayoutDistributionDate")),
        c.getString(c.getColumnIndexOrThrow("rawPaymentDetailsRows")),
        c.getString(c.getColumnIndexOrThrow("rawShortTariffDetails")),
        c.getString(c.getColumnIndexOrThrow("rawFullTariffDetails")),
        c.getString(c.getColumnIndexOrThrow("rawSimilarTimeSlots")),
        c.getInt(c.getColumnIndexOrThrow("bookable")) != 0,
        c.getString(c.getColumnIndexOrThrow("rawTagCodes")),
        c.getInt(c.getColumnIndexOrThrow("isNeedOnlyStartedGeoKeypoint")) != 0,
        c.getInt(c.getColumnIndexOrThrow("isConfirmationEnabled")) != 0,
        c.isNull(c.getColumnIndexOrThrow("confirmationPeriodStartBeforeContractStartHours")) ? null : c.getInt(c.getColumnIndexOrThrow("confirmationPeriodStartBeforeContractStartHours")),
        c.isNull(c.getColumnIndexOrThrow("confirmationPeriodEndBeforeContractStartHours")) ? null : c.getInt(c.getColumnIndexOrThrow("confirmationPeriodEndBeforeContractStartHours")),
        c.getString(c.getColumnIndexOrThrow("confirmationState")),
        c.getInt(c.getColumnIndexOrThrow("isOnlineModeEnabled")) != 0,
        c.getString(c.getColumnIndexOrThrow("goOnlineNotificationTitle")),
        c.getString(c.getColumnIndexOrThrow("onlineTimeInfo")),
        c.getInt(c.getColumnIndexOrThrow("canStartPointExecutionInAnyOrder")) != 0);
  }

  /**
   * Reads one order row; parent_id is skipped here and readOrders sets it afterwards.
   */
  private ContractDetails readOrder(final Cursor c) {
    return new ContractDetails(
        c.isNull(c.getColumnIndexOrThrow("order_id")) ? null : c.getLong(c.getColumnIndexOrThrow("order_id")),
        nullableString(c, "matter"),
        nullableString(c, "status"),
        nullableString(c, "backpayment_amount"),
        nullableString(c, "when_start"),
        nullableString(c, "order_name"),
        nullableString(c, "dispatcher_phone"),
        nullableString(c, "contact_person"),
        nullableString(c, "contact_phone"),
        nullableString(c, "contact_phone_alt"),
        c.getInt(c.getColumnIndexOrThrow("require_loading")) != 0,
        nullableString(c, "note"),
        nullableString(c, "note_for_courier"),
        nullableString(c, "note_for_order"),
        c.isNull(c.getColumnIndexOrThrow("total_weight_kg")) ? null : c.getInt(c.getColumnIndexOrThrow("total_weight_kg")),
        nullableString(c, "total_weight_label"),
        nullableString(c, "detail_currency_from_client"),
        nullableString(c, "payment_method"),
        nullableString(c, "backpayment_details"),
        c.getInt(c.getColumnIndexOrThrow("backpayment_complete")) != 0,
        c.getInt(c.getColumnIndexOrThrow("is_backpayment_photo_required")) != 0,
        c.getInt(c.getColumnIndexOrThrow("is_motobox_required")) != 0);
  }

  /**
   * Reads one route point row. Each timestamp column becomes a DateTime, or null for SQL NULL.
   * compositePayAmount is parsed with new BigDecimal, which throws NumberFormatException on text
   * that is not a decimal; bind always writes toPlainString output, which parses.
   */
  private ContractPeriod readPoint(final Cursor c) {
    return new ContractPeriod(
        c.getInt(c.getColumnIndexOrThrow("pointId")),
        c.getLong(c.getColumnIndexOrThrow("orderId")),
        nullableString(c, "address"),
        nullableString(c, "subwayStationName"),
        nullableString(c, "subwayStationColor"),
        c.isNull(c.getColumnIndexOrThrow("estimatedArrivalDatetime")) ? null : new DateTime(c.getLong(c.getColumnIndexOrThrow("estimatedArrivalDatetime"))),
        c.isNull(c.getColumnIndexOrThrow("estimatedLateArrivalDatetime")) ? null : new DateTime(c.getLong(c.getColumnIndexOrThrow("estimatedLateArrivalDatetime"))),
        c.isNull(c.getColumnIndexOrThrow("estimatedVisitedDatetime")) ? null : new DateTime(c.getLong(c.getColumnIndexOrThrow("estimatedVisitedDatetime"))),
        ExecutionStatus.Companion.fromValue(nullableString(c, "executionStatus")),
        new BigDecimal(c.getString(c.getColumnIndexOrThrow("compositePayAmount"))),
        c.getInt(c.getColumnIndexOrThrow("isTimeHidden")) != 0,
        PointDeliveryStatus.Companion.fromValue(nullableString(c, "pointDeliveryStatus")));
  }

  /**
   * Finds the column by name and returns null for SQL NULL, instead of relying on how getString
   * treats NULL.
   */
  private static String nullableString(final Cursor c, final String column) {
    final int index = c.getColumnIndexOrThrow(column);
    return c.isNull(index) ? null : c.getString(index);
  }

  /**
   * The write-side counterpart of nullableString: bindString rejects null, so a null value goes
   * through bindNull instead.
   */
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }
}
