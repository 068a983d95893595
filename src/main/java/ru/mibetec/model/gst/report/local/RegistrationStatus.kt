package ru.mibetec.model.gst.report.local

/**
 * Whether the courier was registered for GST in a year of the report; UNKNOWN until answered.
 */
enum class RegistrationStatus {
    REGISTERED,
    NOT_REGISTERED,
    UNKNOWN,
}
