/*
 * Builds the display texts for delivery addresses on the order details screen: back-payment
 * strings, check-in hints, the address detail line, and label/value lines with the value in bold
 * for buyout and taking amounts. The ForAddress and ForOrder variants read values out of Address
 * and Order and pass them to lower-level methods that take plain values. checkInDescription relies
 * on isCheckInBlocked, which in turn relies on isCheckInLocked asking the CheckInProvider about
 * pending check-ins. All methods are static and keep no state. The amount-line and description
 * helpers return null when there is nothing to show, and the back-payment helpers return an empty
 * string.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.math.BigDecimal;
import java.util.List;

import my.delivery.R;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.utils.BigDecimalUtilsKt;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;

/**
 * Util class with helper methods to extract texts from arguments.
 */
public class AddressTextUtils {

    /**
     * A null or empty detail string gives "" instead of a formatted resource with a blank argument
     * in it.
     */
    public static String backpaymentAmountText(Context context, String backAmountDetails) {
        if (TextUtils.isEmpty(backAmountDetails)) return "";
        return context.getString(R.string.backpayment_amount, backAmountDetails);
    }

    /**
     * Same empty-input rule as backpaymentAmountText, using the details resource instead.
     */
    public static String backpaymentDetailsText(Context context, String backAmountDetails) {
        if (TextUtils.isEmpty(backAmountDetails)) return "";
        return context.getString(R.string.backpayment_details, backAmountDetails);
    }

    /**
     * Chooses the hint for an address's check-in state. When check-in is blocked, a CODE method
     * wins. Otherwise, a contract order without start-point execution gets the contract-lock text
     * before execution starts and null after it. Every other blocked case gets the generic lock
     * text. When nothing is blocked, active orders get null. Inactive orders with unfinished
     * addresses get the photo/signature text if either method is present, which takes priority
     * over CODE, then the code text. A finished address, or no matching method, gives null.
     */
    public static String checkInDescription(
            final Strings resourceStrings,
            final CheckInProvider provider,
            final List<Address.CheckInMethod> methods,
            final boolean orderIsActive,
            final boolean isAddressFinished,
            final String orderId,
            final String addressId,
            final boolean isExecutionStarted,
            final boolean isContractOrder,
            final boolean isStartPointExecutionAllowed
    ) {
        if (isCheckInBlocked(provider, orderIsActive, isExecutionStarted, orderId, addressId, isContractOrder, isStartPointExecutionAllowed)) {
            if (methods.contains(Address.CheckInMethod.CODE)) {
                return resourceStrings.getString(R.string.address_with_code_lock_description);
            } else {
                // isCheckInBlocked always reports blocked for a contract order without start-point
                // execution, so this branch is reached whether or not the order is active.
                // Example: contract order, not allowed, execution not started, methods [PHOTO]
                // gives the contract-lock text.
                if (isContractOrder && !isStartPointExecutionAllowed) {
                    if (!isExecutionStarted) {
                        return resourceStrings.getString(R.string.address_contract_lock_description);
                    } else {
                        return null;
                    }
                } else {
                    return resourceStrings.getString(R.string.address_lock_description);
                }
            }
        } else if (orderIsActive) {
            return null;
        } else {
            if (!isAddressFinished) {
                if (methods.contains(Address.CheckInMethod.SIGNATURE) ||
                        methods.contains(Address.CheckInMethod.PHOTO)) {
                    return resourceStrings.getString(R.string.address_photo_signature_description);
                } else if (methods.contains(Address.CheckInMethod.CODE)) {
                    return resourceStrings.getString(R.string.address_code_description);
                }
            }
            return null;
        }
    }

    /**
     * Maps an Address and Order onto the flat arguments. Only order type ACTIVE counts as active.
     */
    public static String checkInDescriptionForAddress(
            final Strings resourceStrings,
            final CheckInProvider provider,
            final Address address,
            final Order order
    ) {
        return checkInDescription(
                resourceStrings,
                provider,
                address.getCheckInMethods(),
                order.getType() == Order.Type.ACTIVE,
                address.isFinished(),
                order.getId(),
                address.getId(),
                address.isExecutionStarted(),
                order.isContractOrder(),
                address.isStartPointExecutionAllowed()
        );
    }

    /**
     * A null or empty value yields null, so callers can hide the line altogether.
     */
    public static SpannableString buyoutAmountLine(Strings resourceStrings, String value) {
        if (!TextUtils.isEmpty(value)) {
            return boldLabelValue(
                    resourceStrings.getString(R.string.buyout_amount),
                    value
            );
        } else {
            return null;
        }
    }

    /**
     * The amount is compared by value, ignoring scale, so any zero such as 0 or 0.00 means no
     * line.
     */
    public static SpannableString buyoutAmountLineForAddress(Strings resourceStrings, Address address, CurrencyFormatUtils currencyFormatUtils) {
        // Any non-zero amount is formatted, negative ones included.
        String value = address.getBuyoutAmount().compareTo(BigDecimal.ZERO) != 0 ?
                currencyFormatUtils.formatAmount(address.getBuyoutAmount()) :
                null;
        return buyoutAmountLine(resourceStrings, value);
    }

    /**
     * The amount is handed over as its BigDecimal.toString() text and is formatted by
     * formatAmountString, not formatAmount.
     */
    public static String codPhotoText(final Context context, BigDecimal buyoutAmount, CurrencyFormatUtils currencyFormatUtils) {
        return context.getString(R.string.cod_photo, currencyFormatUtils.formatAmountString(buyoutAmount.toString()));
    }

    /**
     * Fields appear in a fixed order: entrance, intercom, floor, then apartment, whatever the
     * parameter order. Each label is followed by a colon and two spaces, and fields are separated
     * by ", ". The comment goes on its own line. Example: entrance "2", floor "5", comment "Call"
     * gives "<entrance label>:  2, <floor label>:  5\nCall". If every input is empty, the result
     * is "".
     */
    public static String addressDetailsText(
            final Strings resourceStrings,
            final String floorNumberValue,
            final String apartmentNumberValue,
            final String entranceNumberValue,
            final String intercomCodeValue,
            final String commentValue
    ) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(entranceNumberValue)) {
            // The length check puts a separator only between fields that are present; empty fields
            // leave no trace.
            if (sb.length() != 0) sb.append(", ");

            sb.append(resourceStrings.getString(R.string.entrance_number));
            sb.append(":  ");
            sb.append(entranceNumberValue);
        }
        if (!TextUtils.isEmpty(intercomCodeValue)) {
            if (sb.length() != 0) sb.append(", ");

            sb.append(resourceStrings.getString(R.string.intercom_code));
            sb.append(":  ");
            sb.append(intercomCodeValue);
        }
        if (!TextUtils.isEmpty(floorNumberValue)) {
            if (sb.length() != 0) sb.append(", ");

            sb.append(resourceStrings.getString(R.string.floor_number));
            sb.append(":  ");
            sb.append(floorNumberValue);
        }
        if (!TextUtils.isEmpty(apartmentNumberValue)) {
            if (sb.length() != 0) sb.append(", ");

            sb.append(resourceStrings.getString(R.string.apartment_number));
            // For Country.BR the apartment label is followed by two spaces without a colon. The
            // country is read from the shared provider on each call.
            if (SharedPreferencesCountryProvider.getProvider().getCountry() == Country.BR) {
                sb.append("  ");
            } else {
                sb.append(":  ");
            }
            sb.append(apartmentNumberValue);
        }
        if (!TextUtils.isEmpty(commentValue)) {
            // The comment starts on a new line only when some field came before it; a comment on
            // its own is returned as is.
            if (sb.length() != 0) sb.append("\n");

            sb.append(commentValue);
        }
        return sb.toString();
    }

    public static SpannableString takingAmountLine(Strings resourceStrings, String value) {
        if (!TextUtils.isEmpty(value)) {
            return boldLabelValue(
                    resourceStrings.getString(R.string.taking_amount),
                    value
            );
        } else {
            return null;
        }
    }

    /**
     * The address's own taking amount is used when it is greater than zero. Otherwise, the client
     * currency amount is used only if the order's taking is zero, payment happens at this address,
     * and that amount is above zero. Example: address taking 0, order taking 0, payment here,
     * client amount 150 gives a line for 150. Every other case returns null.
     */
    public static SpannableString takingAmountLineForOrder(Strings resourceStrings, Order order, Address address, CurrencyFormatUtils currencyFormatUtils) {
        BigDecimal takingAmount = address.getTakingAmount();
        BigDecimal clientCurrency = order.getDetailCurrencyFromClient();

        BigDecimal computedTakingAmount = null;
        if (BigDecimalUtilsKt.isGreaterThanZero(takingAmount)) {
            computedTakingAmount = takingAmount;
        } else if (BigDecimalUtilsKt.isZero(order.getTaking()) && address.isOrderPaymentHere() && BigDecimalUtilsKt.isGreaterThanZero(clientCurrency)) {
            computedTakingAmount = clientCurrency;
        }

        if (computedTakingAmount != null && BigDecimalUtilsKt.isPositive(computedTakingAmount)) {
            final String value = currencyFormatUtils.formatAmount(computedTakingAmount);
            return takingAmountLine(resourceStrings, value);
        }

        return null;
    }

    /**
     * Joins the label and value with one space. The bold span starts at label.length(), so it
     * covers that space and the value. Example: label "Buyout:" (7 chars) and value "100" give
     * "Buyout: 100", bold from 7 to 11.
     */
    public static SpannableString boldLabelValue(String label, String value) {
        final String text = TextUtils.join(" ", new String[]{label, value});
        SpannableString ss = new SpannableString(text);

        final int start = label.length();
        final int end = ss.length();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldSpan, start, end, 0);

        return ss;
    }

    /**
     * A signature method decides first, ignoring activity and lock: a hint is shown only while
     * check-ins are pending and the start point is not executed. Otherwise, inactive or locked
     * addresses get no hint. With start-point execution allowed, the hint lasts until the start
     * point is executed, unless a code method exists. In the remaining case, it needs a
     * not-arrived or photo method.
     */
    public static boolean needsCheckInHint(
            final boolean isActive,
            final boolean isLocked,
            final boolean isStartPointExecutionAllowed,
            final boolean isStartPointExecuted,
            final boolean hasNotArrivedCheckMethod,
            final boolean hasCodeCheckMethod,
            final boolean hasPhotoCheckMethod,
            final boolean hasSignCheckMethod,
            final boolean hasPendingCheckins
    ) {
        if (hasSignCheckMethod) {
            return hasPendingCheckins && !isStartPointExecuted;
        } else if (!isActive) {
            return false;
        } else if (isLocked) {
            return false;
        } else if (isStartPointExecutionAllowed) {
            return !isStartPointExecuted && !hasCodeCheckMethod;
        } else {
            return !isStartPointExecuted && (hasNotArrivedCheckMethod || hasPhotoCheckMethod);
        }
    }

    /**
     * Only active orders can be locked. Because of short-circuiting, the provider is not asked
     * about pending check-ins for inactive orders.
     */
    public static boolean isCheckInLocked(
            final CheckInProvider provider,
            final boolean orderIsActive,
            final String orderId,
            final String addressId
    ) {
        return orderIsActive && provider.hasPendingCheckIns(orderId, addressId);
    }

    /**
     * Example: an active order, not started, with a pending check-in for this address is locked
     * and therefore not blocked. Without the pending check-in it is blocked.
     */
    public static boolean isCheckInBlocked(
            final CheckInProvider provider,
            final boolean orderIsActive,
            final boolean isExecutionStarted,
            final String orderId,
            final String addressId,
            final boolean isContractOrder,
            final boolean isStartPointExecutionAllowed
    ) {
        if (isContractOrder && !isStartPointExecutionAllowed) return true;
        return !isCheckInLocked(provider, orderIsActive, orderId, addressId) &&
               orderIsActive && !isExecutionStarted;
    }

}
