/*
 * Holds the body of a report submission. Gson writes each field under its SerializedName key, so
 * renaming a property leaves the key unchanged. The log file and screenshot travel as Base64
 * strings.
 */
package report

import com.google.gson.annotations.SerializedName

data class SendReportRequest(
        @SerializedName("report_topic_id") val reportTopicId: Int?,
        @SerializedName("description") val description: String,
        @SerializedName("device_os_version") val deviceOsVersion: String?,
        @SerializedName("log_file_base64") val logFileBase64: String?,
        @SerializedName("screenshot_base64") val screenshotBase64: String?,
        @SerializedName("is_automatic") val isAutomatic: Boolean
)
