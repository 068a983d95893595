/*
 * Thin wrappers that hand a lazy message and optional tag to Napier's log at a fixed level;
 * logInfoDefault and logInfo make identical calls, and logError also forwards the throwable.
 */
package ru.mibetec.base.logging

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.log

fun logDefault(tag: String? = null, message: () -> String) {
  log(tag = tag, message = message)
}

fun logInfoDefault(tag: String? = null, message: () -> String) {
  log(LogLevel.INFO, tag = tag, message = message)
}

fun logVerbose(tag: String? = null, message: () -> String) {
  log(LogLevel.VERBOSE, tag = tag, message = message)
}

fun logInfo(tag: String? = null, message: () -> String) {
  log(LogLevel.INFO, tag = tag, message = message)
}

fun logError(throwable: Throwable? = null, tag: String? = null, message: () -> String) {
  log(LogLevel.ERROR, throwable, tag, message)
}
