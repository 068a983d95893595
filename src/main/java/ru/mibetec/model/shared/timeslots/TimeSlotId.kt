package ru.mibetec.model.shared.timeslots

import java.io.Serializable

/**
 * Идентификатор тайм-слота
 */
@JvmInline
value class TimeSlotId(val value: Long) : Serializable
