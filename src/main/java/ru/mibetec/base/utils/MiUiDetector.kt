/*
 * Detects MIUI by running getprop for the MIUI version property. isMiUi is computed when the
 * object is created, so reading it starts the process once.
 */
package ru.mibetec.base.utils

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Определяет MiUI по системному свойству ro.miui.ui.version.name.
 * Версия читается один раз и кэшируется.
 */
object MiUiDetector {
  private val miUiVersionLazy = lazy {
    val process = try {
      Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
    } catch (e: Exception) {
      return@lazy null
    }
    // Only the first output line is kept; no output gives null from readLine, and a failure to
    // start or read also gives null.
    try {
      BufferedReader(InputStreamReader(process.inputStream), 1024).use { it.readLine() }
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  val miUiVersion by miUiVersionLazy

  @JvmStatic
  val isMiUi = !miUiVersion.isNullOrBlank()
}
