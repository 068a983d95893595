package ru.mibetec.model.courier.local.models

/**
 * Why the courier was logged out; passed to the unauthorized screen as an intent extra.
 */
enum class LogoutReason {
    MANUAL_LOGOUT,
    ACCOUNT_DELETED,
    ERROR_ANOTHER_DEVICE,
    ERROR_NOT_LOGGED_IN,
}
