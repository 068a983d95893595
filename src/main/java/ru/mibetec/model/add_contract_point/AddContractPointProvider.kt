/*
 * Sends the courier's position and the address with its coordinates to the contract-point API,
 * either to validate the address or to add the point with a photo. Validation reads error strings
 * from a successful response body, while adding remaps errors raised by the call. In both paths,
 * address parameter errors surface as InvalidAddressException.
 */
package ru.mibetec.model.add_contract_point

import android.graphics.Bitmap
import android.util.Base64
import api.error.ApiError
import contract.checkin.AddContractPointStatus
import time.Clock
import contractpoint.AddContractPointApi
import contractpoint.AddContractPointRequest
import ru.mibetec.base.formatter.date.DateFormatter
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import java.io.ByteArrayOutputStream

class AddContractPointProvider(
    private val api: AddContractPointApi,
    private val clock: Clock
) : AddContractPointService {
    override fun validateAddPointAddress(
        courierLocation: GeoLocation,
        addressLocation: GeoLocation,
        address: String
    ): Completable {
        return api
            .validateAddContractPoint(
                AddContractPointRequest(
                    latitude = courierLocation.latitude,
                    longitude = courierLocation.longitude,
                    addressLatitude = addressLocation.latitude,
                    addressLongitude = addressLocation.longitude,
                    address = address
                )
            )
            .map {
                // Rejections arrive as a successful response, so errors are read from its body; a
                // null or empty list lets the Completable complete normally.
                if (!it.errors.isNullOrEmpty()) {
                    // Raw codes are matched to ApiErrorCode by name, ignoring case, and unknown
                    // strings are dropped, so ["invalid_parameters", "xyz"] gives
                    // {INVALID_PARAMETERS}; all-unknown gives an empty set and the ApiException
                    // branch.
                    val error = ApiError(
                        it.errors
                            .mapNotNull { raw ->
                                ApiErrorCode.values().firstOrNull { code -> code.name.equals(raw, ignoreCase = true) }
                            }
                            .toSet(),
                        it.parameterErrors
                    )
                    val codes = error.codes
                    // Only a pure parameter error about the address is reported as an invalid address
                    val exception = if (codes.contains(ApiErrorCode.INVALID_PARAMETERS) && codes.size == 1) {
                        val addressCodes = error.parameterErrors["address"]
                        // If INVALID_PARAMETERS is the only code but "address" has no entries,
                        // exception stays null and validation completes without error.
                        if (!addressCodes.isNullOrEmpty()) InvalidAddressException(addressCodes) else null
                    } else {
                        // Any other mix, including INVALID_PARAMETERS with further codes, becomes
                        // a general ApiException.
                        ApiException(error)
                    }
                    if (exception != null) {
                        throw exception
                    }
                }
            }
            .ignoreElement()
    }

    override fun addPoint(
        courierLocation: GeoLocation,
        addressLocation: GeoLocation,
        address: String,
        photo: Bitmap
    ): Single<AddContractPointStatus> {
        // The time is taken when addPoint is called, not when the Single is subscribed.
        val time = DateFormatter.format(clock.now())
        val stream = ByteArrayOutputStream()
        // Compression runs on the calling thread before the request is built; NO_WRAP keeps the
        // Base64 text on one line.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val image = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)

        return api
            .addContractPoint(
                AddContractPointRequest(
                    latitude = courierLocation.latitude,
                    longitude = courierLocation.longitude,
                    addressLatitude = addressLocation.latitude,
                    addressLongitude = addressLocation.longitude,
                    address = address,
                    photoBase64 = image,
                    time = time
                )
            )
            .onErrorResumeNext {
                // Unlike validation, any ApiException with "address" parameter errors becomes
                // InvalidAddressException, whatever other codes it carries.
                val codes = (it as? ApiException)?.error?.parameterErrors?.get("address")
                if (!codes.isNullOrEmpty()) {
                    Single.error(InvalidAddressException(codes))
                } else {
                    // Errors that are not ApiException, or have no address codes, pass through
                    // unchanged.
                    Single.error(it)
                }
            }
            .map { response ->
                AddContractPointStatus(
                    isTooEarlyCheckin = response.tooEarlyCheckin ?: false
                )
            }
    }
}
