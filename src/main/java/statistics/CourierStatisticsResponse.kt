/*
 * Response envelope that carries the statistics payload, null when absent.
 */
package statistics

import com.google.gson.annotations.SerializedName

import api.BaseResponse

class CourierStatisticsResponse : BaseResponse() {
    @SerializedName("courier_statistics")
    val courierStatistics: CourierStatisticsDto? = null
}
