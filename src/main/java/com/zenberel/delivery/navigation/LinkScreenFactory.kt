/*
 * Turns a URL into a screen that fires an ACTION_VIEW intent. Relative paths are resolved against
 * the host and base path from AppSettings, the scheme is forced to https, and courier-app-links
 * targets stay inside this app.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import settings.AppSettings
import links.ProfileDependencies

class LinkScreenFactory(
    private val context: Context
) : ProfileDependencies {
    override fun createLinkScreen(url: String): Screen {
        val courierAppLinks = "https://${AppSettings.host()}${AppSettings.basePath()}"
        val link = when {
            url.startsWith("/") ->
                if (url.isCourierAppLink()) courierAppLinks + url
                else "$courierAppLinks/$COURIER_APP_LINKS$url"
            else -> url
        }

        // Replaces any scheme, so an http link opens as https.
        val uri = Uri.parse(link)
            .buildUpon()
            .scheme("https")
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri)
            .putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName())

        if (link.isCourierAppLink()) {
            // Ссылки courier-app-links открываются самим приложением
            intent.setPackage(context.getPackageName())
        }

        return ActivityScreen { intent }
    }

    /**
     * The segment matches only with slashes on both sides, so a path ending in courier-app-links
     * does not match.
     */
    private fun String.isCourierAppLink(): Boolean {
        return this.contains("/$COURIER_APP_LINKS/")
    }

    private companion object {
        private const val COURIER_APP_LINKS = "courier-app-links"
    }
}
