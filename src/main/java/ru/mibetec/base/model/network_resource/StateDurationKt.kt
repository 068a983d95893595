/*
 * Measures time since the last successful update, or null if none.
 */
package ru.mibetec.base.model.network_resource

import org.joda.time.DateTime
import org.joda.time.Duration

fun NetworkResource.State.durationSince(now: DateTime): Duration? {
    val time = updatedAt ?: return null
    return Duration(time, now)
}
