/*
 * Fetches available single-tap booking dates from the API and parses each returned date string
 * into a DateTime.
 */
package ru.mibetec.model.singletapbooking.local

import booking.SingleTapBookingApi

import io.reactivex.Single
import org.joda.time.DateTime

class SingleTapBookingProvider(private val api: SingleTapBookingApi) : SingleTapBookingSource {
    override fun fetchAvailableVariants(): Single<List<DateTime>> {
        // A missing variant list becomes an empty list and variants without a date are skipped; a
        // string DateTime.parse rejects throws inside map, so the Single fails with that error.
        return api.fetchAvailableVariants().map { result ->
            result.variants?.mapNotNull {
                it.date?.let { variantStr -> DateTime.parse(variantStr) }
            } ?: emptyList()
        }
    }
}
