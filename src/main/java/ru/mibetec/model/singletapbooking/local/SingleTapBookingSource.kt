/*
 * Abstraction that supplies available single-tap booking dates as one asynchronous result.
 */
package ru.mibetec.model.singletapbooking.local

import io.reactivex.Single
import org.joda.time.DateTime

interface SingleTapBookingSource {
    fun fetchAvailableVariants(): Single<List<DateTime>>
}
