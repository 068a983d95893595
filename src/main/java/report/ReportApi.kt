/*
 * Declares a Retrofit POST to create-report that sends a SendReportRequest body and delivers the
 * reply as a single RxJava value.
 */
package report

import api.BaseApi
import reportapi.SendReportResponse
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Body

interface ReportApi : BaseApi {

    @POST("create-report")
    fun sendReport(
        @Body request: SendReportRequest
    ): Single<SendReportResponse>

}
