/*
 * Gives the app one static entry point for logging on top of Napier and sets up the outputs.
 * initialize clears older logs, adds a logcat output only when debug is enabled, then always adds
 * a FileLogger and keeps it as fileLogger for export. The inline helpers pass the text to Napier
 * as a lambda, with an optional tag and throwable, and each output chooses how it is written.
 */
package ru.mibetec.base.logging

import android.content.Context
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import io.github.aakira.napier.log
import java.io.File
import settings.AppSettings

@Suppress("PrintStackTrace")
object Log {

    /**
     * Null until initialize runs; only initialize sets it.
     */
    var fileLogger: LogExporter? = null
        private set

    /**
     * Read once, when the object is first used, so a later change to the setting has no effect on
     * initialize.
     */
    private val debugEnabled = AppSettings.instance.isDebugEnabled

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logDebug(text: String) = logd { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logDebugWithTag(tag: String, text: String) = logd(tag) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logDebugWithError(text: String, e: Throwable?) = log(LogLevel.DEBUG, e) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logErrorMessage(text: String) = loge { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logErrorMessageWithTag(tag: String, text: String) = loge(tag = tag) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logErrorWithTag(tag: String, text: String, e: Throwable?) = log(LogLevel.ERROR, e, tag) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logError(text: String, e: Throwable?) = log(LogLevel.ERROR, e) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logInfo(text: String) = logi { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logInfoWithTag(tag: String, text: String) = logi(tag) { text }

    /**
     * Initializes Logs
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Deletes the "logs" directory and the "logs.db" database, not the "app_logs" directory
        // that FileLogger writes to.
        LogCleaner.clearLogs(context)
        if (debugEnabled) {
            Napier.base(LogcatLogger("Mibetec"))
        }
        FileLogger(
            context = context,
            defaultTag = "Mibetec",
            logPath = File(context.filesDir, "app_logs").toString(),
            logFilename = "log.txt",
        ).let {
            fileLogger = it
            // Registered after the optional logcat output, so every message reaches both when
            // debug is enabled.
            Napier.base(it)
        }
    }

    @JvmStatic
    fun logLongText(tag: String?, text: String, truncate: Boolean) {
        val msgToLog = if (truncate) {
            // Keeps the first 4000 characters; shorter text is passed on unchanged.
            text.substring(0, minOf(4000, text.length))
        } else {
            text
        }
        logv(tag) { msgToLog }
    }

    @JvmStatic
    fun logException(message: String, t: Throwable) {
        // Do not log exceptions in production environment
        if (!AppSettings.instance.isProduction) {
            logErrorWithTag("Mibetec", message, t)

            // The same throwable is also passed to Logger2, and only outside production.
            Logger2.logException(t)
        }
    }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logVerbose(text: String) = logv { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logVerboseWithTag(tag: String, text: String) = logv(tag) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logWarning(text: String) = logw { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logWarningWithTag(tag: String, text: String) = logw(tag) { text }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun logAssertWithTag(tag: String, text: String) = log(LogLevel.ASSERT, null, tag) { text }
}
