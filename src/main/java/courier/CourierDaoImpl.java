/*
 * Stores the courier record in SQLite and reads it back, flattening every CourierEntity field, its
 * nested objects, the device status and the contract statistics into one row. COLUMNS fixes a
 * single column order shared by three places: the INSERT built in the constructor, the positional
 * binding in __bind and the positional reading in __read, so a column that is added or moved must
 * change all three at the same position. Writes go through reusable shared statements inside a
 * transaction, and getCourier resolves each column index by name once per query before mapping the
 * rows. The static helpers translate nulls, decimals, dates and string lists between Java values
 * and column text.
 */
package courier;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;

import ru.mibetec.model.courier.local.converters.AchievementConverter;
import ru.mibetec.model.courier.local.converters.BalancesListConverter;
import ru.mibetec.model.courier.local.converters.CourierStatusConverter;
import ru.mibetec.model.courier.local.converters.DeviceStatusConverter;
import ru.mibetec.model.courier.local.converters.MainScreenConverter;
import ru.mibetec.model.courier.local.converters.PhotoConverter;
import ru.mibetec.model.courier.local.converters.QuarantineDocumentsConverter;
import ru.mibetec.model.courier.local.converters.RecommenderConverter;
import ru.mibetec.model.courier.local.converters.RequisiteConverters;
import ru.mibetec.model.courier.local.converters.RussianSelfEmployedStatusConverter;
import ru.mibetec.model.courier.local.converters.VehicleConverter;
import ru.mibetec.model.courier.local.models.Ban;
import ru.mibetec.model.courier.local.models.ContractsStatistics;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.courier.local.models.CourierEntity;
import ru.mibetec.model.courier.local.models.MapLayer;
import ru.mibetec.model.courier.local.models.Quarantine;

/**
 * Room-style CourierDao over the couriers table. Lists go through the courier converters (string
 * and map-layer lists as JSON arrays), amounts as plain decimal text, dates as ISO-8601 text; the
 * nested ban, statistics, vacs, reminder, quarantine and contract statistics use prefixed columns
 * and, except the statistics, read as null when all their columns are null.
 */
public final class CourierDaoImpl implements CourierDao {
  /**
   * Entry n is parameter n+1 in the INSERT and cursor index x[n] in __read. deviceStatus (first)
   * and the seven contracts_statistics columns (last) come from the Courier itself; all other
   * columns come from its CourierEntity.
   */
  private static final String[] COLUMNS = {"deviceStatus", "id", "status", "databaseId", "email", "working", "name", "surname", "middleName", "address", "addressPostalIndex", "regionId", "phone", "passportNumber", "passportEmitterDate", "passportAddress", "passportPostalIndex", "dateOfBirth", "inn", "isTimetableAvailable", "isTimetableEnabled", "bankId", "bankAccount", "bankIdLegal", "bankAccountLegal", "maskedBankCardNumbers", "hasActiveTimeslots", "isBankIntegrationEnabled", "isBankIntegrationAllowed", "rating", "calculatedRating", "balanceLicHoldAmount", "statusReadableName", "registeredDate", "isLegal", "ogrn", "isRequestCallAllowed", "bankCardIntegrationCodes", "bankAccountNumber", "withdrawalBankId", "appReferralLink", "isRouteExists", "isTimeslotsEnabled", "isServiceLocalZoneCourier", "isOrderBatchesEnabled", "isOrderListTabHidden", "isSingleTapBookingEnabled", "unseenTimeSlotDaysCount", "shouldShowCompletedContractsCount", "completedContractsCount", "russianSelfEmployedStatus", "sberbankCodLogin", "sberbankCodPassword", "timeSlotVisibilityDaysCount", "banTitle", "banDetails", "banContact", "banEndTime", "promoCode", "earningsIncreasedPercent", "rawEditableFields", "rawHiddenFields", "achievements", "recommenders", "photos", "balances", "defaultMainScreen", "tapToGoAccessCode", "isSelfieEnabled", "isStatisticsHidden", "hasBicycle", "isBackpackSectionAvailable", "isBackpackPublicOfferAccepted", "vehicleTypeId", "taxiModeActivityRating", "isWorkingInTaxiMode", "isTaxiModeAutoAssignEnabled", "isTaxiModeAutoAssignSettable", "isPartnerCourier", "visibleMapLayers", "localeCode", "isAgreedToReceiveMarketingNotifications", "vehicles", "requisites", "ban_reason", "ban_debt", "recruiter_statistics_registeredCouriersCount", "recruiter_statistics_completedOrdersCouriersCount", "recruiter_statistics_completedFiveOrdersCouriersCount", "statistics_ordersCashlessCount", "statistics_totalOrdersCount", "statistics_iBoxOrdersCount", "statistics_earnedAllTime", "statistics_earnedAllTimePoints", "vacs_vacsBankName", "vacs_vacsAccountNumber", "reminder_text", "reminder_important", "quarantine_description", "quarantine_documents", "contracts_statistics_completedContractsCount", "contracts_statistics_cancelledContractsCount", "contracts_statistics_recentDaysNumber", "contracts_statistics_recentCompletedContractsCount", "contracts_statistics_recentCancelledContractsCount", "contracts_statistics_recentEarningsInContractsAmount", "contracts_statistics_totalEarningsInContractsAmount"};

  private final RoomDatabase __db;

  /**
   * acquire hands out the cached compiled statement, or a new one while the cached one is in use,
   * and release gives it back, so the SQL is compiled once and reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Each converter is created once per DAO and reused for every bind and read.
   */
  private final DeviceStatusConverter __deviceStatusConverter = new DeviceStatusConverter();

  private final CourierStatusConverter __courierStatusConverter = new CourierStatusConverter();

  private final RussianSelfEmployedStatusConverter __russianSelfEmployedStatusConverter = new RussianSelfEmployedStatusConverter();

  private final AchievementConverter __achievementConverter = new AchievementConverter();

  private final RecommenderConverter __recommenderConverter = new RecommenderConverter();

  private final PhotoConverter __photoConverter = new PhotoConverter();

  private final BalancesListConverter __balancesListConverter = new BalancesListConverter();

  private final MainScreenConverter __mainScreenConverter = new MainScreenConverter();

  private final VehicleConverter __vehicleConverter = new VehicleConverter();

  private final RequisiteConverters __requisiteConverters = new RequisiteConverters();

  private final QuarantineDocumentsConverter __quarantineDocumentsConverter = new QuarantineDocumentsConverter();

  public CourierDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Builds the statement from COLUMNS; for columns a, b and c it would yield INSERT OR REPLACE
    // INTO `couriers` (`a`,`b`,`c`) VALUES (?,?,?). OR REPLACE makes a row that conflicts on a key
    // overwrite the stored row instead of failing.
    final StringBuilder _sql = new StringBuilder("INSERT OR REPLACE INTO `couriers` (");
    final StringBuilder _values = new StringBuilder();
    for (int i = 0; i < COLUMNS.length; i++) {
      _sql.append(i == 0 ? "`" : ",`").append(COLUMNS[i]).append('`');
      _values.append(i == 0 ? "?" : ",?");
    }
    final String _insertSql = _sql.append(") VALUES (").append(_values).append(')').toString();
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return _insertSql;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Deleting an id that is not stored affects no rows and raises no error.
        return "DELETE FROM couriers WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are created by this class itself; only provided converters are listed here.
    return java.util.Collections.emptyList();
  }

  @Override
  public void save(final Courier courier) {
    // save and insert are the same upsert; the OR REPLACE clause is what turns saving a stored id
    // into a replacement.
    insert(courier);
  }

  @Override
  public void insert(final Courier courier) {
    // Room's check that this blocking call is not made inside a coroutine transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    // All parameters are filled before the transaction opens, so the write itself is a single
    // executeInsert.
    __bind(_stmt, courier);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      // Without this mark endTransaction rolls the insert back; an exception from executeInsert
      // skips it, so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder even when the insert throws, so later calls
      // can reuse it.
      __preparedStmtOfInsert.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Courier> getCourier() {
    // Reads all rows without a filter; an empty table yields an empty list, which the interface
    // defines as nobody logged in.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM couriers", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name in COLUMNS order, so x[n] is the cursor index of COLUMNS[n]
      // whatever order SELECT * returns; a missing column throws IllegalArgumentException before
      // any row is read.
      final int[] _idx = new int[COLUMNS.length];
      for (int i = 0; i < COLUMNS.length; i++) {
        _idx[i] = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMNS[i]);
      }
      final List<Courier> _result = new ArrayList<Courier>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__read(_cursor, _idx));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query object are both released even when mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Binds one parameter per COLUMNS entry in the same order, starting at 1 because SQLite
   * parameters are 1-based. Nullable values go through the __bind helpers, which write SQL NULL;
   * values passed straight to bindString must not be null. Booleans become 1 or 0, dates their ISO
   * text, decimals plain text and string lists JSON arrays.
   */
  private void __bind(final SupportSQLiteStatement s, final Courier courier) {
    final CourierEntity e = courier.getCourierEntity();
    int i = 1;
    s.bindString(i++, __deviceStatusConverter.toName(courier.getDeviceStatus()));
    s.bindLong(i++, e.getId());
    s.bindString(i++, __courierStatusConverter.toName(e.getStatus()));
    s.bindLong(i++, e.getDatabaseId());
    __bindString(s, i++, e.getEmail());
    s.bindLong(i++, e.getWorking() ? 1 : 0);
    __bindString(s, i++, e.getName());
    __bindString(s, i++, e.getSurname());
    __bindString(s, i++, e.getMiddleName());
    __bindString(s, i++, e.getAddress());
    __bindString(s, i++, e.getAddressPostalIndex());
    s.bindLong(i++, e.getRegionId());
    s.bindString(i++, e.getPhone());
    __bindString(s, i++, e.getPassportNumber());
    // LocalDate.toString gives yyyy-MM-dd text, which __getLocalDate parses back; a null date
    // stays NULL.
    __bindString(s, i++, e.getPassportEmitterDate() == null ? null : e.getPassportEmitterDate().toString());
    __bindString(s, i++, e.getPassportAddress());
    __bindString(s, i++, e.getPassportPostalIndex());
    __bindString(s, i++, e.getDateOfBirth() == null ? null : e.getDateOfBirth().toString());
    __bindString(s, i++, e.getInn());
    s.bindLong(i++, e.isTimetableAvailable() ? 1 : 0);
    s.bindLong(i++, e.isTimetableEnabled() ? 1 : 0);
    __bindString(s, i++, e.getBankId());
    __bindString(s, i++, e.getBankAccount());
    __bindString(s, i++, e.getBankIdLegal());
    __bindString(s, i++, e.getBankAccountLegal());
    // new JSONArray(collection) writes each string as one element, for example ["a","b"];
    // __getStringList turns that text back into a list.
    s.bindString(i++, new JSONArray(e.getMaskedBankCardNumbers()).toString());
    s.bindLong(i++, e.getHasActiveTimeslots() ? 1 : 0);
    s.bindLong(i++, e.isBankIntegrationEnabled() ? 1 : 0);
    s.bindLong(i++, e.isBankIntegrationAllowed() ? 1 : 0);
    s.bindDouble(i++, e.getRating());
    // The boxed Double may be null, so it gets an explicit NULL instead of being unboxed.
    if (e.getCalculatedRating() == null) {
      s.bindNull(i++);
    } else {
      s.bindDouble(i++, e.getCalculatedRating());
    }
    __bindDecimal(s, i++, e.getBalanceLicHoldAmount());
    __bindString(s, i++, e.getStatusReadableName());
    __bindString(s, i++, e.getRegisteredDate() == null ? null : e.getRegisteredDate().toString());
    s.bindLong(i++, e.isLegal() ? 1 : 0);
    __bindString(s, i++, e.getOgrn());
    s.bindLong(i++, e.isRequestCallAllowed() ? 1 : 0);
    s.bindString(i++, new JSONArray(e.getBankCardIntegrationCodes()).toString());
    __bindString(s, i++, e.getBankAccountNumber());
    __bindLong(s, i++, e.getWithdrawalBankId());
    __bindString(s, i++, e.getAppReferralLink());
    s.bindLong(i++, e.isRouteExists() ? 1 : 0);
    s.bindLong(i++, e.isTimeslotsEnabled() ? 1 : 0);
    s.bindLong(i++, e.isServiceLocalZoneCourier() ? 1 : 0);
    s.bindLong(i++, e.isOrderBatchesEnabled() ? 1 : 0);
    s.bindLong(i++, e.isOrderListTabHidden() ? 1 : 0);
    s.bindLong(i++, e.isSingleTapBookingEnabled() ? 1 : 0);
    s.bindLong(i++, e.getUnseenTimeSlotDaysCount());
    s.bindLong(i++, e.getShouldShowCompletedContractsCount() ? 1 : 0);
    s.bindLong(i++, e.getCompletedContractsCount());
    s.bindString(i++, __russianSelfEmployedStatusConverter.toName(e.getRussianSelfEmployedStatus()));
    __bindString(s, i++, e.getSberbankCodLogin());
    __bindString(s, i++, e.getSberbankCodPassword());
    s.bindLong(i++, e.getTimeSlotVisibilityDaysCount());
    __bindString(s, i++, e.getBanTitle());
    __bindString(s, i++, e.getBanDetails());
    __bindString(s, i++, e.getBanContact());
    __bindString(s, i++, e.getBanEndTime() == null ? null : e.getBanEndTime().toString());
    __bindString(s, i++, e.getPromoCode());
    // The Integer is widened to Long to fit __bindLong; null stays NULL and reads back as null
    // through __getInteger.
    __bindLong(s, i++, e.getEarningsIncreasedPercent() == null ? null : e.getEarningsIncreasedPercent().longValue());
    s.bindString(i++, new JSONArray(e.getRawEditableFields()).toString());
    s.bindString(i++, new JSONArray(e.getRawHiddenFields()).toString());
    s.bindString(i++, __achievementConverter.toJson(e.getAchievements()));
    s.bindString(i++, __recommenderConverter.toJson(e.getRecommenders()));
    s.bindString(i++, __photoConverter.toJson(e.getPhotos()));
    s.bindString(i++, __balancesListConverter.toJson(e.getBalances()));
    // The column is NOT NULL; a courier without a default main screen stores an empty name.
    final String _mainScreen = __mainScreenConverter.toName(e.getDefaultMainScreen());
    s.bindString(i++, _mainScreen == null ? "" : _mainScreen);
    __bindString(s, i++, e.getTapToGoAccessCode());
    s.bindLong(i++, e.isSelfieEnabled() ? 1 : 0);
    s.bindLong(i++, e.isStatisticsHidden() ? 1 : 0);
    s.bindLong(i++, e.getHasBicycle() ? 1 : 0);
    s.bindLong(i++, e.isBackpackSectionAvailable() ? 1 : 0);
    s.bindLong(i++, e.isBackpackPublicOfferAccepted() ? 1 : 0);
    s.bindLong(i++, e.getVehicleTypeId());
    __bindLong(s, i++, e.getTaxiModeActivityRating() == null ? null : e.getTaxiModeActivityRating().longValue());
    s.bindLong(i++, e.isWorkingInTaxiMode() ? 1 : 0);
    s.bindLong(i++, e.isTaxiModeAutoAssignEnabled() ? 1 : 0);
    s.bindLong(i++, e.isTaxiModeAutoAssignSettable() ? 1 : 0);
    s.bindLong(i++, e.isPartnerCourier() ? 1 : 0);
    // Layers are stored by constant name, so two constants named A and B become ["A","B"].
    final JSONArray _layers = new JSONArray();
    for (MapLayer _layer : e.getVisibleMapLayers()) {
      _layers.put(_layer.name());
    }
    s.bindString(i++, _layers.toString());
    __bindString(s, i++, e.getLocaleCode());
    s.bindLong(i++, e.isAgreedToReceiveMarketingNotifications() ? 1 : 0);
    s.bindString(i++, __vehicleConverter.toJson(e.getVehicles()));
    s.bindString(i++, __requisiteConverters.toJson(e.getRequisites()));
    final Ban _ban = e.getBan();
    // Only the reason's name and the debt are stored; no ban at all and a ban with neither a
    // reason nor a debt both become two NULLs.
    __bindString(s, i++, _ban == null || _ban.getReason() == null ? null : _ban.getReason().name());
    __bindDecimal(s, i++, _ban == null ? null : _ban.getDebt());
    final CourierEntity.RecruiterStatistics _recruiter = e.getRecruiterStatistics();
    __bindLong(s, i++, _recruiter == null || _recruiter.getRegisteredCouriersCount() == null ? null : _recruiter.getRegisteredCouriersCount().longValue());
    __bindLong(s, i++, _recruiter == null || _recruiter.getCompletedOrdersCouriersCount() == null ? null : _recruiter.getCompletedOrdersCouriersCount().longValue());
    __bindLong(s, i++, _recruiter == null || _recruiter.getCompletedFiveOrdersCouriersCount() == null ? null : _recruiter.getCompletedFiveOrdersCouriersCount().longValue());
    final CourierEntity.Statistics _statistics = e.getStatistics();
    // The statistics here and the contract statistics below are dereferenced without a null check,
    // so the Courier must carry both. Their decimals go through toPlainString, so 1.5E+3 is stored
    // as 1500.
    s.bindLong(i++, _statistics.getOrdersCashlessCount());
    s.bindLong(i++, _statistics.getTotalOrdersCount());
    s.bindLong(i++, _statistics.getIBoxOrdersCount());
    s.bindString(i++, _statistics.getEarnedAllTime().toPlainString());
    s.bindString(i++, _statistics.getEarnedAllTimePoints().toPlainString());
    final CourierEntity.Vacs _vacs = e.getVacs();
    __bindString(s, i++, _vacs == null ? null : _vacs.getVacsBankName());
    __bindString(s, i++, _vacs == null ? null : _vacs.getVacsAccountNumber());
    final CourierEntity.Reminder _reminder = e.getReminder();
    __bindString(s, i++, _reminder == null ? null : _reminder.getText());
    // The nullable Boolean maps to 1, 0 or NULL, so an unknown importance survives the round trip.
    __bindLong(s, i++, _reminder == null || _reminder.getImportant() == null ? null : (_reminder.getImportant() ? 1L : 0L));
    final Quarantine _quarantine = e.getQuarantine();
    __bindString(s, i++, _quarantine == null ? null : _quarantine.getDescription());
    __bindString(s, i++, _quarantine == null || _quarantine.getDocuments() == null ? null : __quarantineDocumentsConverter.toJson(_quarantine.getDocuments()));
    final ContractsStatistics _contracts = courier.getContractsStatistics();
    s.bindLong(i++, _contracts.getCompletedContractsCount());
    s.bindLong(i++, _contracts.getCancelledContractsCount());
    s.bindLong(i++, _contracts.getRecentDaysNumber());
    s.bindLong(i++, _contracts.getRecentCompletedContractsCount());
    s.bindLong(i++, _contracts.getRecentCancelledContractsCount());
    s.bindString(i++, _contracts.getRecentEarningsInContractsAmount().toPlainString());
    // The last parameter uses i without incrementing; at this point i must equal COLUMNS.length,
    // or the binds and columns are out of step.
    s.bindString(i, _contracts.getTotalEarningsInContractsAmount().toPlainString());
  }

  /**
   * Rebuilds one Courier from the current row, walking x in COLUMNS order with one i++ per column,
   * so each read must sit at the same position as its bind in __bind. Nullable columns go through
   * the __get helpers; plain getString and getInt are used for columns that __bind always fills.
   */
  private Courier __read(final Cursor c, final int[] x) {
    int i = 0;
    // Device status is read first because its column comes first, but it is converted only when
    // the Courier is built at the end.
    final String _deviceStatus = c.getString(x[i++]);
    final int _id = c.getInt(x[i++]);
    final CourierEntity.Status _status = __courierStatusConverter.fromName(c.getString(x[i++]));
    final long _databaseId = c.getLong(x[i++]);
    final String _email = __getString(c, x[i++]);
    final boolean _working = c.getInt(x[i++]) != 0;
    final String _name = __getString(c, x[i++]);
    final String _surname = __getString(c, x[i++]);
    final String _middleName = __getString(c, x[i++]);
    final String _address = __getString(c, x[i++]);
    final String _addressPostalIndex = __getString(c, x[i++]);
    final int _regionId = c.getInt(x[i++]);
    final String _phone = c.getString(x[i++]);
    final String _passportNumber = __getString(c, x[i++]);
    final LocalDate _passportEmitterDate = __getLocalDate(c, x[i++]);
    final String _passportAddress = __getString(c, x[i++]);
    final String _passportPostalIndex = __getString(c, x[i++]);
    final LocalDate _dateOfBirth = __getLocalDate(c, x[i++]);
    final String _inn = __getString(c, x[i++]);
    final boolean _isTimetableAvailable = c.getInt(x[i++]) != 0;
    final boolean _isTimetableEnabled = c.getInt(x[i++]) != 0;
    final String _bankId = __getString(c, x[i++]);
    final String _bankAccount = __getString(c, x[i++]);
    final String _bankIdLegal = __getString(c, x[i++]);
    final String _bankAccountLegal = __getString(c, x[i++]);
    final List<String> _maskedBankCardNumbers = __getStringList(c.getString(x[i++]));
    final boolean _hasActiveTimeslots = c.getInt(x[i++]) != 0;
    final boolean _isBankIntegrationEnabled = c.getInt(x[i++]) != 0;
    final boolean _isBankIntegrationAllowed = c.getInt(x[i++]) != 0;
    final double _rating = c.getDouble(x[i++]);
    // x[i] is used twice here, so the increment stands on its own line; putting i++ in either use
    // would shift every later column by one.
    final Double _calculatedRating = c.isNull(x[i]) ? null : c.getDouble(x[i]);
    i++;
    final BigDecimal _balanceLicHoldAmount = __getDecimal(c, x[i++]);
    final String _statusReadableName = __getString(c, x[i++]);
    final DateTime _registeredDate = __getDateTime(c, x[i++]);
    final boolean _isLegal = c.getInt(x[i++]) != 0;
    final String _ogrn = __getString(c, x[i++]);
    final boolean _isRequestCallAllowed = c.getInt(x[i++]) != 0;
    final List<String> _bankCardIntegrationCodes = __getStringList(c.getString(x[i++]));
    final String _bankAccountNumber = __getString(c, x[i++]);
    final Long _withdrawalBankId = c.isNull(x[i]) ? null : c.getLong(x[i]);
    i++;
    final String _appReferralLink = __getString(c, x[i++]);
    final boolean _isRouteExists = c.getInt(x[i++]) != 0;
    final boolean _isTimeslotsEnabled = c.getInt(x[i++]) != 0;
    final boolean _isServiceLocalZoneCourier = c.getInt(x[i++]) != 0;
    final boolean _isOrderBatchesEnabled = c.getInt(x[i++]) != 0;
    final boolean _isOrderListTabHidden = c.getInt(x[i++]) != 0;
    final boolean _isSingleTapBookingEnabled = c.getInt(x[i++]) != 0;
    final int _unseenTimeSlotDaysCount = c.getInt(x[i++]);
    final boolean _shouldShowCompletedContractsCount = c.getInt(x[i++]) != 0;
    final int _completedContractsCount = c.getInt(x[i++]);
    final String _russianSelfEmployedStatus = c.getString(x[i++]);
    final String _sberbankCodLogin = __getString(c, x[i++]);
    final String _sberbankCodPassword = __getString(c, x[i++]);
    final int _timeSlotVisibilityDaysCount = c.getInt(x[i++]);
    final String _banTitle = __getString(c, x[i++]);
    final String _banDetails = __getString(c, x[i++]);
    final String _banContact = __getString(c, x[i++]);
    final DateTime _banEndTime = __getDateTime(c, x[i++]);
    final String _promoCode = __getString(c, x[i++]);
    final Integer _earningsIncreasedPercent = __getInteger(c, x[i++]);
    final List<String> _rawEditableFields = __getStringList(c.getString(x[i++]));
    final List<String> _rawHiddenFields = __getStringList(c.getString(x[i++]));
    final String _achievements = c.getString(x[i++]);
    final String _recommenders = c.getString(x[i++]);
    final String _photos = c.getString(x[i++]);
    final String _balances = c.getString(x[i++]);
    // An empty name is what __bind writes for a courier without a default main screen; it is
    // turned back into null before conversion, where the entity is built.
    final String _defaultMainScreen = c.getString(x[i++]);
    final String _tapToGoAccessCode = __getString(c, x[i++]);
    final boolean _isSelfieEnabled = c.getInt(x[i++]) != 0;
    final boolean _isStatisticsHidden = c.getInt(x[i++]) != 0;
    final boolean _hasBicycle = c.getInt(x[i++]) != 0;
    final boolean _isBackpackSectionAvailable = c.getInt(x[i++]) != 0;
    final boolean _isBackpackPublicOfferAccepted = c.getInt(x[i++]) != 0;
    final int _vehicleTypeId = c.getInt(x[i++]);
    final Integer _taxiModeActivityRating = __getInteger(c, x[i++]);
    final boolean _isWorkingInTaxiMode = c.getInt(x[i++]) != 0;
    final boolean _isTaxiModeAutoAssignEnabled = c.getInt(x[i++]) != 0;
    final boolean _isTaxiModeAutoAssignSettable = c.getInt(x[i++]) != 0;
    final boolean _isPartnerCourier = c.getInt(x[i++]) != 0;
    // Stored names are matched against the MapLayer constants; a name with no matching constant is
    // dropped without error, so ["A","Z"] with only A defined reads back as just A.
    final List<MapLayer> _visibleMapLayers = new ArrayList<MapLayer>();
    for (String _layer : __getStringList(c.getString(x[i++]))) {
      for (MapLayer _value : MapLayer.values()) {
        if (_value.name().equals(_layer)) {
          _visibleMapLayers.add(_value);
        }
      }
    }
    final String _localeCode = __getString(c, x[i++]);
    final boolean _isAgreedToReceiveMarketingNotifications = c.getInt(x[i++]) != 0;
    final String _vehicles = c.getString(x[i++]);
    final String _requisites = c.getString(x[i++]);
    final String _banReason = __getString(c, x[i++]);
    final BigDecimal _banDebt = __getDecimal(c, x[i++]);
    // A stored reason name that matches no Ban.Reason constant leaves the reason null, while the
    // Ban itself is still created because the name column was set.
    Ban.Reason _reason = null;
    if (_banReason != null) {
      for (Ban.Reason _value : Ban.Reason.values()) {
        if (_value.name().equals(_banReason)) {
          _reason = _value;
        }
      }
    }
    // A Ban is rebuilt when either column is set; with both NULL the courier reads back with no
    // ban.
    final Ban _ban = _banReason == null && _banDebt == null ? null : new Ban(_reason, _banDebt);
    final Integer _registeredCouriers = __getInteger(c, x[i++]);
    final Integer _completedOrdersCouriers = __getInteger(c, x[i++]);
    final Integer _completedFiveOrdersCouriers = __getInteger(c, x[i++]);
    // Same rule as the ban: all three counts NULL means no recruiter statistics, while any set
    // count builds the object with the missing ones null.
    final CourierEntity.RecruiterStatistics _recruiter =
        _registeredCouriers == null && _completedOrdersCouriers == null && _completedFiveOrdersCouriers == null
            ? null : new CourierEntity.RecruiterStatistics(_registeredCouriers, _completedOrdersCouriers, _completedFiveOrdersCouriers);
    // Java evaluates arguments left to right, so the i++ reads take the five statistics columns in
    // COLUMNS order. These columns are always bound, so they are read without null checks; a NULL
    // decimal would make new BigDecimal throw.
    final CourierEntity.Statistics _statistics = new CourierEntity.Statistics(
        c.getInt(x[i++]), c.getInt(x[i++]), c.getInt(x[i++]),
        new BigDecimal(c.getString(x[i++])), new BigDecimal(c.getString(x[i++])));
    final String _vacsBankName = __getString(c, x[i++]);
    final String _vacsAccountNumber = __getString(c, x[i++]);
    final CourierEntity.Vacs _vacs = _vacsBankName == null && _vacsAccountNumber == null
        ? null : new CourierEntity.Vacs(_vacsBankName, _vacsAccountNumber);
    final String _reminderText = __getString(c, x[i++]);
    final Integer _reminderImportant = __getInteger(c, x[i++]);
    // A stored 1 or 0 returns to true or false and NULL to null; a reminder with no text and
    // unknown importance reads back as no reminder.
    final CourierEntity.Reminder _reminder = _reminderText == null && _reminderImportant == null
        ? null : new CourierEntity.Reminder(_reminderText, _reminderImportant == null ? null : _reminderImportant != 0);
    final String _quarantineDescription = __getString(c, x[i++]);
    final String _quarantineDocuments = __getString(c, x[i++]);
    // Documents are converted only when their JSON column is set, so a description alone yields a
    // Quarantine with null documents.
    final Quarantine _quarantine = _quarantineDescription == null && _quarantineDocuments == null
        ? null : new Quarantine(_quarantineDescription,
            _quarantineDocuments == null ? null : __quarantineDocumentsConverter.fromJson(_quarantineDocuments));
    // Read left to right like the statistics above; the final read uses i without incrementing
    // because it is the last column.
    final ContractsStatistics _contracts = new ContractsStatistics(
        c.getInt(x[i++]), c.getInt(x[i++]), c.getInt(x[i++]), c.getInt(x[i++]), c.getInt(x[i++]),
        new BigDecimal(c.getString(x[i++])), new BigDecimal(c.getString(x[i])));
    final CourierEntity _entity = new CourierEntity(_id, _status, _databaseId, _email, _working, _name,
        _surname, _middleName, _address, _addressPostalIndex, _regionId, _phone, _passportNumber,
        _passportEmitterDate, _passportAddress, _passportPostalIndex, _dateOfBirth, _inn,
        _isTimetableAvailable, _isTimetableEnabled, _bankId, _bankAccount, _bankIdLegal, _bankAccountLegal,
        _maskedBankCardNumbers, _hasActiveTimeslots, _isBankIntegrationEnabled, _isBankIntegrationAllowed,
        _rating, _calculatedRating, _balanceLicHoldAmount, _statusReadableName, _registeredDate, _isLegal,
        _ogrn, _isRequestCallAllowed, _bankCardIntegrationCodes, _bankAccountNumber, _withdrawalBankId,
        _appReferralLink, _isRouteExists, _isTimeslotsEnabled, _isServiceLocalZoneCourier,
        _isOrderBatchesEnabled, _isOrderListTabHidden, _isSingleTapBookingEnabled, _unseenTimeSlotDaysCount,
        _shouldShowCompletedContractsCount, _completedContractsCount,
        __russianSelfEmployedStatusConverter.fromName(_russianSelfEmployedStatus), _sberbankCodLogin,
        _sberbankCodPassword, _timeSlotVisibilityDaysCount, _banTitle, _banDetails, _banContact, _banEndTime,
        _promoCode, _earningsIncreasedPercent, _rawEditableFields, _rawHiddenFields,
        __achievementConverter.fromJson(_achievements), __recommenderConverter.fromJson(_recommenders),
        __photoConverter.fromJson(_photos), __balancesListConverter.fromJson(_balances),
        __mainScreenConverter.fromName("".equals(_defaultMainScreen) ? null : _defaultMainScreen), _tapToGoAccessCode, _isSelfieEnabled,
        _isStatisticsHidden, _hasBicycle, _isBackpackSectionAvailable, _isBackpackPublicOfferAccepted,
        _vehicleTypeId, _taxiModeActivityRating, _isWorkingInTaxiMode, _isTaxiModeAutoAssignEnabled,
        _isTaxiModeAutoAssignSettable, _isPartnerCourier, _visibleMapLayers, _localeCode,
        _isAgreedToReceiveMarketingNotifications, __vehicleConverter.fromJson(_vehicles),
        __requisiteConverters.fromJson(_requisites), _ban, _recruiter, _statistics, _vacs, _reminder,
        _quarantine);
    // Contract statistics and device status sit beside the entity in Courier, matching how __bind
    // took them from the courier rather than from its entity.
    return new Courier(_entity, _contracts, __deviceStatusConverter.fromName(_deviceStatus));
  }

  /**
   * Writes SQL NULL for a null value; nullable string columns must be bound through this helper or
   * __bindDecimal.
   */
  private static void __bindString(final SupportSQLiteStatement s, final int index, final String value) {
    if (value == null) {
      s.bindNull(index);
    } else {
      s.bindString(index, value);
    }
  }

  /**
   * Takes a boxed Long so callers can pass null; Integer sources are widened with longValue first.
   */
  private static void __bindLong(final SupportSQLiteStatement s, final int index, final Long value) {
    if (value == null) {
      s.bindNull(index);
    } else {
      s.bindLong(index, value);
    }
  }

  private static void __bindDecimal(final SupportSQLiteStatement s, final int index, final BigDecimal value) {
    __bindString(s, index, value == null ? null : value.toPlainString());
  }

  private static String __getString(final Cursor c, final int index) {
    return c.isNull(index) ? null : c.getString(index);
  }

  /**
   * getInt alone cannot tell NULL from 0, so isNull is checked first to keep a missing count
   * distinct from zero.
   */
  private static Integer __getInteger(final Cursor c, final int index) {
    return c.isNull(index) ? null : c.getInt(index);
  }

  /**
   * Parses the plain decimal text written by __bindDecimal; the scale is kept, so "10.50" reads
   * back as 10.50, not 10.5.
   */
  private static BigDecimal __getDecimal(final Cursor c, final int index) {
    return c.isNull(index) ? null : new BigDecimal(c.getString(index));
  }

  /**
   * Parses the ISO text written by DateTime.toString, keeping the offset that was stored with it.
   */
  private static DateTime __getDateTime(final Cursor c, final int index) {
    return c.isNull(index) ? null : DateTime.parse(c.getString(index));
  }

  private static LocalDate __getLocalDate(final Cursor c, final int index) {
    return c.isNull(index) ? null : LocalDate.parse(c.getString(index));
  }

  /**
   * Reads a JSON array of strings written by __bind; malformed text ends the read with
   * IllegalStateException naming the stored text, so one bad column fails the whole getCourier
   * call.
   */
  private static List<String> __getStringList(final String json) {
    try {
      final JSONArray _array = new JSONArray(json);
      final List<String> _result = new ArrayList<String>(_array.length());
      for (int i = 0; i < _array.length(); i++) {
        _result.add(_array.getString(i));
      }
      return _result;
    } catch (JSONException e) {
      throw new IllegalStateException("Cannot read stored list " + json, e);
    }
  }
}
