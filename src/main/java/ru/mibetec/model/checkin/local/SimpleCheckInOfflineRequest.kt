/*
 * Uploads a simple check-in through checkInSimple. It maps the ids, the formatted time, the
 * optional coordinates and the paid wait minutes into a CheckInRequest, and sends no recipient
 * data or media. Retries and state tracking come from CheckInOfflineRequest.
 */
package ru.mibetec.model.checkin.local

import checkinapi.CheckInApi
import checkinapi.CheckInRequest
import checkinapi.CheckInResponse
import ru.mibetec.base.formatter.date.DateFormatter2
import io.reactivex.Single

class SimpleCheckInOfflineRequest(
    checkIn: CheckInData.Simple,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckInData.Simple>(checkIn, isFailedAtLeastOnce) {
    override fun upload(checkIn: CheckInData.Simple): Single<CheckInResponse> {
        val request = CheckInRequest(
            orderId = checkIn.orderId,
            pointId = checkIn.pointId,
            checkInDate = DateFormatter2.format(checkIn.checkInDateTime),
            latitude = checkIn.latitude,
            longitude = checkIn.longitude,
            paidWaitMinutes = checkIn.paidWaitMinutes
        )
        return api.checkInSimple(request)
    }
}
