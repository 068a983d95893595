package report

import api.BaseApi
import reportapi.SendReportResponse
import mj.t_2
import om.o_2
import om.a_2

/**
 * All reports are sent through the single create-report path.
 */
interface ReportApi : BaseApi {

    @o_2("create-report")
    fun sendReport(
        @a_2 request: SendReportRequest
    ): t_2<SendReportResponse>

}
