/*
 * Builds one delivery point of an order from a server JSON object and exposes it to the rest of
 * the app. Almost all state is read once in the constructor, where absent or JSON-null keys become
 * defaults such as false, 0, zero amounts, empty lists or null. Afterwards only the finished flag,
 * the execution-started flag and the route can change, through setters. The rest of the class is
 * getters and a few derived values: free and paid waiting times, the point's progress state and
 * which phone number to show. The nested Point holds navigation display data, and the enums map
 * server strings to constants without regard to case.
 */
package ru.mibetec.model.order.local;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.logging.Logger2;
import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.model.templates.local.DetailIcon;
import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.base.utils.JsonUtilsKt;

import static ru.mibetec.base.utils.JsonUtils.getBoolean;
import static ru.mibetec.base.utils.JsonUtils.getDecimal;
import static ru.mibetec.base.utils.JsonUtils.getInt;
import static ru.mibetec.base.utils.JsonUtils.getString;
import static ru.mibetec.base.utils.JsonUtilsKt.getJSONObjectOrNull;
import static ru.mibetec.base.utils.JsonUtilsKt.getStringOrNull;

/**
 * Instances are Serializable, so every field's type must be serializable too for the whole object
 * to be written out.
 */
public class Address implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 1245859463774479994L;
    /**
     * Null when "packages" is absent or JSON null; getPackages passes that null through rather
     * than an empty list.
     */
    private List<Package> packages = null;
    /**
     * point id
     */
    private String id;
    /**
     * point address
     */
    @NonNull
    private String name;
    /**
     * client's order id
     * may be null
     */
    private String clientOrderId;
    /**
     * name of contact person
     */
    @Nullable
    private final String person;
    // may be null
    @Nullable
    private final String phone;
    /**
     * Takes priority over phone in getPhone when both are present.
     */
    @Nullable
    private final String maskedPhone;
    /**
     * latitude of address coordinates
     */
    private double lat;
    /**
     * longitude of address coordinates
     */
    private double lon;
    /**
     * is point finished
     */
    private boolean finished;
    /**
     * point note.
     * may be null
     */
    private String note;
    /**
     * start of the courier time window
     */
    @Nullable
    private final DateTime courierStartDateTime;
    /**
     * end of the courier time window
     */
    @Nullable
    private final DateTime courierFinishDateTime;
    /**
     * amount of money which client needs to transfer to courier.
     */
    @NonNull
    private final BigDecimal takingAmount;
    /**
     * buyout amount at this point.
     */
    @NonNull
    private final BigDecimal buyoutAmount;
    /**
     * weight of all packages of this point
     */
    private int weight;
    /**
     * has executor any actions with this point
     */
    private boolean executionStarted;
    /**
     * is time start should be hidden in courier cabinet
     */
    private final boolean emptyTimeStart;
    /**
     * is this point the client's one
     */
    private boolean isClient;
    /**
     * is order should be signed by recipient at the destination point
     */
    private boolean isWorksheetRequired;
    /**
     * is recipient's document required at the destination point
     */
    private boolean isRecipientDocumentRequired;
    /**
     * recipient issue id, may be null
     */
    private String recipientIssueId;
    /**
     * list of methods of check in
     */
    @Nullable
    private List<CheckInMethod> checkInMethods;
    /**
     * point floor number
     * may be null
     */
    private String floorNumber;
    /**
     * point apartment number
     * may be null
     */
    private String apartmentNumber;
    /**
     * point send order
     */
    private int sequence;
    /**
     * flag of payment on address
     */
    private boolean orderPaymentHere;
    /**
     * Is pack id verification required
     */
    private boolean packIdVerificationRequired;

    /**
     * The time from which free waiting is counted
     */
    private DateTime arrivalDate;
    /**
     * The time when free waiting starts
     */
    private DateTime startFreeWaitingDate;
    /**
     * The time from which paid waiting is counted
     */
    private DateTime startPaidWaitingDate;
    /**
     * Compensation for waiting (money)
     */
    private BigDecimal waitCompensationAmountMoney;
    /**
     * Compensation for waiting (points)
     */
    private BigDecimal waitCompensationAmountPoints;
    /**
     * invisible mile hints, may be null
     */
    private final ArrayList<InvisibleMileHint> invisibleMileHints;
    /**
     * Determine ability to start execution for start point (for example from map)
     */
    private boolean startPointExecutionAllowed;
    /**
     * This field and the next three are set only when their key is present and not JSON null;
     * otherwise they stay null.
     */
    private String entranceNumber;
    private String intercomCode;
    private String loyaltyCardNumber;
    private String loyaltyCardImageUrl;
    /**
     * Is voucher required while taking cash from the recipient
     */
    private boolean isCodCashVoucherRequired;
    /**
     * getFreeWaitingSecondsElapsedFromArrival uses this to stop the free-waiting count when the
     * visit came before paid waiting began.
     */
    private DateTime visitedDate;  // Date when courier was in point

    /**
     * Lateness in minutes as reported by the server.
     */
    private int latenessMinutes;

    /**
     * Lateness penalty as reported by the server.
     */
    private BigDecimal latenessPenaltyAmount;

    /**
     * Null unless the JSON carries a non-null value for it.
     */
    private String invisibleMileNavigationInstructions;

    /**
     * Courier duration at the point in seconds.
     */
    private Integer courierDurationSeconds;

    /**
     * Start of the departure timer.
     */
    private DateTime departTimerStart;

    /**
     * End of the departure timer.
     */
    private DateTime departTimerEnd;

    /**
     * Penalty accrued through the departure timers, may be null
     */
    private BigDecimal departPenaltyFeeAmount;

    /**
     * Defaults to true when the server sends no value, so the window is shown unless explicitly
     * turned off.
     */
    private final boolean dateTimeWindowVisible;

    /**
     * May be null; getMeetingType turns null into Order.MeetingType.NOT_DEFINED.
     */
    private final Order.MeetingType meetingType;

    /**
     * Filled only with recognised Field values; unknown strings from the server are dropped. The
     * edit-related is* methods read it.
     */
    @NonNull
    private final List<Field> editableFields;

    /**
     * Stays false unless "is_delete_allowed" is present and not null.
     */
    private boolean deleteAllowed;

    /**
     * Never null after construction; names that CodPaymentType.Companion.fromName does not resolve
     * are skipped.
     */
    @NonNull
    private final List<CodPaymentType> codPaymentTypes;

    /**
     * Starts as a non-null list, but setPolylineRoute can replace it with anything, including
     * null.
     */
    private List<GeoPoint> route;

    /**
     * Never null: the constructor assigns either the parsed navigation data or Point.empty().
     */
    private final Point point;

    /**
     * Public and final, so callers read it directly; false when the key is missing.
     */
    public final boolean isContactlessDelivery;

    /** Non-zero when the order is available for substitution **/
    private final int substituteRadiusMeters;

    /**
     * Parses keys in a fixed order, and several steps can throw JSONException: json.get on a
     * missing key, getJSONArray or getJSONObject on a wrong type, or DateTime.parse on a bad
     * timestamp. So a partly malformed point fails as a whole rather than yielding half an object.
     */
    public Address(JSONObject json) throws JSONException {
        id = getString(json.get("point_id"));

        // A missing address is logged as an exception, not thrown, so the point still loads; name
        // falls back to "" to keep its @NonNull contract.
        @Nullable String address = getString(json.get("address"));
        if (address == null) {
            Logger2.logException(new Exception("Address is empty for point " + id));
        }
        name = address == null ? "" : address;
        clientOrderId = getString(json.get("client_order_id"));
        person = getString(json.get("contact_persone"));
        phone = JsonUtilsKt.getStringOrNull(json, "phone");
        maskedPhone = JsonUtilsKt.getStringOrNull(json, "masked_phone");
        lat = JsonUtils.getDecimal(json.get("latitude"));
        lon = JsonUtils.getDecimal(json.get("longitude"));
        finished = getBoolean(json.get("finished"));
        note = JsonUtils.getString(json.get("note"));
        courierStartDateTime = JsonUtilsKt.getDateTime(json, "courier_start_datetime");
        courierFinishDateTime = JsonUtilsKt.getDateTime(json, "courier_finish_datetime");
        // isNull is true both for a missing key and for JSON null, so either case gives false
        // here.
        if (json.isNull("is_time_start_hidden")){
            emptyTimeStart = false;
        } else {
            emptyTimeStart = getBoolean(json.get("is_time_start_hidden"));
        }
        // has(), unlike isNull(), is true even when the key holds JSON null, so these flags are
        // read whenever the key is present.
        if (json.has("is_client")) {
            isClient = getBoolean(json.get("is_client"));
        }
        if (json.has("is_pack_id_verification_required")) {
            packIdVerificationRequired = getBoolean(json.get("is_pack_id_verification_required"));
        }
        // An absent key gives an exact zero. A present one is read as a number and wrapped with
        // BigDecimal.valueOf, so a value such as 150.5 keeps its decimal form.
        if (json.has("taking_amount")) {
            takingAmount = BigDecimal.valueOf(getDecimal(json.getString("taking_amount")));
        } else {
            takingAmount = new BigDecimal(0);
        }
        if (!json.isNull("buyout_amount")) {
            buyoutAmount = BigDecimal.valueOf(getDecimal(json.getString("buyout_amount")));
        } else {
            buyoutAmount = new BigDecimal(0);
        }
        if (json.has("weight")) {
            weight = getInt(json.get("weight"));
        } else{
            weight = 0;
        }
        if (json.has("is_execution_started")) {
            executionStarted = getBoolean(json.get("is_execution_started"));
        }
        // The && short-circuits, so json.get, which throws on a missing key, runs only when the
        // key exists. A missing key therefore means false.
        isWorksheetRequired = json.has("worksheet_required") && getBoolean(json.get("worksheet_required"));
        isRecipientDocumentRequired = json.has("recipient_document_required") && getBoolean(json.get("recipient_document_required"));
        if (!json.isNull("recipient_issue_id")) {
            recipientIssueId = getString(json.get("recipient_issue_id"));
        }
        // checkInMethods stays null when the key is absent, and becomes a possibly empty list when
        // it is present. Names CheckInMethod.fromString does not know are logged there and left
        // out.
        if (json.has("checkin_methods")) {
            checkInMethods = new ArrayList<>(4);
            JSONArray methods = json.getJSONArray("checkin_methods");
            for (int i = 0; i < methods.length(); i++) {
                CheckInMethod result = CheckInMethod.fromString(getString(methods.getString(i)));
                if (result != null) {
                    checkInMethods.add(result);
                }
            }
        }
        if (!json.isNull("floor_number")) {
            floorNumber = getString(json.get("floor_number"));
        }
        if (!json.isNull("apartment_number")) {
            apartmentNumber = getString(json.get("apartment_number"));
        }

        // sequence keeps its int default of 0 when the server sends nothing.
        if (!json.isNull("sequence")) {
            sequence = getInt(json.get("sequence"));
        }
        if (!json.isNull("is_order_payment_here")) {
            orderPaymentHere = getBoolean(json.get("is_order_payment_here"));
        }
        // Each array element must be a JSON object; it is handed whole to the Package constructor.
        if (!json.isNull("packages")) {
            packages = new ArrayList<>();
            JSONArray packagesArr = json.getJSONArray("packages");
            for (int i = 0; i < packagesArr.length(); i++) {
                packages.add(new Package(packagesArr.getJSONObject(i)));
            }
        }
        // These three timestamps drive the waiting calculations. Each stays null when absent and
        // is otherwise parsed as an ISO date-time.
        if (!json.isNull("arrival_datetime")) {
            arrivalDate = DateTime.parse(getString(json.get("arrival_datetime")));
        }
        if (!json.isNull("start_free_waiting_datetime")) {
            startFreeWaitingDate = DateTime.parse(getString(json.get("start_free_waiting_datetime")));
        }
        if (!json.isNull("start_paid_waiting_datetime")) {
            startPaidWaitingDate = DateTime.parse(getString(json.get("start_paid_waiting_datetime")));
        }
        if (!json.isNull("wait_compensation_fee_amount")) {
            // Money is built from the string form, so "12.30" keeps its scale of two. The points
            // value below comes from an int, so it has no fractional part.
            waitCompensationAmountMoney = new BigDecimal(getString(json.get("wait_compensation_fee_amount")));
        }
        if (!json.isNull("wait_compensation_fee_amount_pnt")) {
            waitCompensationAmountPoints = new BigDecimal(getInt(json.get("wait_compensation_fee_amount_pnt")));
        }


        // optJSONArray returns null both for a missing key and for a non-array value. In either
        // case the field is null, and getInvisibleMileHints turns that into an empty list.
        JSONArray invisibleMileHintsJsonArray = json.optJSONArray("invisible_mile_hints");
        if (invisibleMileHintsJsonArray != null) {
                invisibleMileHints = new ArrayList<>();
            for (int i = 0; i < invisibleMileHintsJsonArray.length(); i++) {
                invisibleMileHints.add(new InvisibleMileHint(invisibleMileHintsJsonArray.getJSONObject(i)));
            }
        } else {
            invisibleMileHints = null;
        }

        if (!json.isNull("is_start_point_execution_allowed")) {
            startPointExecutionAllowed = getBoolean(json.get("is_start_point_execution_allowed"));
        }

        if (!json.isNull("entrance_number")) {
            entranceNumber = getString(json.get("entrance_number"));
        }
        if (!json.isNull("intercom_code")) {
            intercomCode = getString(json.get("intercom_code"));
        }
        if (!json.isNull("loyalty_card_number")) {
            loyaltyCardNumber = getString(json.get("loyalty_card_number"));
        }
        if (!json.isNull("loyalty_card_image_url")) {
            loyaltyCardImageUrl = getString(json.get("loyalty_card_image_url"));
        }
        if (!json.isNull("is_cod_cash_voucher_required")) {
            isCodCashVoucherRequired = getBoolean(json.get("is_cod_cash_voucher_required"));
        }
        if (!json.isNull("visited_datetime")) {
            visitedDate = DateTime.parse(getString(json.get("visited_datetime")));
        }
        if (!json.isNull("lateness_minutes")) {
            latenessMinutes = getInt(json.get("lateness_minutes"));
        }
        if (!json.isNull("lateness_penalty_amount")) {
            // BigDecimal.valueOf(double) goes through the double's shortest string, so 99.9
            // becomes 99.9 and not its long binary expansion.
            latenessPenaltyAmount = BigDecimal.valueOf(getDecimal(json.get("lateness_penalty_amount")));
        }
        if (!json.isNull("invisible_mile_navigation_instructions")) {
            invisibleMileNavigationInstructions = getString(json.get("invisible_mile_navigation_instructions"));
        }

        if (!json.isNull("courier_duration_seconds")) {
            courierDurationSeconds = getInt(json.get("courier_duration_seconds"));
        }

        // These timestamps and the penalty below feed the departure timer. Each is null when
        // missing; getDepartPenaltyFeeAmountOrZero later hides that null.
        if (!json.isNull("start_execution_timer_start_datetime")) {
            departTimerStart = DateTime.parse(getString(json.get("start_execution_timer_start_datetime")));
        }
        if (!json.isNull("start_execution_timer_finish_datetime")) {
            departTimerEnd = DateTime.parse(getString(json.get("start_execution_timer_finish_datetime")));
        }
        if (!json.isNull("start_execution_penalty_fee_amount")) {
            departPenaltyFeeAmount = JsonUtilsKt.getDecimalOrNull(json, "start_execution_penalty_fee_amount");
        }

        if (!json.isNull("is_courier_datetime_window_shown")) {
            dateTimeWindowVisible = getBoolean(json.get("is_courier_datetime_window_shown"));
        } else {
            dateTimeWindowVisible = true;
        }
        // Only a non-null meeting_type reaches Order.MeetingType.fromVal; otherwise the field is
        // null.
        if (!json.isNull("meeting_type")) {
            meetingType = Order.MeetingType.fromVal(getString(json.get("meeting_type")));
        } else {
            meetingType = null;
        }
        // The list is created before the check, so it is empty rather than null when the server
        // sends nothing.
        editableFields = new ArrayList<>();
        if (!json.isNull("editable_fields")) {
            JSONArray editableFieldsJsonArray = json.getJSONArray("editable_fields");
            for (int i = 0; i < editableFieldsJsonArray.length(); i++) {
                final Field field = Field.fromString(editableFieldsJsonArray.getString(i));
                if (field != null) {
                    editableFields.add(field);
                }
            }
        }
        if (!json.isNull("is_delete_allowed")) {
            deleteAllowed = getBoolean(json.get("is_delete_allowed"));
        }

        codPaymentTypes = new ArrayList<>();
        if (!json.isNull("cod_payment_types")) {
            JSONArray codPaymentTypesJsonArray = json.getJSONArray("cod_payment_types");
            for (int i = 0; i < codPaymentTypesJsonArray.length(); i++) {
                CodPaymentType codPaymentType =
                        CodPaymentType.Companion.fromName(codPaymentTypesJsonArray.getString(i));

                if (codPaymentType != null) { codPaymentTypes.add(codPaymentType); }
            }
        }
        // Each polyline element must be a JSON object that GeoPoint can parse.
        route = new ArrayList<>();
        if (!json.isNull("route_polyline")) {
            JSONArray polylineRouteJsonArray = json.getJSONArray("route_polyline");
            for (int i = 0; i < polylineRouteJsonArray.length(); i++) {
                route.add(new GeoPoint(polylineRouteJsonArray.getJSONObject(i)));
            }
        }

        // When "ui_components" exists, its "point_navigation" object is mandatory: getJSONObject
        // throws if it is missing. When ui_components is absent, the placeholder Point is used.
        @Nullable JSONObject uiComponentsJson = JsonUtilsKt.getJSONObjectOrNull(json, "ui_components");
        if (uiComponentsJson != null) {
            @NonNull JSONObject pointJson = uiComponentsJson.getJSONObject("point_navigation");
            this.point = Point.of(pointJson);
        } else {
            this.point = Point.empty();
        }

        isContactlessDelivery = JsonUtilsKt.getBooleanOrDefault(json, "is_contactless_delivery", false);

        // Zero is the fallback and means no substitution radius.
        if (!json.isNull("substitute_radius_meters")) {
            substituteRadiusMeters = getInt(json.get("substitute_radius_meters"));
        } else {
            substituteRadiusMeters = 0;
        }
    }

    public Point getPoint() {
        return point;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    @Nullable
    public DateTime getArrivalDateTime() {
        return arrivalDate;
    }

    /**
     * Wraps the value in a zero default, so callers can do arithmetic without a null check.
     */
    public BigDecimal getBuyoutAmount() {
        return buyoutAmount == null ? BigDecimal.ZERO : buyoutAmount;
    }

    @Nullable
    public List<CheckInMethod> getCheckInMethods() {
        return checkInMethods;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public List<CodPaymentType> getCodPaymentTypes() {
        return codPaymentTypes;
    }

    /** Courier duration at the point in seconds, may be null.
     */
    public Integer getCourierDurationSeconds() {
        return courierDurationSeconds;
    }

    /**
     * Bridges to java.util.Date for older callers; a null window end stays null.
     */
    @Deprecated
    @Nullable
    public Date getCourierFinishDate() {
        return courierFinishDateTime == null ? null : courierFinishDateTime.toDate();
    }

    @Nullable
    public DateTime getCourierFinishDateTime() {
        return courierFinishDateTime;
    }

    /**
     * Same conversion as getCourierFinishDate, applied to the window start.
     */
    @Deprecated
    @Nullable
    public Date getCourierStartDate() {
        return courierStartDateTime == null ? null : courierStartDateTime.toDate();
    }

    @Nullable
    public DateTime getCourierStartDateTime() {
        return courierStartDateTime;
    }

    /**
     * A missing or null penalty reads as BigDecimal.ZERO.
     */
    public BigDecimal getDepartPenaltyFeeAmountOrZero() {
        return departPenaltyFeeAmount == null ? BigDecimal.ZERO : departPenaltyFeeAmount;
    }

    public DateTime getDepartTimerEnd() {
        return departTimerEnd;
    }

    public DateTime getDepartTimerStart() {
        return departTimerStart;
    }

    @NonNull
    public List<Field> getEditableFields() {
        return editableFields == null ? Collections.emptyList() : editableFields;
    }

    public String getEntranceNumber() {
        return entranceNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    /**
     * Counts whole minutes from arrival to the start of paid waiting, truncating any partial
     * minute. For example, 10:00:00 to 10:14:50 gives 14. If either time is missing, the result is
     * 0.
     */
    public int getFreeWaitingMinutesTotal() {
        return arrivalDate == null || startPaidWaitingDate == null
                ? 0 : Minutes.minutesBetween(arrivalDate, startPaidWaitingDate).getMinutes();
    }

    /**
     * Measures free waiting already used, in seconds from arrival, capped at the start of paid
     * waiting. Example with arrival 10:00:00 and paid start 10:10:00: a visit at 10:04:00 gives
     * 240; no visit and timeNow 10:03:00 gives 180; timeNow 10:20:00 gives 600.
     */
    public int getFreeWaitingSecondsElapsedFromArrival(DateTime timeNow) {
        if (arrivalDate == null || startPaidWaitingDate == null) {
            return 0;
        }

        // A visit before paid waiting freezes the count at the visit time, whatever timeNow is. A
        // visit at or after the paid start falls through to the timeNow branches.
        if (visitedDate != null && visitedDate.isBefore(startPaidWaitingDate)) {
            return Seconds.secondsBetween(arrivalDate, visitedDate).getSeconds();
        } else if (timeNow.isBefore(startPaidWaitingDate)) {
            return Seconds.secondsBetween(arrivalDate, timeNow).getSeconds();
        } else {
            return Seconds.secondsBetween(arrivalDate, startPaidWaitingDate).getSeconds();
        }
    }

    public String getId() {
        return id;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    @NonNull
    public List<InvisibleMileHint> getInvisibleMileHints() {
        // The empty list from Collections.emptyList is immutable, so callers must not add to it.
        return invisibleMileHints == null ? Collections.emptyList() : invisibleMileHints;
    }

    public String getInvisibleMileNavigationInstructions() {
        return invisibleMileNavigationInstructions;
    }

    public double getLat() {
        return lat;
    }

    public int getLatenessMinutes() {
        return latenessMinutes;
    }

    @Nullable
    public BigDecimal getLatenessPenaltyAmount() {
        return latenessPenaltyAmount;
    }

    public double getLon() {
        return lon;
    }

    public String getLoyaltyCardImageUrl() {
        return loyaltyCardImageUrl;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    /**
     * Never returns null: a missing meeting type is reported as NOT_DEFINED.
     */
    public Order.MeetingType getMeetingType() {
        return meetingType == null ? Order.MeetingType.NOT_DEFINED : meetingType;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Get point note or ""
     *
     * @return point's note
     * @see {@link #getNote()}
     */
    @NonNull
    public String getNoteOrEmpty() {
        return note == null ? "" : note;
    }

    public String getNote() {
        return note;
    }

    public List<Package> getPackages() {
        return packages;
    }

    /**
     * Counts seconds from the paid-waiting start to timeNow. It is negative when timeNow is
     * earlier; for example, start 10:10:00 and now 10:05:00 gives -300. It is 0 when there is no
     * paid-waiting start.
     */
    public int getPaidWaitingSeconds(DateTime timeNow) {
        return startPaidWaitingDate == null ? 0
                : Seconds.secondsBetween(startPaidWaitingDate, timeNow).getSeconds();
    }

    public String getPerson() {
        return person;
    }


    /**
     * The masked number wins over the direct one. Null is returned only when neither was sent.
     */
    @Nullable
    public PhoneNumber getPhone() {
        if (maskedPhone != null) {
            return new PhoneNumber.Masked(maskedPhone);
        } else if (phone != null) {
            return new PhoneNumber.Direct(phone);
        } else {
            return null;
        }
    }

    /**
     * The checks run from the most advanced stage down, so a finished point reports FINISHED even
     * if it also has an arrival time. Arrival outranks the execution-started flag.
     */
    @NonNull
    public State getPointState() {
        if (isFinished()) {
            return State.FINISHED;
        } else if (arrivalDate != null) {
            return State.ARRIVED;
        } else if (isExecutionStarted()) {
            return State.DEPARTURED;
        } else {
            return State.NOT_STARTED;
        }
    }

    /**
     * When the route is null, a new empty list is returned but not stored, so changes to it do not
     * reach this address.
     */
    public List<GeoPoint> getPolylineRoute() {
        return route == null ? new ArrayList<>() : route;
    }

    public String getRecipientIssueId() {
        return recipientIssueId;
    }

    public int getSequence() {
        return sequence;
    }

    @Nullable
    public DateTime getStartPaidWaitingDateTime() {
        return startPaidWaitingDate;
    }

    public int getSubstituteRadiusMeters() {
        return substituteRadiusMeters;
    }

    /**
     * As with the buyout amount, callers always get a usable BigDecimal.
     */
    public BigDecimal getTakingAmount() {
        return takingAmount == null ? BigDecimal.ZERO : takingAmount;
    }

    public DateTime getVisitedDateTime() {
        return visitedDate;
    }

    /**
     * A missing compensation reads as zero in both money and points.
     */
    public BigDecimal getWaitCompensationAmountMoney() {
        return waitCompensationAmountMoney == null ? BigDecimal.ZERO : waitCompensationAmountMoney;
    }

    public BigDecimal getWaitCompensationAmountPoints() {
        return waitCompensationAmountPoints == null ? BigDecimal.ZERO : waitCompensationAmountPoints;
    }

    /**
     * get weight of the packages of this point
     *
     * @return weight
     */
    public int getWeight() {
        return weight;
    }

    /**
     * Goes through getInvisibleMileHints, so a null list counts as having no hints.
     */
    public boolean hasInvisibleMileHints() {
        return !getInvisibleMileHints().isEmpty();
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isCodCashVoucherRequired() {
        return isCodCashVoucherRequired;
    }

    public boolean isDateTimeWindowVisible() {
        return dateTimeWindowVisible;
    }

    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    /**
     * Determines if is point editable
     * @return true if there are editable fields
     */
    public boolean isEditable() {
        return getEditableFields().size() > 0;
    }

    public boolean isEmptyTimeStart() {
        return emptyTimeStart;
    }

    public boolean isExecutionStarted() {
        return executionStarted;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * True only when the server listed ADDRESS among the editable fields.
     */
    public boolean isNameEditable() {
        return getEditableFields().contains(Field.ADDRESS);
    }

    public boolean isOrderPaymentHere() {
        return orderPaymentHere;
    }

    public boolean isPackIdVerificationRequired() {
        return packIdVerificationRequired;
    }

    public boolean isPaying() {
        return false;
    }

    public boolean isRecipientDocumentRequired() {
        return isRecipientDocumentRequired;
    }

    public boolean isStartPointExecutionAllowed() {
        return startPointExecutionAllowed;
    }

    /**
     * Both window ends must be editable; just one of them is not enough.
     */
    public boolean isTimeEditable() {
        return getEditableFields().contains(Field.COURIER_START_DATETIME)
                && getEditableFields().contains(Field.COURIER_FINISH_DATETIME);
    }

    public boolean isWorksheetRequired() {
        return isWorksheetRequired;
    }

    /**
     * Changing this flag, or the finished flag below, changes what getPointState reports, unless a
     * higher-precedence condition already applies.
     */
    public void setExecutionStarted(boolean executionStarted) {
        this.executionStarted = executionStarted;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Replaces the route wholesale; the list passed in is stored, not copied.
     */
    public void setPolylineRoute(List<GeoPoint> route) {
        this.route = route;
    }

    /**
     * Builds a one-line dump of most fields. String values are wrapped in single quotes, and null
     * values print as the text null.
     */
    @Override
    public String toString() {
        return "Address{" +
                "id=\'" + id + '\'' +
                ", name=\'" + name + '\'' +
                ", clientOrderId=\'" + clientOrderId + '\'' +
                ", person=\'" + person + '\'' +
                ", phone=\'" + phone + '\'' +
                ", maskedPhone=\'" + maskedPhone + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", finished=" + finished +
                ", isClient=" + isClient +
                ", note=\'" + note + '\'' +
                ", courierStartDateTime=" + courierStartDateTime +
                ", courierFinishDateTime=" + courierFinishDateTime +
                ", takingAmount=" + takingAmount +
                ", buyoutAmount=" + buyoutAmount +
                ", weight=" + weight +
                ", executionStarted=" + executionStarted +
                ", emptyTimeStart=" + emptyTimeStart +
                ", isWorksheetRequired=" + isWorksheetRequired +
                ", isRecipientDocumentRequired=" + isRecipientDocumentRequired +
                ", recipientIssueId=\'" + recipientIssueId + '\'' +
                ", sequence=" + sequence +
                ", checkInMethods=" + checkInMethods +
                ", orderPaymentHere=" + orderPaymentHere +
                ", packIdVerificationRequired=" + packIdVerificationRequired +
                ", floorNumber=\'" + floorNumber + '\'' +
                ", apartmentNumber=\'" + apartmentNumber + '\'' +
                ", packages=" + packages +
                ", arrivalDate=" + arrivalDate +
                ", startPaidWaitingDate=" + startPaidWaitingDate +
                ", visitedDate=" + visitedDate +
                ", waitCompensationAmountMoney=" + waitCompensationAmountMoney +
                ", waitCompensationAmountPoints=" + waitCompensationAmountPoints +
                ", invisibleMileHints=" + invisibleMileHints +
                ", startPointExecutionAllowed=" + startPointExecutionAllowed +
                ", entranceNumber=\'" + entranceNumber + '\'' +
                ", intercomCode=\'" + intercomCode + '\'' +
                ", loyaltyCardNumber=\'" + loyaltyCardNumber + '\'' +
                ", loyaltyCardImageUrl=\'" + loyaltyCardImageUrl + '\'' +
                ", isCodCashVoucherRequired=" + isCodCashVoucherRequired +
                ", latenessMinutes=" + latenessMinutes +
                ", latenessPenaltyAmount=" + latenessPenaltyAmount +
                ", invisibleMileNavigationInstructions=\'" + invisibleMileNavigationInstructions + '\'' +
                ", courierDurationSeconds=" + courierDurationSeconds +
                ", departTimerStart=" + departTimerStart +
                ", departTimerEnd=" + departTimerEnd +
                ", departPenaltyFeeAmount=" + departPenaltyFeeAmount +
                ", dateTimeWindowVisible=" + dateTimeWindowVisible +
                ", meetingType=" + meetingType +
                ", codPaymentTypes=" + codPaymentTypes +

                ", editableFields=" + editableFields +
                ", deleteAllowed=" + deleteAllowed +
                ", route=" + route +
                ", point=" + point +
                ", isContactlessDelivery=" + isContactlessDelivery +
                '}';
    }

    /**
     * Display data for the point's navigation entry. It is built by of() from JSON, or by empty()
     * as a fixed placeholder when no usable data exists.
     */
    public static class Point implements Serializable {
        private final DetailIcon icon;
        private final String text;
        private final String color;
        private final ApiTemplate description;
        private final String address;

        /**
         * text is required: Objects.requireNonNull throws NullPointerException for null. The other
         * arguments may be null.
         */
        Point(DetailIcon icon, String text, String color, ApiTemplate description, String address) {
            this.icon = icon;
            this.text = Objects.requireNonNull(text);
            this.color = color;
            this.description = description;
            this.address = address;
        }

        /**
         * Uses the same fixed text for both text and address, with no icon, colour or description.
         */
        public static Point empty() {
            return new Point(null, "****", null, null, "****");
        }

        /**
         * Without "primary_text" the whole object falls back to empty(), and its other keys are
         * ignored. The description is parsed only when "secondary_text" is a JSON object.
         */
        public static Point of(JSONObject jsonObject) {
            String text = getStringOrNull(jsonObject, "primary_text");
            if (text == null) return empty();

            ApiTemplate description = null;
            JSONObject descrObject = getJSONObjectOrNull(jsonObject, "secondary_text");
            if (descrObject != null) {
                description = new ApiTemplate(descrObject);
            }

            return new Point(
                    DetailIcon.Companion.fromName(getStringOrNull(jsonObject, "icon_name")),
                    text,
                    getStringOrNull(jsonObject, "primary_text_background_color"),
                    description,
                    getStringOrNull(jsonObject, "address")
            );
        }

        public String getAddress() {
            return address;
        }

        /**
         * Prefixes "#" to the stored hex, so "FF0000" becomes "#FF0000" and is parsed to a packed
         * ARGB int. Color.parseColor throws IllegalArgumentException for text it cannot read. A
         * missing colour gives null.
         */
        public Integer getColor() {
            return color == null ? null : Color.parseColor("#" + color);
        }

        public ApiTemplate getDescription() {
            return description;
        }

        public DetailIcon getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The constants are listed in the order of progress that getPointState checks in reverse.
     */
    public enum State {
        NOT_STARTED, DEPARTURED, ARRIVED, FINISHED
    }

    public enum TrainStationType {
        SUBWAY, RAILWAY, OVERGROUND;

        /**
         * Matches constant names without regard to case, so "subway" gives SUBWAY. An unknown or
         * null string gives null, because equalsIgnoreCase(null) is false.
         */
        public static TrainStationType fromString(String str) {
            for (TrainStationType s : values()) {
                if (s.name().equalsIgnoreCase(str)) return s;
            }
            return null;
        }
    }

    public enum Field {
        COURIER_START_DATETIME, COURIER_FINISH_DATETIME, ADDRESS;

        /**
         * Compares against toString(), which for these constants is the same as name(), so
         * "address" gives ADDRESS. An unmatched string gives null, and the constructor skips it.
         */
        public static Field fromString(String str) {
            for (Field s : values()) {
                if (s.toString().equalsIgnoreCase(str)) return s;
            }
            return null;
        }
    }

    public enum CheckInMethod {
        SIGNATURE, PHOTO, SIMPLE, CODE, DELIVERY_FAILED, DELAYED;

        @Nullable
        public static CheckInMethod fromString(String str) {
            for (CheckInMethod s : values()) {
                if (s.name().equalsIgnoreCase(str)) return s;
            }
            Log.logDebug("Checking method with such name: " + str + " does not exist");
            return null;
        }
    }
}
