/*
 * Parses one server order JSON into a courier-side order model and answers the UI's and order
 * list's questions about it. The constructor reads every field once: it applies defaults for
 * absent or null keys, rejects an order with no points, and logs and rethrows any parse failure.
 * The getters derive values from that stored state. Contact phones fall back from masked to direct
 * to the first point, and the route falls back from polylines to point coordinates. The abandon
 * state compares a parse-time deadline with the current clock and a warning interval from server
 * config. A few setters and updatePolylineRoute change the object after parsing, so anyone holding
 * a shared instance sees those changes.
 */
package ru.mibetec.model.order.local;

import clock.ClockProvider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.base.model.templates.local.ApiTemplate;
import ru.mibetec.base.model.templates.local.DetailItem;
import ru.mibetec.base.model.templates.remote.ApiTemplateDto;
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory;
import ru.mibetec.base.utils.BigDecimalUtilsKt;
import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.base.utils.JsonUtilsKt;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.model.shared.order_list.OrderListItem;
import ru.mibetec.model.shared.order_list.OrderListItemType;

/**
 * Implements Serializable, so every field type must also be serializable. Most fields are set only
 * in the constructor; the setters near the end change type, version, the rating and comment given
 * to the client, and the viewed flag.
 */
public class Order implements Serializable, OrderListItem {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3311190449180600012L;

    private final String id;
    private final String name;
    private Order.Type type;
    private String matter;
    private int totalWeight;
    private String totalWeightLabel;
    /**
     * Holds the order's points in server order and is never empty after construction, because the
     * constructor rejects an empty points array. getStartAddress, getFinishAddress and
     * getFirstAddressLocation index into it without a size check.
     */
    private ArrayList<Address> addresses;
    /**
     * Set to the first unfinished point in array order, or to the last point when every point is
     * finished.
     */
    private Address nextAddress;
    private String note;
    private String privateNote;
    private String mibetecNote;
    /**
     * Holds the notes_for_matter entries joined by newlines, or null when the array is absent or
     * yields an empty string.
     */
    private String matterNote;
    private Order.PaymentMethod paymentMethod;
    /**
     * Номер телефона контакта.
     * <p>
     * Если задан, выбирается вместо телефона из адреса.
     */
    private String contactPhone;
    private String contactPhoneAlt;
    /**
     * When present, the masked numbers take precedence over contactPhone and contactPhoneAlt in
     * the phone getters.
     */
    private String maskedContactPhone;
    private String maskedContactPhoneAlt;
    private OrderMonetaryData orderMonetaryData;
    private BigDecimal detailPointsToBalance;
    private boolean buyout;
    private int vehicleTypeId;
    private boolean requaresLifting;
    private Integer rating;
    private boolean accepted;
    private String backpaymentDetails;
    private boolean backpaymentComplete;
    private boolean backpaymentPhotoRequired;
    private boolean denied;
    private String denyReason;
    private DenyReasonCode denyReasonCode;
    private int version;
    private boolean orderChangesConfirmationRequired;
    private Integer givenClientRating;
    private double orderAbandonFee;
    private int orderAbandonBanDurationMinutes;
    /**
     * An absolute moment, computed once at parse time as the clock reading plus
     * order_abandon_seconds. It stays fixed afterwards, so it does not move however long the
     * instance is kept.
     */
    private Date orderAbandonFeeStart;
    private String givenClientComment;
    private List<OrderAbandonMethod> abandonMethods;
    /**
     * Kept as the raw string from JSON and converted to int by JsonUtils.asInt on every getter
     * call. The same holds for paidWaitingTimespanLengthMinutes.
     */
    private String freeWaitingMinutes;
    private String paidWaitingTimespanLengthMinutes;
    private BigDecimal paidWaitingTimespanAmountMoney;
    private BigDecimal paidWaitingTimespanAmountPoints;
    private int maxPaidWaitingMinutes;
    private boolean isPaidWaitingHandledAutomatically;
    private boolean motoboxRequired;
    private boolean isCourierCodPaymentPhotoRequired;
    private String courierCodPaymentPhotoUrl;
    private boolean isViewedByCourier;
    private boolean isTakingModeEnabled;
    private boolean addPointAllowed;
    private CommissionDetails commissionDetails;
    private TapToGoSpec tapToGoSpec;
    private Long contractId;
    private PaymentDetailRow paymentDetails;
    private PaymentDetailRow bonusDetails;
    private List<PaymentDetailRow> fullPaymentDetails;
    private List<DetailItem> detailItems;
    /**
     * Starts as an empty list, so getInstructions returns a list even when the JSON has no
     * instructions; the constructor either replaces it or clears it.
     */
    private List<OrderInstruction> instructions = new ArrayList<>();
    private ApiTemplate ratingMotivationTemplate;
    private ApiTemplate orderRatingChangesTitleTemplate;
    private ApiTemplate orderRatingChangesBodyTemplate;
    private boolean isCustomerBlockHidden;
    private final boolean hasInvoice;
    private boolean isClientTariffWaitingCompensationHidden;
    /**
     * Comes from the caller, not from the order JSON, and may be null.
     */
    private DateTime serverTimestamp;

    private Integer taxiModeActivityRatingChangeOrderAccept = null;

    private Integer taxiModeActivityRatingChangeOrderReject = null;

    private Integer taxiModeActivityRatingChangeOrderWithdraw = null;

    private String publicClientName;

    private boolean switchingToExternalNavigatorAllowed;

    /**
     * Keys read with json.get, getString, getJSONArray or getLong without an isNull guard must be
     * present: order_id, status, points, matter, note, payment_method, require_loading,
     * is_accepted and should_hide_customer_block. org.json throws JSONException when one of them
     * is missing. Every exception raised while parsing reaches the catch block at the end.
     */
    public Order(JSONObject json, DateTime serverTimestamp) throws Exception {
        try {
            id = JsonUtils.asString(json.get("order_id"));
            name = JsonUtilsKt.getStringOrNull(json, "order_name");
            // An unrecognised status does not fail the parse; Type.fromValue logs it and yields
            // AVAILABLE.
            type = Type.fromValue(json.getString("status"));
            matter = JsonUtils.asString(json.get("matter"));
            // When total_weight is null or absent, the field keeps its default of 0. Likewise, an
            // absent total_weight_label stays null.
            if (!json.isNull("total_weight")) {
                totalWeight = JsonUtils.asInt(json.get("total_weight"));
            }
            if (!json.isNull("total_weight_label")) {
                totalWeightLabel = JsonUtils.asString(json.get("total_weight_label"));
            }
            addresses = new ArrayList<>(4);
            JSONArray addressJSON = json.getJSONArray("points");
            // Rejected before any points are read, so later getters may assume at least one point.
            if (addressJSON.length() == 0) {
                throw new IllegalArgumentException("Cannot create order with 0 addresses");
            }
            for (int i = 0; i < addressJSON.length(); i++) {
                Address address = new Address(addressJSON.getJSONObject(i));
                addresses.add(address);
                // Picks the first unfinished point in array order. For example, with points
                // [finished, unfinished, unfinished], nextAddress becomes the second point.
                if (nextAddress == null && !address.isFinished()) {
                    nextAddress = address;
                }
            }
            // устанавливаем nextAddress на последнюю точку (в случае завершенного заказа)
            if (nextAddress == null) {
                nextAddress = addresses.get(addresses.size() - 1);
            }

            note = JsonUtils.asString(json.get("note"));

            if (!json.isNull("note_for_courier")) {
                privateNote = JsonUtils.asString(json.get("note_for_courier"));
            } else {
                privateNote = null;
            }

            if (!json.isNull("note_for_order")) {
                mibetecNote = JsonUtils.asString(json.get("note_for_order"));
            } else {
                mibetecNote = null;
            }

            // Joins the note strings with newlines. For example, ["fragile", "keep upright"]
            // becomes "fragile\nkeep upright", and an empty array leaves matterNote null.
            if (!json.isNull("notes_for_matter")) {
                StringBuilder sb = new StringBuilder();

                JSONArray matterNotes = JsonUtils.asJsonArray(json.get("notes_for_matter"));
                for (int i = 0; i < matterNotes.length(); i++) {
                    // Appends the separator only once the builder already holds text, so no
                    // leading newline is produced.
                    if (sb.length() > 0) sb.append('\n');
                    sb.append(JsonUtils.asString(matterNotes.get(i)));
                }

                if (sb.length() > 0) {
                    matterNote = sb.toString();
                } else {
                    matterNote = null;
                }

            } else {
                matterNote = null;
            }

            // An unknown payment method string maps to CASH inside PaymentMethod.fromString
            // instead of failing.
            paymentMethod = PaymentMethod.fromString(JsonUtils.asString(json.get("payment_method")));

            contactPhone = JsonUtilsKt.getStringOrNull(json, "phone");
            contactPhoneAlt = JsonUtilsKt.getStringOrNull(json, "phone_alt");
            maskedContactPhone = JsonUtilsKt.getStringOrNull(json, "masked_phone");
            maskedContactPhoneAlt = JsonUtilsKt.getStringOrNull(json, "masked_phone_alt");

            // Built from the whole order object, not from a sub-object. Several getters still
            // check this field for null before delegating.
            orderMonetaryData = new OrderMonetaryData(json);

            if (!json.isNull("detail_points_to_balance")) {
                detailPointsToBalance = JsonUtilsKt.getDecimalOrNull(json, "detail_points_to_balance");
            }

            if (!json.isNull("is_buyout")) {
                buyout = JsonUtils.asBoolean(json.get("is_buyout"));
            }

            if (!json.isNull("vehicle_type_id")) {
                vehicleTypeId = JsonUtils.asInt(json.get("vehicle_type_id"));
            }

            requaresLifting = JsonUtils.asBoolean(json.get("require_loading"));

            if (!json.isNull("courier_rating")) {
                rating = JsonUtils.asInt(json.get("courier_rating"));
            }

            accepted = JsonUtils.asBoolean(json.get("is_accepted"));

            if (!json.isNull("backpayment_details")) {
                backpaymentDetails = JsonUtils.asString(json.get("backpayment_details"));
            } else {
                backpaymentDetails = null;
            }

            if (!json.isNull("backpayment_complete")) {
                backpaymentComplete = JsonUtils.asBoolean(json.get("backpayment_complete"));
            }
            if (!json.isNull("is_backpayment_photo_required")) {
                backpaymentPhotoRequired = JsonUtils.asBoolean(json.get("is_backpayment_photo_required"));
            }

            // An absent is_denied counts as not denied.
            if (json.isNull("is_denied")) {
                denied = false;
            } else {
                denied = JsonUtils.asBoolean(json.get("is_denied"));
            }

            if (!json.isNull("deny_reason")) {
                denyReason = JsonUtils.asString(json.get("deny_reason"));
            }

            denyReasonCode = DenyReasonCode.Companion.fromKey(JsonUtilsKt.getStringOrNull(json, "deny_reason_code"));

            // An absent version is treated as 0.
            if (!json.isNull("version")) {
                version = JsonUtils.asInt(json.get("version"));
            } else {
                version = 0;
            }
            // Unlike most flags here, an absent is_order_changes_confirmation_required defaults to
            // true.
            if (!json.isNull("is_order_changes_confirmation_required")) {
                orderChangesConfirmationRequired = JsonUtils.asBoolean(json.get("is_order_changes_confirmation_required"));
            } else {
                orderChangesConfirmationRequired = true;
            }

            if (json.isNull("rating_from_courier")) {
                givenClientRating = null;
            } else {
                givenClientRating = JsonUtils.asInt(json.get("rating_from_courier"));
            }

            if (!json.isNull("order_abandon_fee")) {
                orderAbandonFee = JsonUtils.asDouble(json.get("order_abandon_fee"));
            } else {
                orderAbandonFee = 0.0;
            }

            if (!json.isNull("order_abandon_ban_duration_minutes")) {
                orderAbandonBanDurationMinutes = JsonUtils.asInt(json.get("order_abandon_ban_duration_minutes"));
            } else {
                orderAbandonBanDurationMinutes = 0;
            }

            // The relative seconds become an absolute deadline. For example, 300 seconds read at
            // 12:00:00 by ClockProvider gives 12:05:00. getAbandonState later measures the time
            // left against this value.
            if (!json.isNull("order_abandon_seconds")) {
                int seconds = JsonUtils.asInt(json.get("order_abandon_seconds"));
                DateTime abandonTime = ClockProvider.INSTANCE.now().plusSeconds(seconds);
                orderAbandonFeeStart = abandonTime.toDate();
            } else {
                orderAbandonFeeStart = null;
            }
            if (!json.isNull("comment_from_courier")) {
                givenClientComment = JsonUtils.asString(json.get("comment_from_courier"));
            }

            // When the key is absent, abandonMethods stays null, and getAbandonState passes that
            // null into every OrderAbandonState except the non-active one.
            if (!json.isNull("order_abandon_methods")) {
                abandonMethods = new ArrayList<>(4);
                JSONArray methodsJSON = json.getJSONArray("order_abandon_methods");

                for (int i = 0; i < methodsJSON.length(); i++) {
                    abandonMethods.add(OrderAbandonMethod.fromString(JsonUtils.asString(methodsJSON.getString(i))));
                }
            }

            if (!json.isNull("free_waiting_minutes")) {
                freeWaitingMinutes = JsonUtils.asString(json.get("free_waiting_minutes"));
            }

            if (!json.isNull("paid_waiting_timespan_minutes")) {
                paidWaitingTimespanLengthMinutes = JsonUtils.asString(json.get("paid_waiting_timespan_minutes"));
            }

            if (!json.isNull("paid_waiting_timespan_fee_amount")) {
                // A non-numeric amount string makes the BigDecimal constructor throw
                // NumberFormatException; the catch block at the end logs it and rethrows it.
                paidWaitingTimespanAmountMoney = new BigDecimal(JsonUtils.asString(json.get("paid_waiting_timespan_fee_amount")));
            }

            if (!json.isNull("paid_waiting_timespan_fee_amount_pnt")) {
                paidWaitingTimespanAmountPoints = new BigDecimal(JsonUtils.asString(json.get("paid_waiting_timespan_fee_amount_pnt")));
            }

            if (!json.isNull("max_paid_waiting_minutes")) {
                maxPaidWaitingMinutes = JsonUtils.asInt(json.get("max_paid_waiting_minutes"));
            } else {
                maxPaidWaitingMinutes = 0;
            }

            if (!json.isNull("use_waiting_fee_in_order_payment")) {
                isPaidWaitingHandledAutomatically = JsonUtils.asBoolean(json.get("use_waiting_fee_in_order_payment"));
            } else {
                isPaidWaitingHandledAutomatically = false;
            }

            if (!json.isNull("is_motobox_required")) {
                motoboxRequired = JsonUtils.asBoolean(json.get("is_motobox_required"));
            }

            // Replaces the initial list when instructions are present; otherwise it keeps the
            // existing empty list, cleared.
            if (!json.isNull("courier_order_instructions")){
                instructions = new ArrayList<>();
                JSONArray ar = json.getJSONArray("courier_order_instructions");
                for(int i = 0; i < ar.length(); i++){
                    instructions.add(OrderInstruction.fromJson(ar.getJSONObject(i)));
                }
            }
            else {
                instructions.clear();
            }
            if (!json.isNull("is_courier_cod_payment_photo_required")) {
                isCourierCodPaymentPhotoRequired = JsonUtils.asBoolean(json.get("is_courier_cod_payment_photo_required"));
            }

            if (!json.isNull("courier_cod_payment_photo_url")) {
                courierCodPaymentPhotoUrl = JsonUtils.asString(json.get("courier_cod_payment_photo_url"));
            }

            if (!json.isNull("is_viewed_by_courier")) {
                isViewedByCourier = JsonUtils.asBoolean(json.get("is_viewed_by_courier"));
            }
            if (!json.isNull("is_taking_mode_enabled")) {
                isTakingModeEnabled = JsonUtils.asBoolean(json.get("is_taking_mode_enabled"));
            }

            if (!json.isNull("is_add_point_allowed")) {
                addPointAllowed = JsonUtils.asBoolean(json.get("is_add_point_allowed"));
            } else {
                addPointAllowed = false;
            }

            if (!json.isNull("commission_details")) {
                commissionDetails = new CommissionDetails(json.getJSONObject("commission_details"));
            }

            if (!json.isNull("ibox")) {
                tapToGoSpec = new TapToGoSpec(json.getJSONObject("ibox"));
            }

            if (!json.isNull("contract_id")) {
                contractId = json.getLong("contract_id");
            }

            // optJSONObject returns null when ui_components is absent. In that case every payment
            // detail, detail item and template field below stays null, and the getters substitute
            // empty values or report null.
            JSONObject payload = json.optJSONObject("ui_components");
            if (payload != null) {
                paymentDetails = JsonUtils.wrap(() -> new PaymentDetailRow(payload.getJSONObject("courier_short_payment_details").getJSONObject("payment")));
                bonusDetails = JsonUtils.wrap(() -> {
                    // The points row is optional inside the short payment details; when it is
                    // missing, bonusDetails is null.
                    JSONObject points = payload.getJSONObject("courier_short_payment_details").optJSONObject("points");
                    return points != null ? new PaymentDetailRow(points) : null;
                });
                fullPaymentDetails = JsonUtils.wrap(() -> {
                    JSONArray array = payload.getJSONArray("courier_full_payment_details");
                    List<PaymentDetailRow> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(new PaymentDetailRow(array.getJSONObject(i)));
                    }
                    return result;
                });
                detailItems = JsonUtils.wrap(() -> {
                    JSONArray array = payload.getJSONArray("order_details");
                    List<DetailItem> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(new DetailItem(array.getJSONObject(i)));
                    }
                    return result;
                });

                // Each template is built only when its JSON object exists. The title and body of
                // the rating changes are read only when the enclosing order_rating_changes object
                // is present.
                JSONObject ratingMotivation = JsonUtilsKt.getJSONObjectOrNull(payload, "order_rating_motivation");
                ratingMotivationTemplate = ratingMotivation == null ? null : ApiTemplateFactory.create(new ApiTemplateDto(ratingMotivation));

                JSONObject changes = JsonUtilsKt.getJSONObjectOrNull(payload, "order_rating_changes");
                JSONObject changesTitle = changes == null ? null : JsonUtilsKt.getJSONObjectOrNull(changes, "title");
                orderRatingChangesTitleTemplate = changesTitle == null ? null : ApiTemplateFactory.create(new ApiTemplateDto(changesTitle));

                JSONObject changesBody = changes == null ? null : JsonUtilsKt.getJSONObjectOrNull(changes, "body");
                orderRatingChangesBodyTemplate = changesBody == null ? null : ApiTemplateFactory.create(new ApiTemplateDto(changesBody));
            }

            // Read with json.get, so should_hide_customer_block must be present in the JSON.
            isCustomerBlockHidden = JsonUtils.asBoolean(json.get("should_hide_customer_block"));

            // Defaults to false when the key is missing.
            hasInvoice = JsonUtilsKt.getBooleanOrDefault(json, "has_invoice", false);

            isClientTariffWaitingCompensationHidden = JsonUtilsKt.getBooleanOrDefault(
                    json,
                    "is_client_tariff_waiting_compensation_hidden_from_courier",
                    false
            );

            this.serverTimestamp = serverTimestamp;

            taxiModeActivityRatingChangeOrderAccept = JsonUtilsKt.getIntOrNull(json, "taxi_mode_activity_rating_change_order_accept");
            taxiModeActivityRatingChangeOrderReject = JsonUtilsKt.getIntOrNull(json, "taxi_mode_activity_rating_change_order_reject");
            taxiModeActivityRatingChangeOrderWithdraw = JsonUtilsKt.getIntOrNull(json, "taxi_mode_activity_rating_change_order_withdraw");
            publicClientName = JsonUtilsKt.getStringOrNull(json, "public_client_name");
            // Unlike the other defaulted flags, this one defaults to true when the key is missing.
            switchingToExternalNavigatorAllowed = JsonUtilsKt.getBooleanOrDefault(json,
                    "is_switching_to_external_navigator_allowed_for_available_orders",
                    true);
        } catch (Exception e) {
            // Logs a wrapping IllegalArgumentException for diagnostics, but the original exception
            // is what propagates to the caller.
            Log.logException("SERVER: Cannot parse " + this.getClass().getSimpleName(), new IllegalArgumentException("Cannot create order", e));
            throw e;
        }
    }

    /**
     * Thin factory around the constructor; it adds no handling of its own.
     */
    public static Order getOrder(JSONObject json, DateTime serverTimestamp) throws Exception {
        Order order = new Order(json, serverTimestamp);

        return order;
    }

    /**
     * Converts a Gson tree to org.json by serialising it to a string and parsing that string
     * again, then delegates to the JSONObject overload.
     */
    public static Order getOrder(com.google.gson.JsonObject json, DateTime serverTimestamp) throws Exception {
        return getOrder(new JSONObject(json.toString()), serverTimestamp);
    }

    /**
     * True, если все адреса заказа завершены
     */
    public boolean areAddressesFinished() {
        // Because addresses is never empty, this is never vacuously true for an order with no
        // points.
        return CollectionsKt.all(addresses, Address::isFinished);
    }

    /**
     * Picks the order start from the first point's finish time, then its start time, and otherwise
     * the device's current time via new DateTime(). It then classifies the abandon deadline.
     */
    public OrderAbandonState getAbandonState() {

        DateTime orderStartTime;
        Address startAddress = getStartAddress();
        if (startAddress != null && startAddress.getCourierFinishDateTime() != null) {
            orderStartTime = getStartAddress().getCourierFinishDateTime();
        } else if (startAddress != null && startAddress.getCourierStartDateTime() != null) {
            orderStartTime = getStartAddress().getCourierStartDateTime();
        } else {
            orderStartTime = new DateTime();
        }

        // Only ACTIVE orders get a deadline. AVAILABLE and COMPLETED orders always report NORMAL
        // with no end time and an empty method list.
        if (getType() != Type.ACTIVE) {
            return new OrderAbandonState(
                    OrderAbandonStatus.NORMAL,
                    orderStartTime,
                    null,
                    Collections.emptyList(),
                    null,
                    null);
        }
        if (orderAbandonFeeStart != null) {
            DateTime endTime = new DateTime(orderAbandonFeeStart);
            DateTime nowTime = ClockProvider.INSTANCE.now();

            // Positive while the deadline lies in the future; zero or negative once it has passed.
            Duration duration = new Duration(nowTime, endTime);

            long abandonWarnInterval = AppConfigProvider.getInstance().getServerConfig().getTimeToShowOrderAbandonWarningMinutes();

            // Example with a 10-minute warning interval: a deadline already passed gives CRITICAL
            // with no end time; 9 min 59 s left truncates to 9 minutes, which is below 10, so
            // WARNING with the real deadline; 25 minutes left gives NORMAL with the end moved 10
            // minutes earlier, to when the warning starts.
            if (duration.getStandardSeconds() <= 0) {
                return new OrderAbandonState(OrderAbandonStatus.CRITICAL, orderStartTime, null, abandonMethods, orderAbandonFee, orderAbandonBanDurationMinutes);
            } else if (duration.getStandardMinutes() < abandonWarnInterval) {
                return new OrderAbandonState(OrderAbandonStatus.WARNING, orderStartTime, endTime, abandonMethods, orderAbandonFee, orderAbandonBanDurationMinutes);
            } else {
                // Shifting the end by the warning interval makes a NORMAL state's end time mark
                // the start of the WARNING window, not the deadline itself.
                endTime = endTime.minus(Duration.standardMinutes(abandonWarnInterval));
                return new OrderAbandonState(OrderAbandonStatus.NORMAL, orderStartTime, endTime, abandonMethods, orderAbandonFee, orderAbandonBanDurationMinutes);
            }
        } else {
            return new OrderAbandonState(OrderAbandonStatus.NORMAL, orderStartTime, null, abandonMethods, orderAbandonFee, orderAbandonBanDurationMinutes);
        }
    }

    /**
     * Linear scan by point id that returns the first match, or null when no point has that id.
     */
    public Address getAddress(String id) {

        for (Address address : addresses) {
            if (address.getId().equals(id)) {
                return address;
            }
        }

        return null;
    }

    public ArrayList<Address> getAddresses() {
        // Returns a shallow copy: callers may reorder or resize it without affecting the order,
        // but the Address objects themselves are shared.
        return new ArrayList<>(addresses);
    }

    public String getBackPaymentDetails() {
        // An empty details string is reported the same way as a missing one, as null.
        if (TextUtils.isEmpty(backpaymentDetails)) {
            return null;
        } else {
            return backpaymentDetails;
        }
    }

    /**
     * Unlike the neighbouring money getters, this one has no null check on orderMonetaryData.
     */
    public BigDecimal getBackpayment() {
        return this.orderMonetaryData.getBackpaymentAmount();
    }

    public PaymentDetailRow getBonusDetails() {
        return bonusDetails;
    }

    public BigDecimal getBuyout() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getBuyoutAmount();
    }

    @Nullable
    public CommissionDetails getCommissionDetails() {
        return commissionDetails;
    }

    /**
     * Delegates to the first point's contact person.
     */
    public String getContactPerson() {
        Address address = getStartAddress();
        if (address == null) {
            throw new NullPointerException("order should have at least one address");
        }
        return address.getPerson();
    }

    /**
     * Precedence is masked order phone, then direct order phone, then the first point's phone.
     */
    @Nullable
    public PhoneNumber getContactPhone() {
        if (maskedContactPhone != null) {
            return new PhoneNumber.Masked(maskedContactPhone);
        }

        if (contactPhone != null) {
            return new PhoneNumber.Direct(contactPhone);
        }

        Address address = getStartAddress();

        if (address != null) {
            return address.getPhone();
        }

        return null;
    }

    /**
     * Unlike getContactPhone, the alternate number has no fallback to a point's phone.
     */
    @Nullable
    public PhoneNumber getContactPhoneAlt() {
        if (maskedContactPhoneAlt != null) {
            return new PhoneNumber.Masked(maskedContactPhoneAlt);
        }

        if (contactPhoneAlt != null) {
            return new PhoneNumber.Direct(contactPhoneAlt);
        }

        return null;
    }

    public String getCourierCodPaymentPhotoUrl() {
        return courierCodPaymentPhotoUrl;
    }

    public String getDenyReason() {
        return denyReason;
    }

    @Nullable
    public DenyReasonCode getDenyReasonCode() {
        return denyReasonCode;
    }

    public BigDecimal getDetailCurrencyCourierCodPayment() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getDetailCurrencyCourierCodPayment();
    }

    public BigDecimal getDetailCurrencyFromClient() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getDetailCurrencyFromClient();
    }

    public BigDecimal getDetailCurrencyToHold() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getDetailCurrencyToHold();
    }

    /**
     * Returns an empty list when ui_components or order_details was absent.
     */
    public List<DetailItem> getDetailItems() {
        return detailItems == null ? Collections.emptyList() : detailItems;
    }

    public String getMibetecNote() {
        return mibetecNote;
    }

    /**
     * The last point in server order; safe to index because the constructor guarantees at least
     * one point.
     */
    public Address getFinishAddress() {
        return addresses.get(addresses.size() - 1);
    }

    @Override
    public GeoPoint getFirstAddressLocation() {
        return new GeoPoint(addresses.get(0).getLat(), addresses.get(0).getLon());
    }

    /**
     * Converts the stored string on every call.
     */
    public int getFreeWaitingMinutes() {
        return JsonUtils.asInt(freeWaitingMinutes);
    }

    public List<PaymentDetailRow> getFullPaymentDetails() {
        return fullPaymentDetails == null ? Collections.emptyList() : fullPaymentDetails;
    }

    public String getGivenClientComment() {
        return givenClientComment;
    }

    public Integer getGivenClientRating() {
        return givenClientRating;
    }

    public String getId() {
        return id;
    }

    public List<OrderInstruction> getInstructions() {
        return instructions;
    }

    public String getMatter() {
        return matter;
    }

    public String getMatterNote() {
        return matterNote;
    }

    public int getMaxPaidWaitingMinutes() {
        return maxPaidWaitingMinutes;
    }

    /**
     * Returns the start time of the unfinished point that starts earliest. For example, unfinished
     * points at 10:00 and 09:00 give 09:00. When all points are finished, it returns null.
     */
    @Override
    public DateTime getNextDate() {
        DateTime result = null;

        for (Address address : addresses) {
            boolean needSetDate = result == null || result.isAfter(address.getCourierStartDateTime());
            if (!address.isFinished() && needSetDate) {
                result = address.getCourierStartDateTime();
            }
        }

        return result;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public BigDecimal getOnDemandCurrencyEarnings() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getOnDemandCurrencyEarnings();
    }

    public BigDecimal getOnDemandPointsEarnings() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getOnDemandPointsEarnings();
    }

    @Override
    public OrderListItemType getOrderListType() {
        return OrderListItemType.ORDER;
    }

    public String getOrderName() {
        return name;
    }

    @Nullable
    public ApiTemplate getOrderRatingChangesBodyTemplate() {
        return orderRatingChangesBodyTemplate;
    }

    @Nullable
    public ApiTemplate getOrderRatingChangesTitleTemplate() {
        return orderRatingChangesTitleTemplate;
    }

    @NonNull
    public BigDecimal getPaidWaitingTimespanAmountMoney() {
        return paidWaitingTimespanAmountMoney == null ? BigDecimal.ZERO : paidWaitingTimespanAmountMoney;
    }

    @NonNull
    public BigDecimal getPaidWaitingTimespanAmountPoints() {
        return paidWaitingTimespanAmountPoints == null ? BigDecimal.ZERO : paidWaitingTimespanAmountPoints;
    }

    public int getPaidWaitingTimespanLengthMinutes() {
        return JsonUtils.asInt(paidWaitingTimespanLengthMinutes);
    }

    @NonNull
    public PaymentDetailRow getPaymentDetails() {
        return paymentDetails == null ? new PaymentDetailRow() : paymentDetails;
    }

    @NonNull
    public PaymentMethod getPaymentMethod() {
        // Falls back to CASH if the payment method is null.
        return paymentMethod == null ? PaymentMethod.CASH : paymentMethod;
    }

    @Nullable
    public BigDecimal getPointsToBalance() {
        return detailPointsToBalance;
    }

    public List<GeoPoint> getPolylineRoute() {
        // Concatenates each point's polyline in point order into one list. For example, polylines
        // of 3 and 2 coordinates give a 5-coordinate route. CollectionsKt.plus builds a new list
        // at each step, leaving the points' own lists unchanged.
        return CollectionsKt.<Address, List<GeoPoint>>fold(addresses, new LinkedList<>(), (fullRoute, address) -> CollectionsKt.plus(fullRoute, address.getPolylineRoute()));
    }

    @Nullable
    public String getPrivateNote() {
        return privateNote;
    }

    @Nullable
    public String getPublicClientName() {
        return publicClientName;
    }

    public Integer getRating() {
        return rating;
    }

    @Nullable
    public ApiTemplate getRatingMotivationTemplate() {
        return ratingMotivationTemplate;
    }

    @Nullable
    protected Long getRawContractId() {
        return contractId;
    }

    public List<GeoPoint> getRoute() {
        List<GeoPoint> polylineRoute = getPolylineRoute();
        // When no point has a polyline, returns the straight sequence of point coordinates, so the
        // result is empty only when there are no points.
        return polylineRoute.isEmpty() ? CollectionsKt.map(addresses, (address) -> new GeoPoint(address.getLat(), address.getLon())) : polylineRoute;
    }

    @Nullable
    public DateTime getServerTimestamp() {
        return serverTimestamp;
    }

    public Address getStartAddress() {
        return addresses.get(0);
    }

    @Nullable
    @Override
    public DateTime getStartDate() {
        // The order's start date is simply the first point's courier start time, which may be
        // null.
        return getStartAddress().getCourierStartDateTime();
    }

    public Address getStartedAddressOrNull() {
        // The first point that has started executing and is not yet finished, or null when there
        // is none.
        return CollectionsKt.firstOrNull(addresses, (address) -> !address.isFinished() && address.isExecutionStarted());
    }

    public BigDecimal getTaking() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getTakingAmount();
    }

    @Nullable
    public String getTapToGoPaymentInstructionUrl() {
        TapToGoSpec spec = getTapToGoSpec();
        return spec == null ? null : spec.getPaymentInstructionUrl();
    }

    @Nullable
    public TapToGoSpec getTapToGoSpec() {
        return tapToGoSpec;
    }

    @Nullable
    @Override
    public Integer getTaxiModeActivityRatingChangeOrderAccept() {
        return taxiModeActivityRatingChangeOrderAccept;
    }

    @Nullable
    @Override
    public Integer getTaxiModeActivityRatingChangeOrderReject() {
        return taxiModeActivityRatingChangeOrderReject;
    }

    @Nullable
    @Override
    public Integer getTaxiModeActivityRatingChangeOrderWithdraw() {
        return taxiModeActivityRatingChangeOrderWithdraw;
    }

    public BigDecimal getTotalCost() {
        if (this.orderMonetaryData == null) {
            return BigDecimal.ZERO;
        }

        return this.orderMonetaryData.getTotalCost();
    }

    public int getTotalWeight() {
        return totalWeight;
    }

    public String getTotalWeightLabel() {
        return totalWeightLabel;
    }

    /**
     * Keeps only the last five characters for display. For example, "123456789" becomes "56789";
     * ids of five characters or fewer are returned unchanged.
     */
    public String getTrimmedDisplayedId() {
        if (id.length() > 5) {
            return id.substring(id.length() - 5);
        }
        return id;
    }

    public Type getType() {
        return type;
    }

    @Override
    public long getUniqueId() {
        // Long.parseLong throws NumberFormatException if the order id is not a decimal number.
        return Long.parseLong(id);
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasInvoice() {
        return hasInvoice;
    }

    public boolean hasTapToGo() {
        return getTapToGoSpec() != null;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isAddPointAllowed() {
        return addPointAllowed;
    }

    /**
     * A zero backpayment amount counts as complete whatever the server flag says.
     */
    public boolean isBackpaymentCompelete() {
        if (BigDecimalUtilsKt.isZero(this.orderMonetaryData.getBackpaymentAmount())) {
            return true;
        }

        return backpaymentComplete;
    }

    public boolean isBackpaymentPhotoRequired() {
        return this.backpaymentPhotoRequired;
    }

    public boolean isBuyout() {
        return buyout;
    }

    public boolean isClientTariffWaitingCompensationHidden() {
        return isClientTariffWaitingCompensationHidden;
    }

    public boolean isContractOrder() {
        return contractId != null;
    }

    public boolean isCourierCodPaymentPhotoComplete() {
        // Complete when no photo is required, or when a photo URL has already been received.
        return !isCourierCodPaymentPhotoRequired || getCourierCodPaymentPhotoUrl() != null;
    }

    public boolean isCourierCodPaymentPhotoRequired() {
        return isCourierCodPaymentPhotoRequired;
    }

    public boolean isCustomerBlockHidden() {
        return isCustomerBlockHidden;
    }

    public boolean isDenied() {
        return denied;
    }

    /**
     * True as soon as any point is editable; otherwise the answer is whether adding a point is
     * allowed.
     */
    public boolean isEditable() {
        for (Address address : addresses) {
            if (address.isEditable()) {
                return true;
            }
        }

        return addPointAllowed;
    }

    public boolean isLiftingRequared() {
        return requaresLifting;
    }

    public boolean isMotoboxRequired() {
        return motoboxRequired;
    }

    public boolean isOrderChangesConfirmationRequired() {
        return orderChangesConfirmationRequired;
    }

    public boolean isPaidWaitingHandledAutomatically() {
        return isPaidWaitingHandledAutomatically;
    }

    /**
     * AVAILABLE is the only type for which this is false.
     */
    public boolean isStartedOrFinished() {
        return type == Type.ACTIVE || type == Type.COMPLETED;
    }

    public boolean isSwitchingToExternalNavigatorAllowed() {
        return switchingToExternalNavigatorAllowed;
    }

    public boolean isTakingModeEnabled() {
        return isTakingModeEnabled;
    }

    public boolean isTapToGoPaymentInstructionVisible() {
        TapToGoSpec spec = getTapToGoSpec();
        // Visible only when there is a tap-to-go spec, it has an instruction URL, and its
        // visibility flag is set.
        return spec != null && spec.getPaymentInstructionUrl() != null && spec.isPaymentInstructionVisible();
    }

    public boolean isViewedByCourier() {
        return isViewedByCourier;
    }

    public void setGivenClientComment(String givenClientComment) {
        this.givenClientComment = givenClientComment;
    }

    public void setGivenClientRating(Integer clientRating) {
        this.givenClientRating = clientRating;
    }

    /**
     * Changing the type affects later calls to getAbandonState and isStartedOrFinished.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setViewedByCourier(boolean value) {
        isViewedByCourier = value;
    }

    /**
     * Copies polylines from another copy of the order, matching points by id. Only points whose
     * own polyline is empty are filled; existing polylines are kept, and points absent from the
     * other order are left alone.
     */
    public void updatePolylineRoute(Order order) {
        for (Address currentOrderAddress : addresses) {
            Address newOrderAddress = order.getAddress(currentOrderAddress.getId());
            if (newOrderAddress != null && currentOrderAddress.getPolylineRoute().isEmpty()) {
                currentOrderAddress.setPolylineRoute(newOrderAddress.getPolylineRoute());
            }
        }
    }

    /**
     * Order status as sent in the JSON status field, matched by constant name.
     */
    public enum Type {
        AVAILABLE,
        ACTIVE,
        COMPLETED;

        /**
         * Matches constant names case-insensitively, so "active" gives ACTIVE. An unknown or null
         * value is logged and treated as AVAILABLE instead of failing.
         */
        public static Type fromValue(String value) {

            for (Type type : Type.values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }

            Log.logDebugWithTag("Mibetec", "cannot find type for value: " + value);

            return Type.AVAILABLE;

        }

        /**
         * One-to-one mapping by name onto the analytics order type.
         */
        public OrderEvents.OrderType toAnalyticsType() {
            switch (this) {
                case AVAILABLE:
                    return OrderEvents.OrderType.AVAILABLE;
                case ACTIVE:
                    return OrderEvents.OrderType.ACTIVE;
                case COMPLETED:
                    return OrderEvents.OrderType.COMPLETED;
                default:
                    throw new RuntimeException("Unknown order type: " + this);
            }
        }
    }

    /**
     * Each constant carries the wire string used in payment_method, which differs from its Java
     * name, for example ON_ACCOUNT for "non_cash".
     */
    public enum PaymentMethod {
        CASH("cash"),
        QIWI("qiwi_split"),
        ON_ACCOUNT("non_cash"),
        BANK_CARD("bank_card"),
        PAYMENT_SYSTEM("payment_system");

        private final String key;

        PaymentMethod(String key) {
            this.key = key;
        }

        /**
         * Matches the wire key, not the constant name, ignoring case. For example, "NON_CASH"
         * gives ON_ACCOUNT, while an unknown or null string gives CASH.
         */
        public static PaymentMethod fromString(String method) {
            for (PaymentMethod m : PaymentMethod.values()) {
                if (m.key.equalsIgnoreCase(method)) {
                    return m;
                }
            }
            return CASH;
        }
    }

    public enum MeetingType {
        NOT_DEFINED,
        DOOR_TO_DOOR,
        HOUSE_TO_HOUSE;

        /**
         * Matches the constant name ignoring case, but unlike the other two enums here it returns
         * null for an unknown value instead of a default.
         */
        public static MeetingType fromVal(String s) {
            for (MeetingType type : MeetingType.values()) {
                if (type.toString().equalsIgnoreCase(s)) {
                    return type;
                }
            }
            return null;
        }
    }
}
