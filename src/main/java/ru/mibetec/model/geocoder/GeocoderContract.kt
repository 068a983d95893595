/*
 * Declares address-to-coordinates and coordinates-to-address lookups, each emitting one
 * GeocoderResult as a Single.
 */
package ru.mibetec.model.geocoder

import io.reactivex.Single

interface GeocoderContract {
    fun geocodeLocally(address: String): Single<GeocoderResult>
    fun geocode(address: String): Single<GeocoderResult>
    fun reverseGeocode(lat: Double, lon: Double): Single<GeocoderResult>
}
