/*
 * Drives the screen that confirms a new contract point for an address and then records it with a
 * photo. On first attach it fills the fixed texts and resets the view. If the courier's last
 * location is known, it then has the service check the address, and success moves the view to the
 * next step. When a photo arrives it sends the courier location, address coordinates, address and
 * photo to the service, shows the result, closes the screen and asks the coordinator to finish.
 * Both requests run on the io scheduler, show progress while running, share a cached address
 * location and are disposed before the presenter is destroyed.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.graphics.Bitmap
import coordinator.Coordinator
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import my.delivery.R
import org.joda.time.Duration
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.add_contract_point.AddContractPointService
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.location.LocationTrackingProvider

class AddContractPointPresenter(
    private val addContractPointProvider: AddContractPointService,
    private val geocoderProvider: GeocoderContract,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val address: String,
    private var addressLocation: GeoLocation?,
    private val coordinator: Coordinator,
    private val strings: Strings
) : BaseMoxyPresenter<AddContractPointView>() {

    /**
     * Set to true once a point has been added successfully.
     */
    private var photoTaken: Boolean = false

    /**
     * Moxy calls this once, when the first view attaches; the commands sent here stay in the view
     * state and are replayed to later views.
     */
    override fun onFirstViewAttach() {
        viewState.setTitle(strings.formatNamed(R.string.contract_add_address_confirmation_title, mapOf("address" to address)))
        viewState.setConfirmationMessage(strings.getString(R.string.contract_add_address_confirmation_message))
        viewState.setConfirmButtonText(strings.getString(R.string.contract_add_address_confirm_button))
        viewState.setCancelButtonText(strings.getString(R.string.contract_add_address_cancel_button))

        // Starts from a clean state: no error, an empty photo area, no progress, then the view's
        // own reset.
        viewState.hideErrorMessage()
        viewState.showPhotoPlaceholder()
        viewState.hideProgress()
        viewState.resetViewState()

        // Without a last known location there is nothing to check the address against, so the
        // screen stops on an error and validateAddress never starts; this check is what makes the
        // !! in getCourierLocation hold on this path.
        if (locationTrackingProvider.lastLocation == null) {
            showAddressError(strings.getString(R.string.contract_add_address_cannot_determine_courier_location))
            return
        }

        validateAddress()
    }

    private fun getCourierLocation(): GeoLocation {
        val lastLocation = locationTrackingProvider.lastLocation!!
        return GeoLocation(lastLocation.latitude, lastLocation.longitude)
    }

    private fun fetchAddressLocation(): Single<GeoLocation> {
        // Reuses coordinates passed in or found earlier; otherwise it geocodes the address once
        // and stores the result, so the addPoint call after a successful validation skips
        // geocoding.
        return addressLocation?.let { Single.just(it) } ?: geocoderProvider.geocode(address).map {
            val location = GeoLocation(it.latitude, it.longitude)
            addressLocation = location
            return@map location
        }
    }

    /**
     * Replaces any shown error with the new message, stops progress, removes the submit button and
     * relabels close, leaving closing as the only action.
     */
    private fun showAddressError(message: String) {
        viewState.run {
            hideErrorMessage()
            hideProgress()
            hideSubmitButton()
            showErrorMessage(message)
            showCloseButtonText(strings.getString(R.string.contract_add_address_close_with_error))
        }
    }

    /**
     * Back navigation is handed to the coordinator found by the factory rather than done by the
     * view.
     */
    fun onCloseClicked() {
        coordinator.onBackPressed()
    }

    fun onTakePhotoClicked() {
        viewState.openCamera()
    }

    fun onPhotoTaken(photo: Bitmap) {
        viewState.run {
            hideErrorMessage()
            showPhotoPlaceholder()
        }

        // The courier location is read now, before the async chain, so the added point carries the
        // position from the moment the photo was handed in.
        val courierLocation = getCourierLocation()
        // Duration.ZERO in the progress transformer below shows progress without a delay; a
        // failure in geocoding or in addPoint ends in the generic error message.
        fetchAddressLocation()
                .flatMap { addressLocation ->
                    addContractPointProvider
                            .addPoint(courierLocation, addressLocation, address, photo)
                }
                .subscribeOn(Schedulers.io())
                .compose(DelayedProgressSingleTransformer({ viewState.showProgress() },
                        { viewState.hideProgress() },
                        Duration.ZERO))
                .subscribe({
                    photoTaken = true

                    // Both branches show the same added message and close the screen; they differ
                    // only in the warning shown and in the hint, which null clears.
                    if (it.isTooEarlyCheckin) {
                        viewState.showTooEarlyWarning()
                        viewState.showPointAddedMessage(strings.getString(R.string.contract_add_address_point_added))
                        viewState.setPointAddedHint(strings.getString(R.string.contract_add_address_point_added_too_early))
                        viewState.closeScreen()
                    } else {
                        viewState.showPointAddedWarning()
                        viewState.showPointAddedMessage(strings.getString(R.string.contract_add_address_point_added))
                        viewState.setPointAddedHint(null)
                        viewState.closeScreen()
                    }

                    // The coordinator receives the too-early flag together with the finish
                    // request.
                    coordinator.scheduleFinish(it.isTooEarlyCheckin)
                }, { showAddressError(strings.getString(R.string.generic_unknown_error)) })
                .disposeBeforeDestroy()
    }

    /**
     * Checks with the service that the address fits the courier's location before the photo step;
     * navigateToNextStep runs only when the Completable finishes without error.
     */
    private fun validateAddress() {
        val courierLocation = getCourierLocation()
        fetchAddressLocation()
                .flatMapCompletable {
                    addContractPointProvider
                            .validateAddPointAddress(courierLocation, it, address)
                }
                .subscribeOn(Schedulers.io())
                .compose(DelayedProgressCompletableTransformer({ viewState.showProgress() },
                        { viewState.hideProgress() }))
                .subscribe({ viewState.navigateToNextStep() }, {
                    if (it is InvalidAddressException) {
                        // Each raw code becomes the enum constant whose name matches it ignoring
                        // case, else UNKNOWN; after repeats are removed only the first decides the
                        // message, and rawCodes must be non-empty because first() throws
                        // otherwise. Example: ["address_not_found", "x"] gives [ADDRESS_NOT_FOUND,
                        // UNKNOWN], so ADDRESS_NOT_FOUND is used.
                        val error = it.rawCodes.map {
                            ApiParameterErrorCode.values()
                                    .find { currentError -> currentError.name.equals(it, true) }
                                    ?: ApiParameterErrorCode.UNKNOWN
                        }
                                .distinct()
                                .first()
                        // Region, address and building codes map to the not-found text, bounds and
                        // zone-distance codes to the too-far text, and UNKNOWN or any other code
                        // to the generic error.
                        val errorMessage = when (error) {
                            ApiParameterErrorCode.INVALID_REGION,
                            ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                            ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND -> strings.getString(R.string.contract_add_address_address_not_found)
                            ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS,
                            ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT,
                            ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                            ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE -> strings.getString(R.string.contract_add_address_address_too_far)
                            else -> strings.getString(R.string.generic_unknown_error)
                        }

                        showAddressError(errorMessage)
                    } else {
                        // Any other error, including one from geocoding, gets the generic message.
                        showAddressError(strings.getString(R.string.generic_unknown_error))
                    }
                })
                .disposeBeforeDestroy()
    }
}
