package ru.mibetec.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the app store (the store app, else its web page), or the app itself.
 */
object AppStoreUtils {

    @JvmStatic
    fun openAppStore(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun openStore(context: Context, packageName: String) = openAppStore(context, packageName)

    @JvmStatic
    fun openInStore(context: Context, packageName: String) = openAppStore(context, packageName)

    @JvmStatic
    fun openStorePage(context: Context, packageName: String) = openAppStore(context, packageName)

    /** Starts the installed app [packageName], or opens its store page when it is not installed. */
    @JvmStatic
    fun openApp(context: Context, packageName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            openAppStore(context, packageName)
        }
    }
}
