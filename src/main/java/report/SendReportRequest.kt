package report

import ib.c_2

/**
 * Log and screenshot are sent inline as Base64 text; both may be null.
 */
data class SendReportRequest(
        @c_2("report_topic_id") val reportTopicId: Int?,
        @c_2("description") val description: String,
        @c_2("device_os_version") val deviceOsVersion: String?,
        @c_2("log_file_base64") val logFileBase64: String?,
        @c_2("screenshot_base64") val screenshotBase64: String?,
        @c_2("is_automatic") val isAutomatic: Boolean
)
