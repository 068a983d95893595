/*
 * Writes log rows from Napier into a size-rolled file through logback, and exports the collected
 * files as one Base64 string. The constructor creates the directory and file, resets the
 * process-wide logback context and attaches a rolling appender to the root logger, so the "LOG"
 * logger used by performLog writes to that file. performLog builds the text on the caller's thread
 * but queues the file write on a single-thread scheduler. encodedLogs runs combineLogs on that
 * same scheduler, so an export starts only after the writes already queued. combineLogs joins the
 * backups, oldest first, then the live file and the device details.
 */
package ru.mibetec.base.logging

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import org.slf4j.Logger as Slf4jLogger
import org.slf4j.LoggerFactory
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Pattern
import io.reactivex.Single
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source

/**
 * An [Antilog] implementation for simple file-based logging with rolling log files.
 *
 * Each logged row is tagged with the calling class and method ([callerTag]).
 */
class FileLogger(
    private val context: Context,
    private val defaultTag: String,
    private val logPath: String,
    private val logFilename: String
) : Antilog(), LogExporter {

    /**
     * Shared by every write and by the export, so rows are written in the order they were queued
     * and never overlap a combineLogs run.
     */
    private val loggingScheduler = io.reactivex.schedulers.Schedulers.single()

    private val logger: Slf4jLogger

    init {
        File(logPath).mkdirs()
        val logFile = File(logPath, logFilename)
        if (!logFile.exists()) {
            logFile.createNewFile()
        }

        val ctx = LoggerFactory.getILoggerFactory() as LoggerContext
        // Clears any configuration already in the shared logback context, including appenders
        // added earlier to the root logger, so building a second FileLogger replaces the file
        // output instead of doubling it.
        ctx.reset()

        val rfAppender = RollingFileAppender<ILoggingEvent>()
        rfAppender.setAppend(true)

        rfAppender.setContext(ctx)
        // Lazy mode opens the file on the first event rather than at start().
        rfAppender.setLazy(true)

        rfAppender.setFile(logPath + File.separator + logFilename)

        val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
        triggeringPolicy.setMaxFileSize(FileSize.valueOf("1MB"))
        triggeringPolicy.setContext(ctx)
        // Context and start() must be set on each policy and on the encoder before
        // rfAppender.start(), which checks that they are ready.
        triggeringPolicy.start()

        val rollingPolicy = FixedWindowRollingPolicy()

        rollingPolicy.setContext(ctx)
        // The parent gives the policy the active file name that it renames on rollover.
        rollingPolicy.setParent(rfAppender)
        rollingPolicy.setFileNamePattern(logPath + File.separator + "backup.%i." + logFilename)
        rollingPolicy.setMinIndex(1)
        // Keeps at most three backups: on rollover backup.2 moves to backup.3, backup.1 to
        // backup.2, log.txt to backup.1, and the previous backup.3 is dropped, giving about 4 MB
        // on disk in all.
        rollingPolicy.setMaxIndex(3)
        rollingPolicy.start()

        rfAppender.setTriggeringPolicy(triggeringPolicy)
        rfAppender.setRollingPolicy(rollingPolicy)

        val encoder = PatternLayoutEncoder()
        encoder.setContext(ctx)
        // Only the time and the message are written; the level and the tag travel inside the
        // message text built by performLog.
        encoder.setPattern("%d{HH:mm:ss.SSS} %msg%n")
        encoder.start()

        rfAppender.setEncoder(encoder)
        rfAppender.start()

        val root = LoggerFactory.getLogger("ROOT") as Logger
        root.addAppender(rfAppender)

        // Has no appender of its own and reaches the file through the root appender added above.
        logger = LoggerFactory.getLogger("LOG")

        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
        logger.debug("Log start")
        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
    }

    override val encodedLogs: Single<String>
        get() = Single
            .fromCallable { combineLogs().readBytes().let { Base64.encodeToString(it, Base64.DEFAULT) } }
            .subscribeOn(loggingScheduler)

    /**
     * Writes two blank lines, then the app, Android and device details; if the package lookup
     * throws, the row reads "App version: unknown-0".
     */
    private fun writeDeviceInfo(sink: BufferedSink) {
        sink.writeString("\n\n", Charset.forName("UTF-8"))

        var appVersion = "unknown"
        var buildVersion = 0
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName ?: appVersion
            buildVersion = packageInfo.versionCode
        } catch (_: Exception) {
        }

        sink.writeString("\nApp version: $appVersion-$buildVersion", Charset.forName("UTF-8"))
        sink.writeString("\nAndroid version: ${Build.VERSION.SDK_INT}", Charset.forName("UTF-8"))
        sink.writeString("\nDevice name: ${Build.MANUFACTURER} ${Build.MODEL}", Charset.forName("UTF-8"))
    }

    private fun simplifyTag(tag: String): String {
        // Removes trailing groups of "$" plus digits, then keeps only the text after the last dot,
        // so "a.b.Screen$1$2" becomes "Screen".
        val anonFuncRegex = Pattern.compile("(\\\$\\d+)+$")
        val matcher = anonFuncRegex.matcher(tag)
        val localTag = if (matcher.find()) matcher.replaceAll("") else tag

        return localTag.substringAfterLast('.').let {
            var result = it
            // Build.VERSION_CODES.N is API 24, so the cut to 23 characters happens only below it.
            if (result.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Tags of length greater than 23 are not allowed for API < 24
                result = result.substring(0, 23)
            }
            return result
        }
    }

    private fun stackTraceToString(throwable: Throwable): String {
        val writer = StringWriter(256)
        val printWriter = PrintWriter(writer, false)
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    /**
     * Gets caller's class name and method and uses it as a Logger tag.
     */
    private fun callerTag(tag: String): String {
        // Used only when the stack has 10 or fewer frames.
        var customTag = tag

        val stackTrace = Thread.currentThread().stackTrace

        // stackTrace[10] is the frame of the original logging call
        if (stackTrace.size > 10) {
            val element = stackTrace[10]
            // Only the class name, without the package name
            customTag = simplifyTag(element.className) + "$" + element.methodName
        }
        return customTag
    }

    private fun toAndroidPriority(level: LogLevel): Int {
        return when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.ASSERT -> Log.ASSERT
        }
    }

    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // An explicit tag wins; the stack walk runs only when none is given.
        @Suppress("NAME_SHADOWING") val tag = tag ?: callerTag(defaultTag)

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

        loggingScheduler.scheduleDirect {
            // Messages are cropped to 4000 characters
            val msg = messageToLog.take(4000)
            // Locale.US keeps the formatting the same on every device locale; a row reads, for
            // example, "[Screen$onClick] saved".
            val logString = java.lang.String.format(Locale.US, "[%s] %s", tag, msg)

            // VERBOSE is written as debug, and ASSERT is written as error.
            when (toAndroidPriority(priority)) {
                Log.VERBOSE -> logger.debug(logString)
                Log.DEBUG -> logger.debug(logString)
                Log.INFO -> logger.info(logString)
                Log.WARN -> logger.warn(logString)
                Log.ERROR -> logger.error(logString)
                Log.ASSERT -> logger.error(logString)
            }
        }
    }

    /**
     * Rebuilds combinedLog.txt on each call, so an export holds only the current files and the
     * device details.
     */
    fun combineLogs(): File {
        val combinedLogFile = File(logPath, "combinedLog.txt")
        if (combinedLogFile.exists()) {
            // Deleting previous logs when exporting.
            combinedLogFile.delete()
        }
        combinedLogFile.createNewFile()

        combinedLogFile.sink().buffer().use { compressedSink ->
            for (i in 3 downTo 1) {
                // Builds the same name as the rolling pattern, such as "backup.3.log.txt", going
                // from 3 down to 1 so the oldest rows come first.
                val logFile = File(logPath, "backup.%i.".replace("%i", "$i") + logFilename)
                if (logFile.exists()) {
                    logFile.inputStream().source().use { source ->
                        compressedSink.writeAll(source)
                    }
                }
            }
            // The main file goes last.
            val mainLogFile = File(logPath, logFilename)
            mainLogFile.inputStream().source().use { source ->
                compressedSink.writeAll(source)
            }

            // Device details go at the end of the combined file, after the live log.
            writeDeviceInfo(compressedSink)
        }

        return combinedLogFile
    }
}
