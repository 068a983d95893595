/*
 * Room entity that holds the courier activity tuning values: location accuracy and age limits,
 * tracking intervals and the send interval. It is built either from Kotlin defaults or from a
 * server DTO. The DTO constructor turns second counts into Joda Durations and replaces each null
 * field with the same default the primary constructor uses. localId and paramsVersion keep their
 * defaults there, so Room assigns the id on insert.
 */
package ru.mibetec.model.courieractivity.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import courierapi.CourierActivityConfigDto
import org.joda.time.Duration

@Entity(tableName = "CourierActivityConfig")
data class CourierActivityConfig(

    @PrimaryKey(autoGenerate = true)
    val localId: Long? = null,

    val paramsVersion: Long = 0,

    val maxAllowedLocationAccuracyMeters: Long = 250,

    val maxAllowedLocationAge: Duration = defaultLocationAge,

    val locationTrackingInterval: Duration = defaultLocationTrackingInterval,

    val minLocationTrackingInterval: Duration = defaultMinLocationTrackingInterval,

    val sendCourierActivityInterval: Duration = defaultSendCourierActivityInterval

) {

    /**
     * These values back the default parameters of the primary constructor and the fallbacks in the
     * DTO constructor, so both construction paths agree.
     */
    private companion object {

        @Deprecated("Нигде не используется")
        private val defaultLocationAge: Duration = Duration.standardSeconds(180)
        @Deprecated("Нигде не используется")
        private val defaultLocationTrackingInterval: Duration = Duration.standardSeconds(30)
        @Deprecated("Нигде не используется")
        private val defaultMinLocationTrackingInterval: Duration = Duration.standardSeconds(20)
        @Deprecated("Нигде не используется")
        private val defaultSendCourierActivityInterval: Duration = Duration.standardSeconds(30)

        // Values in the DTO are given in seconds
        private fun Long.toDuration(): Duration = Duration.standardSeconds(this)
    }

    /**
     * Example: if locationTrackingInterval is 45 and sendCourierActivityInterval is null, the
     * result is 45 seconds and 30 seconds. A null accuracy becomes 250 metres.
     */
    constructor(dto: CourierActivityConfigDto) :
        this(
            maxAllowedLocationAccuracyMeters = dto.maxAllowedLocationAccuracyMeters ?: 250,
            maxAllowedLocationAge = dto.maxAllowedLocationAge?.toDuration() ?: defaultLocationAge,
            locationTrackingInterval = dto.locationTrackingInterval?.toDuration()
                ?: defaultLocationTrackingInterval,
            minLocationTrackingInterval = dto.minLocationTrackingInterval?.toDuration()
                ?: defaultMinLocationTrackingInterval,
            sendCourierActivityInterval = dto.sendCourierActivityInterval?.toDuration()
                ?: defaultSendCourierActivityInterval
        )
}
