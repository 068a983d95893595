/*
 * Reports whether the installation is present and builds app store links chosen by the current
 * country. Presence is checked by loading a bundled drawable. Google Play and AppGallery links
 * each pick a country-specific identifier and fall back to a default for other countries.
 */
package ru.mibetec.model

import android.content.Context
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider

class AppInstallationProvider(
    private val context: Context,
    private val countryProvider: CountryProvider,
) : InstallationProvider {

    override fun isInstalled(): Boolean {
        // Detected by whether the bundled marker resource can be loaded
        return try {
            ResourcesCompat.getDrawable(context.resources, installation.InstallationResources.marker, null) != null
        } catch (e: Exception) {
            false
        }
    }

    override fun getStoreUri(store: InstallationProvider.Store): Uri {
        // For example, country TR with GOOGLE_PLAY gives the details page for
        // com.example.courier.tr. The when covers every Store value, so adding a store needs a new
        // branch here.
        val uri = when (store) {
            InstallationProvider.Store.GOOGLE_PLAY -> {
                val packageName = when (countryProvider.country) {
                    Country.RU -> "com.example.courier.ru"
                    Country.TR -> "com.example.courier.tr"
                    else -> "com.example.courier"
                }
                "https://play.google.com/store/apps/details?id=$packageName"
            }
            InstallationProvider.Store.HUAWEI_APP_GALLERY -> {
                val appId = when (countryProvider.country) {
                    Country.RU -> "APPGALLERY_APP_ID_RU"
                    Country.TR -> "APPGALLERY_APP_ID_TR"
                    else -> "APPGALLERY_APP_ID"
                }
                "https://appgallery.huawei.com/app/C$appId"
            }
        }
        return Uri.parse(uri)
    }
}
