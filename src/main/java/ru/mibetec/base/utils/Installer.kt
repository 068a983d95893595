/*
 * Finds out which store installed the app and maps it to Google Play, Huawei AppGallery or OTHER.
 * The installer package name is read once, when the object is first used, so appContext must
 * already give a usable context by then. getInstallerType compares that stored name, and
 * installerLabel turns the type back into a display text.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import appcontext.AppContextHolder

object Installer {
  enum class InstallerType {
    GOOGLE_PLAY,
    HUAWEI_APP_GALLERY,
    OTHER,
  }

  /**
   * On Android 11 and later, the first non-null name in the order originating, initiating,
   * installing is used. A missing package gives null, which leads to OTHER.
   */
  private val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    try {
      // Получаем информацию об установщике для Android 11+
      val installSourceInfo = appContext().packageManager
        .getInstallSourceInfo(appContext().packageName)
      when {
        installSourceInfo.originatingPackageName != null -> installSourceInfo.originatingPackageName
        installSourceInfo.initiatingPackageName != null -> installSourceInfo.initiatingPackageName
        installSourceInfo.installingPackageName != null -> installSourceInfo.installingPackageName
        else -> null
      }
    } catch (_: PackageManager.NameNotFoundException) {
      null
    }
  } else {
    // Before Android 11, only the deprecated single installer name is available.
    @Suppress("DEPRECATION")
    appContext().packageManager
      .getInstallerPackageName(appContext().packageName)
  }

  fun getInstallerType(): InstallerType {
    return when {
      installerPackageName == "com.android.vending" -> InstallerType.GOOGLE_PLAY
      installerPackageName == "com.huawei.appmarket" -> InstallerType.HUAWEI_APP_GALLERY
      else -> InstallerType.OTHER
    }
  }

  /**
   * This must stay declared below installerPackageName, because properties are initialized in
   * order and getInstallerType reads that name. Known stores get their display names; any other
   * installer shows its raw package name, or "Unknown" when there is none.
   */
  private val installerLabel: String? = run {
    when (getInstallerType()) {
      InstallerType.GOOGLE_PLAY -> "Google Play"
      InstallerType.HUAWEI_APP_GALLERY -> "Huawei AppGallery"
      else -> {
        if (installerPackageName != null) {
          installerPackageName
        } else {
          "Unknown"
        }
      }
    }
  }

  /*
   * Helpers
   */

  private fun appContext(): Context = AppContextHolder.getContext()
}
