/*
 * Local records of a check-in at an order point, in three kinds. Every kind carries the order and
 * point ids, the check-in time, optional coordinates and optional paid wait minutes. The signature
 * and photo kinds add optional recipient details and raw image bytes.
 */
package ru.mibetec.model.checkin.local

import org.joda.time.DateTime

sealed interface CheckInData {
    val orderId: String
    val pointId: String

    /**
     * These are plain classes, not data classes, so two instances are equal only if they are the
     * same object.
     */
    class Simple(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val paidWaitMinutes: Int?,
    ) : CheckInData

    class WithSignature(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val recipientPosition: String?,
        val recipientFullName: String?,
        val paidWaitMinutes: Int?,
        val signature: ByteArray
    ) : CheckInData

    class WithPhoto(
        override val orderId: String,
        override val pointId: String,
        val checkInDateTime: DateTime,
        val latitude: Double?,
        val longitude: Double?,
        val recipientPosition: String?,
        val recipientFullName: String?,
        val paidWaitMinutes: Int?,
        val photo: ByteArray
    ) : CheckInData
}
