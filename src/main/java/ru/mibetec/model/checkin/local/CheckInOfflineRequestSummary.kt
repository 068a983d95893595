/*
 * Status snapshot of one offline check-in, keyed by order and point.
 */
package ru.mibetec.model.checkin.local

data class CheckInOfflineRequestSummary(
    val orderId: String,
    val pointId: String,
    val isUploading: Boolean,
    val isFailedAtLeastOnce: Boolean
)
