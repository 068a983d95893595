/*
 * Builds a ReportProvider whose ReportApi is created by the given ApiBuilder, and passes the
 * optional log exporter through unchanged.
 */
package com.zenberel.delivery.model.messages.report

import api.ApiBuilder
import report.ReportApi
import ru.mibetec.base.logging.LogExporter

class ReportProviderFactory {
    fun createReportProvider(
        apiBuilder: ApiBuilder,
        logFileResolver: LogExporter?
    ): ReportProvider {
        return ReportProvider(
            apiBuilder.create(ReportApi::class, "ReportApi"),
            logFileResolver
        )
    }
}
