/*
 * Sends problem reports to the report API with the device OS version and, when available, encoded
 * logs and a Base64 screenshot. Both public methods delegate to sendReportInternal. It zips the
 * log and screenshot sources, builds one SendReportRequest and discards the response, so callers
 * see only completion or error. Automatic reports carry no topic and no screenshot, while user
 * reports carry a topic and an optional screenshot. Nothing runs until the returned Completable is
 * subscribed.
 */
package com.zenberel.delivery.model.messages.report

import android.os.Build
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import report.ReportApi
import report.SendReportRequest
import ru.mibetec.base.logging.LogExporter
import java.io.File

/**
 * logFileResolver may be null, and then reports are sent without logs.
 */
class ReportProvider(private val api: ReportApi, private val logFileResolver: LogExporter?) {
    private fun loadLogFile(): Single<String> {
        // A missing exporter yields an empty string, which sendReportInternal later turns into a
        // null log field.
        return logFileResolver?.encodedLogs ?: Single.just("")
    }

    private fun loadScreenshot(screenshot: File?): Single<String> {
        return if (screenshot == null) {
            Single.just("")
        } else {
            // fromCallable defers reading the whole file into memory until subscription, and a
            // read failure becomes an error of the entire report.
            Single.fromCallable { encodeScreenshot(screenshot) }
        }
    }

    private fun sendReportInternal(
        reportTopicId: Int?,
        description: String,
        screenshot: File?,
        isAutomatic: Boolean
    ): Completable {
        val logFileSrc: Single<String> = loadLogFile().subscribeOn(Schedulers.io())
        // No scheduler is applied here, so the screenshot is encoded on the thread that
        // subscribes.
        val screenshotSrc: Single<String> = loadScreenshot(screenshot)

        // Load log file and screenshot in parallel
        return Single.zip(
            logFileSrc,
            screenshotSrc,
            { logFile: String, encodedScreenshot: String -> Pair(logFile, encodedScreenshot) })
            .flatMap { pair: Pair<String, String> ->
                val logFile = pair.first
                val screenshotBase64 = pair.second
                // For example, release "13" with SDK level 33 gives "13 (33)".
                val osVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"

                // The response of sendReport is dropped by ignoreElement below, leaving only
                // success or error.
                api.sendReport(
                    SendReportRequest(
                        reportTopicId,
                        description,
                        osVersion,
                        if (logFile.isNotBlank()) logFile else null, // Send it only if log is not blank
                        if (screenshotBase64.isNotBlank()) screenshotBase64 else null, // Send it only if base64 is not blank
                        isAutomatic
                    )
                )
            }
            .ignoreElement()
    }

    fun sendAutomaticReport(description: String): Completable {
        return sendReportInternal(null, description, null, true)
    }

    fun sendReport(reportTopicId: Int, description: String, screenshot: File?): Completable {
        return sendReportInternal(reportTopicId, description, screenshot, false)
    }

    companion object {
        private fun encodeScreenshot(file: File): String {
            return Base64.encodeToString(file.readBytes(), Base64.DEFAULT)
        }
    }
}
