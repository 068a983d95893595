/*
 * Turns addresses into coordinates and coordinates into addresses, choosing per call between the
 * server GeocoderApi and the Android Geocoder. The API path is used only when both the client and
 * the server config flags are on. geocode first prefixes the current region name, while
 * geocodeLocally passes the address unchanged to the local Geocoder. Each path keeps only the
 * first match, and an empty result fails the Single with an ApiException carrying a no-match code.
 */
package ru.mibetec.model.geocoder

import android.location.Address
import android.location.Geocoder
import api.error.ApiError
import java.io.IOException
import io.reactivex.Single
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import geocoderapi.GeoPoint
import geocoderapi.GeoPointMapper
import geocoderapi.GeocoderApi

class GeocoderProvider(
    private val api: GeocoderApi,
    private val appConfigProvider: AppConfigSource,
    private val geocoder: Geocoder,
    private val regionProviderContract: RegionProviderContract
) : GeocoderContract {

    /**
     * Resolve address with the local Geocoder only.
     */
    override fun geocodeLocally(address: String): Single<GeocoderResult> {
        return geocodeByName(address)
    }

    /**
     * Resolve address with the server API when enabled, otherwise with the local Geocoder.
     */
    override fun geocode(address: String): Single<GeocoderResult> {
        // With region "Kazan", "Baumana 1" becomes "Kazan Baumana 1", but "kazan, Baumana 1" is
        // kept because the prefix test ignores case.
        val extendedAddress = address.addCityIfNeeded()

        return if (useApiForGeocoding()) {
            geocodeViaApi(extendedAddress)
        } else {
            geocodeByName(extendedAddress)
        }
    }

    private fun String.addCityIfNeeded(): String {
        val cityName = regionProviderContract.getCurrentRegion().name
        return if (startsWith(cityName, ignoreCase = true)) this else "$cityName $this"
    }

    override fun reverseGeocode(lat: Double, lon: Double): Single<GeocoderResult> {
        return if (useApiForReverseGeocoding()) {
            reverseGeocodeViaApi(lat, lon)
        } else {
            reverseGeocodeByLocation(lat, lon)
        }
    }

    private fun Single<List<Address>>.firstAddressOrThrow(
        noMatchErrorCode: ApiErrorCode
    ): Single<GeocoderResult> {
        return map { addresses ->
            val address = addresses.firstOrNull() ?: throwApiException(noMatchErrorCode)
            GeocoderResult(
                address = address.getAddressLine(0),
                latitude = address.latitude,
                longitude = address.longitude
            )
        }.onErrorResumeNext { throwable ->
            val apiException = if (throwable is ApiException) {
                throwable
            } else {
                ApiException(
                    ApiError(
                        codes = setOf(throwable.toErrorCode())
                    )
                )
            }
            Single.error(apiException)
        }
    }

    private fun Single<List<GeoPoint>>.firstPointOrThrow(
        noMatchErrorCode: ApiErrorCode
    ): Single<GeocoderResult> {
        // Errors from the API Single pass through without mapping. Only an empty list is turned
        // into the given no-match ApiException.
        return map { points ->
            points.firstOrNull()?.let(GeoPointMapper::toGeocoderResult)
                ?: throwApiException(noMatchErrorCode)
        }
    }

    private fun Throwable.toErrorCode(): ApiErrorCode {
        return if (this is IOException) {
            ApiErrorCode.NETWORK_ERROR
        } else {
            ApiErrorCode.UNEXPECTED_ERROR
        }
    }

    /**
     * Its return type is Nothing, so it can sit after ?: inside map, and the throw fails the
     * surrounding Single.
     */
    private fun throwApiException(code: ApiErrorCode): Nothing {
        throw ApiException(
            ApiError(
                codes = setOf(code)
            )
        )
    }

    private fun geocodeByName(address: String): Single<GeocoderResult> {
        // fromCallable defers the blocking Geocoder call until subscription and asks it for at
        // most one result.
        val addresses = Single.fromCallable {
            @Suppress("DEPRECATION")
            geocoder.getFromLocationName(address, 1)
        }

        return addresses.firstAddressOrThrow(ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS)
    }

    private fun geocodeViaApi(address: String): Single<GeocoderResult> {
        // A missing geoPoint becomes an empty list, which firstPointOrThrow reports as
        // NO_LOCATION_MATCHES_ADDRESS.
        val points = api.geocode(address)
            .map { listOfNotNull(it.geoPoint) }

        return points.firstPointOrThrow(ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS)
    }

    private fun useApiForGeocoding(): Boolean {
        // If either the client flag or the server flag is false, geocode falls back to the local
        // Geocoder.
        return appConfigProvider.clientConfig.isApiGeocodingEnabled &&
            appConfigProvider.serverConfig.isApiBasedDirectGeocodingEnabled
    }

    private fun useApiForReverseGeocoding(): Boolean {
        return appConfigProvider.clientConfig.isApiReverseGeocodingEnabled &&
            appConfigProvider.serverConfig.isApiBasedReverseGeocodingEnabled
    }

    private fun reverseGeocodeByLocation(lat: Double, lon: Double): Single<GeocoderResult> {
        val addresses = Single.fromCallable { geocoder.getFromLocation(lat, lon, 1) }

        return addresses.firstAddressOrThrow(ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION)
    }

    private fun reverseGeocodeViaApi(lat: Double, lon: Double): Single<GeocoderResult> {
        // A null geoPoints list counts as empty and yields NO_ADDRESS_MATCHES_LOCATION.
        val points = api.reverseGeocode(lat, lon)
            .map { it.geoPoints ?: emptyList() }

        return points.firstPointOrThrow(ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION)
    }
}
