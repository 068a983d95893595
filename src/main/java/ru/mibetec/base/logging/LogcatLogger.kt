/*
 * Sends Napier messages to Android logcat, used only when debug is enabled. performLog joins the
 * message and the stack trace, uses the default tag when none is given, and writes the text in one
 * call when it fits in 4000 characters. Longer text is split into lines, and each line into
 * 4000-character pieces. ASSERT always goes to Log.wtf.
 */
package ru.mibetec.base.logging

import android.util.Log
import io.github.aakira.napier.LogLevel
import java.io.PrintWriter
import java.io.StringWriter
import io.github.aakira.napier.Antilog

/**
 * A logcat-based [Antilog] implementation for use in debug mode.
 */
class LogcatLogger(
    private val defaultTag: String,
) : Antilog() {

    private fun stackTraceToString(throwable: Throwable): String {
        val writer = StringWriter(256)
        val printWriter = PrintWriter(writer, false)
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    private fun toAndroidPriority(level: LogLevel): Int = when (level) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARNING -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        LogLevel.ASSERT -> Log.ASSERT
    }

    private fun logChunked(level: LogLevel, tag: String, message: String) {
        // Splits at each newline first, then cuts long lines: a single 9000-character line becomes
        // pieces of 4000, 4000 and 1000, each written as its own entry.
        val lines = message.split('\n').flatMap { it.chunked(4000) }
        lines.forEach {
            when (toAndroidPriority(level)) {
                Log.ASSERT -> Log.wtf(tag, it)
                else -> Log.println(toAndroidPriority(level), tag, it)
            }
        }
    }

    private fun logSingle(level: LogLevel, tag: String, message: String) {
        when (level) {
            LogLevel.ASSERT -> Log.wtf(tag, message)
            else -> Log.println(toAndroidPriority(level), tag, message)
        }
    }

    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // No caller lookup here, unlike FileLogger; a missing tag simply becomes the default.
        @Suppress("NAME_SHADOWING") val tag = tag ?: defaultTag

        val messageToLog = when {
            message != null -> {
                if (throwable != null) {
                    message + "\n" + stackTraceToString(throwable)
                } else {
                    message
                }
            }
            throwable != null -> stackTraceToString(throwable)
            else -> return
        }

        // A message of exactly 4000 characters still goes out in one call.
        if (messageToLog.length <= 4000) {
            logSingle(priority, tag, messageToLog)
        } else {
            logChunked(priority, tag, messageToLog)
        }
    }
}
