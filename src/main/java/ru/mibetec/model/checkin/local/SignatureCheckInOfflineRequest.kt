/*
 * Builds a photo check-in request from a signature check-in and hands it to CheckInApi. The stored
 * signature bytes travel in the photo field.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import checkinapi.CheckInApi
import checkinapi.CheckInResponse
import checkinapi.CheckInWithPhotoRequest
import io.reactivex.Single
import ru.mibetec.base.formatter.date.DateFormatter2

/**
 * A check-in confirmed by the recipient's signature. The signature image goes to the server as the check-in
 * photo.
 */
class SignatureCheckInOfflineRequest(
    checkIn: CheckInData.WithSignature,
    private val api: CheckInApi,
    isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest<CheckInData.WithSignature>(checkIn, isFailedAtLeastOnce) {

    override fun upload(checkIn: CheckInData.WithSignature): Single<CheckInResponse> {
        // The signature is Base64 encoded with no padding and no line breaks. For example, 4 bytes
        // become 6 characters rather than 8 ending in "==".
        val request = CheckInWithPhotoRequest(
            orderId = checkIn.orderId,
            pointId = checkIn.pointId,
            checkInDate = DateFormatter2.format(checkIn.checkInDateTime),
            latitude = checkIn.latitude,
            longitude = checkIn.longitude,
            recipientPosition = checkIn.recipientPosition,
            recipientFullName = checkIn.recipientFullName,
            paidWaitMinutes = checkIn.paidWaitMinutes,
            photo = Base64.encodeToString(checkIn.signature, Base64.NO_PADDING or Base64.NO_WRAP)
        )
        // The API's Single is returned as is, so its errors reach the caller unchanged.
        return api.checkInWithPhoto(request)
    }
}
