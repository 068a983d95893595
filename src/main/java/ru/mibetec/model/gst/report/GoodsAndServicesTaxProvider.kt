/*
 * Loads and saves the courier's GST report over HTTP: GstReportApi fetches a GstReportDto from
 * gst-report and posts one to save-gst-report, and the provider converts between that form and the
 * app's GstReport. Reading goes through toReport and writing through GstReportDto.of, so the
 * status and amount encodings on the two paths have to stay in step. GoodsAndServicesTaxModule
 * ties the provider to an API built by ApiBuilder.
 */
package ru.mibetec.model.gst.report

import api.ApiBuilder
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import model.gst.report.GstReport
import model.gst.report.GstReport.GstReportSpec
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

/** The courier's goods and services tax report: the years it covers and the answers for each year. */
class GoodsAndServicesTaxProvider(private val api: GstReportApi) {

    /**
     * Each subscription issues a new GET. The response is mapped only on success, and a request
     * error or parse error reaches the subscriber unchanged.
     */
    fun loadReport(): Single<GstReport> = api.queryReport().map { it.toReport() }

    /**
     * The report is converted to its wire form when this is called, and the returned Completable
     * finishes when the POST does.
     */
    fun saveReport(report: GstReport): Completable = api.saveReport(GstReportDto.of(report))
}

/** Builds the provider with its API (tag "GstReportApi"). */
class GoodsAndServicesTaxModule {
    /**
     * Builds a new API and provider on every call, passing the interface and the tag string to
     * ApiBuilder.
     */
    fun create(apiBuilder: ApiBuilder): GoodsAndServicesTaxProvider =
        GoodsAndServicesTaxProvider(apiBuilder.create(GstReportApi::class, "GstReportApi"))
}

interface GstReportApi {
    @GET("gst-report")
    fun queryReport(): Single<GstReportDto>

    @POST("save-gst-report")
    fun saveReport(@Body report: GstReportDto): Completable
}

/**
 * The report as the server sends and takes it. Statuses are the enum names in lower case; an
 * unknown or missing status reads as UNKNOWN, amounts are decimal strings.
 */
class GstReportDto(
    @SerializedName("since_year") val sinceYear: Int,
    @SerializedName("until_year") val untilYear: Int,
    @SerializedName("since_month") val sinceMonth: Int,
    @SerializedName("since_day") val sinceDay: Int,
    @SerializedName("until_month") val untilMonth: Int,
    @SerializedName("until_day") val untilDay: Int,
    @SerializedName("specs") val specs: List<SpecDto>? = null,
) {
    /**
     * One year of the report, where only year is required. The return copy has two separate
     * fields, a link and inline Base64 text, and both pass through both conversions untouched.
     */
    class SpecDto(
        @SerializedName("year") val year: Int,
        @SerializedName("registration_status") val registrationStatus: String? = null,
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("threshold_status") val thresholdStatus: String? = null,
        @SerializedName("income_tax_return_copy_url") val incomeTaxReturnCopyUrl: String? = null,
        @SerializedName("income_tax_return_copy") val incomeTaxReturnCopyBase64: String? = null,
    )

    /**
     * Missing specs give an empty list. Status text is matched to the enum names ignoring case, so
     * "registered" and "REGISTERED" both give REGISTERED, while "pending" or null gives UNKNOWN.
     * An amount that is not a valid decimal, such as "12,50", becomes null instead of failing,
     * while "12.50" becomes 12.50.
     */
    fun toReport() = GstReport(
        sinceYear, untilYear, sinceDay, untilDay, sinceMonth, untilMonth,
        specs.orEmpty().map { spec ->
            GstReportSpec(
                spec.year,
                RegistrationStatus.values().firstOrNull { it.name.equals(spec.registrationStatus, ignoreCase = true) } ?: RegistrationStatus.UNKNOWN,
                spec.amount?.toBigDecimalOrNull(),
                ThresholdStatus.values().firstOrNull { it.name.equals(spec.thresholdStatus, ignoreCase = true) } ?: ThresholdStatus.UNKNOWN,
                spec.incomeTaxReturnCopyUrl,
                spec.incomeTaxReturnCopyBase64,
            )
        }
    )

    companion object {
        // Inverse of toReport. Every spec is written, including UNKNOWN statuses, which go out as
        // "unknown".
        fun of(report: GstReport) = GstReportDto(
            report.sinceYear, report.untilYear, report.sinceMonth, report.sinceDay, report.untilMonth, report.untilDay,
            report.specs.map {
                // toPlainString avoids exponent notation, so an amount held as 1E+3 is sent as
                // "1000".
                SpecDto(it.year, it.registrationStatus.name.lowercase(), it.amount?.toPlainString(), it.thresholdStatus.name.lowercase(),
                    it.incomeTaxReturnCopyUrl, it.incomeTaxReturnCopyBase64)
            }
        )
    }
}
