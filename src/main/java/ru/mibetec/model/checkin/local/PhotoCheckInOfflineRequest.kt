/*
 * Uploads a photo check-in. It copies the stored fields into a CheckInWithPhotoRequest, formats
 * the time with DateFormatter2, and sends the photo as Base64 text through checkInWithPhoto.
 * Retries and state tracking come from CheckInOfflineRequest.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import checkinapi.CheckInApi
import checkinapi.CheckInResponse
import checkinapi.CheckInWithPhotoRequest
import ru.mibetec.base.formatter.date.DateFormatter2
import io.reactivex.Single

class PhotoCheckInOfflineRequest(
    checkIn: CheckInData.WithPhoto,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckInData.WithPhoto>(checkIn, isFailedAtLeastOnce) {
    override fun upload(checkIn: CheckInData.WithPhoto): Single<CheckInResponse> {
        // NO_PADDING drops the trailing '=' characters and NO_WRAP keeps the text on one line. For
        // example, 4 bytes encode to 6 characters instead of 8.
        val request = CheckInWithPhotoRequest(
            orderId = checkIn.orderId,
            pointId = checkIn.pointId,
            checkInDate = DateFormatter2.format(checkIn.checkInDateTime),
            latitude = checkIn.latitude,
            longitude = checkIn.longitude,
            recipientPosition = checkIn.recipientPosition,
            recipientFullName = checkIn.recipientFullName,
            paidWaitMinutes = checkIn.paidWaitMinutes,
            photo = Base64.encodeToString(checkIn.photo, Base64.NO_PADDING or Base64.NO_WRAP)
        )
        return api.checkInWithPhoto(request)
    }
}
