package ru.mibetec.base.logging

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.log

/** Napier log calls at one level, with an optional tag; the message is built only when it is logged. */
fun logv(tag: String? = null, message: () -> String) = log(LogLevel.VERBOSE, null, tag, message)

fun logd(tag: String? = null, message: () -> String) = log(LogLevel.DEBUG, null, tag, message)

fun logi(tag: String? = null, message: () -> String) = log(LogLevel.INFO, null, tag, message)

fun logw(tag: String? = null, message: () -> String) = log(LogLevel.WARNING, null, tag, message)

fun loge(tag: String? = null, message: () -> String) = log(LogLevel.ERROR, null, tag, message)

/** Reports [throwable] to crash reporting (see Logger2). */
fun logException(throwable: Throwable) = Logger2.logException(throwable)
