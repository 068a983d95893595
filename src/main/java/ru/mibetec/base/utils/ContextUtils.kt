/*
 * Context helpers for reading battery level, opening app settings and URLs, resolving colors and
 * drawables through ContextCompat, drawing drawables into bitmaps, and building locale-specific
 * contexts. The plain functions batteryPercent(context), getDrawable and getColor delegate to the
 * extension forms, for callers that prefer ordinary calls.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.net.URL
import java.util.Locale

val Context.batteryPercent: Int
    get() {
        // A null receiver returns the current sticky ACTION_BATTERY_CHANGED broadcast without
        // keeping any receiver registered.
        val intent: Intent? = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level: Int = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale: Int = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Division is done in float, so level 45 with scale 50 gives 90 instead of truncating to
        // 0.
        return (level / scale.toFloat() * 100).toInt()
    }

fun batteryPercent(context: Context): Int = context.batteryPercent

/** Opens the system settings screen of this app (its permissions). */
fun showAppSettings(context: Context) {
    // FLAG_ACTIVITY_NEW_TASK lets this start the screen from a context that is not an Activity.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun Context.openAppSettings() = showAppSettings(this)

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorRes)
}

fun Context.getBitmap(@DrawableRes drawableRes: Int): Bitmap? {
    val vectorDrawable = getDrawableCompat(drawableRes) ?: return null

    // Bitmap drawables return their own bitmap directly, with no drawing step.
    if (vectorDrawable is BitmapDrawable) {
        return vectorDrawable.bitmap
    }

    val intrinsicWidth = vectorDrawable.intrinsicWidth
    val intrinsicHeight = vectorDrawable.intrinsicHeight
    // draw renders into the drawable's bounds, so the bounds are set to the intrinsic size that
    // the new bitmap also uses. Drawables with no intrinsic size report -1, which createBitmap
    // rejects with IllegalArgumentException.
    vectorDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)

    return Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
        vectorDrawable.draw(Canvas(this))
    }
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    return getLocalizedContext(locale).resources
}

fun Context.getLocalizedContext(locale: Locale): Context {
    // Copies the current configuration so that only the locale changes; the receiver's own
    // configuration is left as it was.
    val c = Configuration(resources.configuration).also { it.setLocale(locale) }
    return createConfigurationContext(c)
}

fun Context.openUrl(url: String) {
    // If no activity can handle the URI, startActivity throws ActivityNotFoundException.
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).also(this::startActivity)
}

fun Context.openUrl(url: URL) {
    url.toExternalForm().also(this::openUrl)
}

fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = context.getDrawableCompat(resId)

fun getColor(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)
