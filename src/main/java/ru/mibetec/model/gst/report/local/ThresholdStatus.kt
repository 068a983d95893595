package ru.mibetec.model.gst.report.local

/**
 * Whether the courier's turnover in a year of the report exceeded the GST threshold; UNKNOWN until answered.
 */
enum class ThresholdStatus {
    EXCEEDED,
    NOT_EXCEEDED,
    UNKNOWN,
}
