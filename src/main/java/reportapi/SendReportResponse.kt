package reportapi

/**
 * The answer of create-report; the app reads nothing from it.
 */
class SendReportResponse
