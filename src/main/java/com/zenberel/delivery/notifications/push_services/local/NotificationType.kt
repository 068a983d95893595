package com.zenberel.delivery.notifications.push_services.local

/**
 * Constant names double as the backend "type" values that parse matches.
 */
enum class NotificationType {
    URGENT,
    DEMAND,
    CHANGE,
    NEW_MESSAGES,

    // personal referral link received
    REFERRAL_REGISTERED,

    // courier registered by referral link
    REFERRAL_COMPLETE,

    // message from push
    PERSONAL_MESSAGE,

    // some changes in profile requested from customer support
    PROFILE_CHANGE,

    // general push notification with message from backend
    GENERAL,

    // change order status in active orders screen
    ORDER_CHANGE,

    REMINDER,

    // Запрос на получение отчета по сбоям
    SEND_APP_REPORT,

    // The courier has got an on-demand order that is popped up on the screen
    SUITABLE_ORDER_POPUP,

    // The courier has mistakenly taken a suitable order from the orders list, when we weren't avaialable on settings change
    SUITABLE_ORDER_TAKING,

    COURIER_ON_DEMAND_ORDER_POPUP,

    COURIER_ON_DEMAND_ORDER_BATCH_POPUP,

    COURIER_ROUTE_CHANGED,

    COURIER_MAX_RATED,

    APP_CONFIG_CHANGE,

    COURIER_ROUTE_NEED_START_EXECUTION,

    CONTRACT_GO_ONLINE_TO_START_SHIFT,

    CONTRACT_AVAILABILITY_CHANGED,

    CONTRACT_REMINDER,

    CONTRACT_CONFIRMATION_REQUIRED,

    COURIER_DISMISSED,

    COURIER_ORDER_CANCELED,

    COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED,

    COURIER_REQUISITE_VERIFICATION_FAILED,

    COD_PAYMENT_SUCCESS,

    COD_PAYMENT_FAIL,

    ORDER_BATCH_COURIER_ASSIGNED,

    ORDER_BATCH_CANCELED,

    ORDER_BATCH_COURIER_DISMISSED,

    ORDER_BATCH_COMPLETED,

    ORDER_BATCH_NOTIFICATION,

    CONTRACT_BATCH_ORDERS_ADDED,

    PAID_WAITING_STOPPED,

    TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE,

    OTP_CODE,

    COURIER_RATING_NOTIFICATION,

    COURIER_COMPLETED_CASH_ORDER_AND_HAS_ROYALTY_DEBT;

    companion object {

        @JvmStatic
        fun fromString(stringValue: String) : NotificationType {
            return parse(stringValue)
        }

        /**
         * Тип полученный от бэка
         * Проверяем, что может быть распарсен в разумные рамки, иначе берем локальный дефолтный тип GENERAL
         */
        fun parse(type: String?): NotificationType {
            // Matches the backend string against constant names, ignoring case, so renaming a
            // constant changes which pushes it receives. Null, empty or unknown types never throw
            // and become GENERAL.
            return values().firstOrNull{ it.name.equals(type, ignoreCase = true) } ?: GENERAL
        }
    }
}
