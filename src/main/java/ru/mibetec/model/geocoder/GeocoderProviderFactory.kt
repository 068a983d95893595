package ru.mibetec.model.geocoder

import android.content.Context
import android.location.Geocoder
import api.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import geocoderapi.GeocoderApi

class GeocoderProviderFactory {
    fun create(
        appConfigProvider: AppConfigSource,
        builder: ApiBuilder,
        context: Context,
        regionProviderContract: RegionProviderContract
    ): GeocoderContract {
        // The API client uses the client config apiUrl as its base URL (the app's API when there is none). The local Geocoder is
        // bound to the given context.
        return GeocoderProvider(
            appConfigProvider.clientConfig.apiUrl?.let {
                builder.build(
                    apiInterface = GeocoderApi::class.java,
                    baseUrl = it,
                    logsTag = "GeocoderApi"
                )
            } ?: builder.build(GeocoderApi::class.java),
            appConfigProvider,
            Geocoder(context),
            regionProviderContract
        )
    }
}
