/*
 * Holds one GST report: a span given by since and until day, month and year, plus one spec per
 * year.
 */
package model.gst.report

import java.math.BigDecimal
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

data class GstReport(
    val sinceYear: Int,
    val untilYear: Int,
    val sinceDay: Int,
    val untilDay: Int,
    val sinceMonth: Int,
    val untilMonth: Int,
    val specs: List<GstReportSpec>
) {

    /**
     * Per-year entry; the amount and both tax-return copy forms, link or Base64 text, may be null.
     */
    data class GstReportSpec(
        val year: Int,
        val registrationStatus: RegistrationStatus,
        val amount: BigDecimal?,
        val thresholdStatus: ThresholdStatus,
        val incomeTaxReturnCopyUrl: String?,
        val incomeTaxReturnCopyBase64: String?
    )
}
