/*
 * Carries one geocoding match, made of an address line with its latitude and longitude.
 */
package ru.mibetec.model.geocoder

data class GeocoderResult(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
