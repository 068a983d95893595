/*
 * Drives an address picker screen that lets the user pick an address either by moving a map or by
 * typing a query with suggestions. Typed text goes through a 300 ms debounced suggestion search,
 * while geocoder requests move the map to an address or turn the map centre into an address.
 * Camera callbacks, the geocodeOnIdle flag and a counter of in-flight geocoder requests together
 * decide the pin state and whether the confirm and search controls are enabled. The query, the
 * chosen point and the resolved flag are shared by the search and map paths, so each path updates
 * them in a set order.
 */
package ru.mibetec.ui.address_selection

import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.model.suggestions.AddressSuggestionsSource
import com.talledor.base.permissions.RationaleCallback
import suggestion.AddressSuggestion
import navigation.AddressSelectionCoordinator
import listitem.SuggestionItem
import my.delivery.R

class SelectAddressPresenter(
    private val strings: Strings,
    private val suggestionsProvider: AddressSuggestionsSource,
    private val geocoderProvider: GeocoderContract,
    private val regionProvider: RegionProviderContract,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val title: String,
    private val emptyQueryHint: String,
    initialSelectionMode: AddressSelectionMode,
    initialAddress: String,
    private val coordinator: AddressSelectionCoordinator
) : BaseMoxyPresenter<SelectAddressView>() {

    /**
     * Starts from the constructor value and changes only through switchToMap and
     * switchToTextSearch.
     */
    private var selectionMode = initialSelectionMode
    /**
     * Holds either the debounce timer or the running suggestion query, so a single dispose cancels
     * whichever stage is active.
     */
    private var searchDisposable: Disposable? = null

    /**
     * False from onCameraMoveStarted until onCameraIdle, so geocode results set the pin to IDLE
     * only when the camera is at rest.
     */
    private var mapIdle = true
    /**
     * When set, the next camera idle in MAP mode reverse-geocodes the map centre; every geocode
     * success or failure clears it again.
     */
    private var geocodeOnIdle = false
    /**
     * True only after a reverse geocode filled the query, which stops onSheetSlide from
     * forward-geocoding that same text.
     */
    private var addressResolved = false

    private var pinState = MapPinState.IDLE
    /**
     * Counts geocoder requests from subscribe to result or error; updateProgressState reads it.
     */
    private var pendingRequests = 0

    private var currentAddress = initialAddress
    /**
     * Null until a geocode or suggestion supplies coordinates for the current text; any edit to
     * the query clears it again.
     */
    private var selectedPoint: GeoLocation? = null
    private var suggestions: List<AddressSuggestion> = listOf()

    private var addressProgressVisible = false
    private var searchProgressVisible = false

    /**
     * Holds only geocoder requests, so clearing it on camera movement leaves the suggestion search
     * running.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Places the camera without animation, at zoom 16 on the last known location or zoom 14 on the
     * region centre. In MAP mode it then forward-geocodes a given address, or reverse-geocodes the
     * same point the camera was placed on.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showAddress(title)
        viewState.showAddressHint(strings.getString(R.string.select_address_hint))
        val lastLocation = locationTrackingProvider.lastLocation
        if (lastLocation != null) {
            viewState.moveMapTo(lastLocation.latitude, lastLocation.longitude, 16f, false)
        } else {
            viewState.moveMapTo(
                regionProvider.getCurrentRegion().lat,
                regionProvider.getCurrentRegion().lon,
                14f,
                false
            )
        }
        viewState.setPinState(MapPinState.IDLE)
        viewState.showSearchQuery(currentAddress)
        when (selectionMode) {
            AddressSelectionMode.MAP -> {
                viewState.setSearchClearVisible(false)
                viewState.setZoomLevel(1f)
                viewState.setMapPadding(0f)
                if (!currentAddress.isBlank()) {
                    setMapToAddress(currentAddress)
                } else {
                    setAddressForCoordinates(
                        lastLocation?.latitude ?: regionProvider.getCurrentRegion().lat,
                        lastLocation?.longitude ?: regionProvider.getCurrentRegion().lon
                    )
                }
            }
            AddressSelectionMode.TEXT_SEARCH -> {
                viewState.setMyLocationVisible(false)
                viewState.setZoomLevel(0f)
                viewState.setMapPadding(1f)
                // For example, "ab" shows the empty-query hint, while "abc" starts a suggestion
                // search at once and also centres the map on that text.
                if (isQueryTooShort(currentAddress)) {
                    showEmptyQuery()
                } else {
                    startSearch()
                    setMapToAddress(currentAddress)
                }
            }
            else -> {}
        }
    }

    /**
     * Cancels the debounce timer or search, then disposes all geocoder requests so none of them
     * can call the view afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelSearch()
        disposables.dispose()
    }

    /**
     * Blank text is ignored, and selectedPoint may be null if the typed text was never geocoded.
     */
    fun confirmSelectedAddress() {
        if (currentAddress.isNotBlank()) {
            coordinator.selectAddress(currentAddress, selectedPoint)
        }
    }

    fun cancelSelection() {
        coordinator.exitFlow()
    }

    fun switchToMap() {
        if (selectionMode == AddressSelectionMode.TEXT_SEARCH) {
            selectionMode = AddressSelectionMode.MAP
            viewState.showSuggestions(emptyList())
            viewState.showError()
            viewState.showLoading()
        }
    }

    /**
     * Clears geocodeOnIdle so the camera settling afterwards cannot overwrite the text the user is
     * about to type.
     */
    fun switchToTextSearch() {
        if (selectionMode == AddressSelectionMode.MAP) {
            selectionMode = AddressSelectionMode.TEXT_SEARCH
            geocodeOnIdle = false
            viewState.hideDetailsSheet()

            if (isQueryTooShort(currentAddress)) {
                showEmptyQuery()
            } else {
                cancelSearch()
                startSearch()
            }
        }
    }

    /**
     * Reverse geocoding runs only if geocodeOnIdle was set and the screen is in MAP mode;
     * otherwise the pin just returns to IDLE.
     */
    fun onCameraIdle(latitude: Double, longitude: Double) {
        mapIdle = true

        if (geocodeOnIdle) {
            if (selectionMode == AddressSelectionMode.MAP) {
                setAddressForCoordinates(latitude, longitude)
            }
        } else {
            setPinState(MapPinState.IDLE)
        }

        updateProgressState()
    }

    fun onCameraMoveStarted() {
        mapIdle = false
        setPinState(MapPinState.MOVING)

        // Cleared requests never reach their decrement, so the counter is reset to 0 by hand here
        // to keep updateProgressState correct.
        if (geocodeOnIdle && pendingRequests > 0) {
            disposables.clear()
            setPendingRequests(0)
        }

        updateProgressState()
    }

    /**
     * Must be called before the camera move that should trigger a reverse geocode, because
     * onCameraIdle reads the flag.
     */
    fun allowGeocodeOnIdle() {
        geocodeOnIdle = true
    }

    fun resetMapView() {
        viewState.showMapHint()
    }

    fun onSearchFieldFocused() {}

    fun onHideDetailsRequested() {
        viewState.hideDetailsSheet()
    }

    /**
     * Passing "" through onSearchQueryChanged is too short, so it cancels any search and shows the
     * empty-query hint.
     */
    fun onClearQuery() {
        viewState.showSearchQuery("")
        onSearchQueryChanged("")
        if (selectionMode == AddressSelectionMode.MAP) {
            viewState.setMyLocationVisible(true)
        }
    }

    fun onMapClicked() {}

    /**
     * Does nothing when there is no last location; otherwise it sets the flag first so the idle
     * after this animated move reverse-geocodes the new centre.
     */
    fun moveToCurrentLocation() {
        locationTrackingProvider.lastLocation?.let {
            geocodeOnIdle = true
            viewState.moveMapTo(it.latitude, it.longitude, 17f, true)
        }
    }

    fun showMapSpinner() {
        viewState.setSearchClearVisible(true)
    }

    /**
     * For example, a fraction of 0.5 gives zoom 0.5 and padding 0.5, shows the keyboard, and
     * forward-geocodes unresolved text if no request is pending. Values outside 0 to 1 are clamped
     * first.
     */
    fun onSheetSlide(fraction: Float) {
        val pos = fraction.coerceIn(0f, 1f)
        viewState.setZoomLevel(1f - pos)
        viewState.setMapPadding(pos)

        if (pos < 0.99f) {
            viewState.showKeyboard()
        }

        if (pos < 0.9f && pendingRequests == 0 && !addressResolved && currentAddress.isNotBlank()) {
            setMapToAddress(currentAddress)
        }
    }

    /**
     * Every edit clears the point and the resolved flag, because the old coordinates no longer
     * match the new text.
     */
    fun onSearchQueryChanged(searchString: String) {
        currentAddress = searchString
        selectedPoint = null
        addressResolved = false

        if (isQueryTooShort(searchString)) {
            showEmptyQuery()
        } else {
            scheduleSearch()
        }
    }

    /**
     * The item's position indexes the last suggestions list received, so it must come from that
     * same list.
     */
    fun onSuggestionSelected(item: SuggestionItem) {
        suggestions[item.position].let {
            currentAddress = it.address
            selectedPoint = it.point
            addressResolved = false
            viewState.showSearchQuery(currentAddress)
            onSearchQueryChanged(currentAddress)
            // This repeats the earlier assignment because onSearchQueryChanged just set
            // selectedPoint to null.
            selectedPoint = it.point
        }
    }

    fun showLocationPermissionRationale(callback: RationaleCallback) {
        viewState.requestLocationPermission(
            strings.getString(R.string.location_permission_title),
            strings.getString(R.string.location_permission_message),
            strings.getString(R.string.location_permission_allow),
            strings.getString(R.string.location_permission_deny),
            callback
        )
    }

    private fun isQueryTooShort(searchString: String) = searchString.length < 3

    /**
     * Results replace the stored suggestions, and an empty list shows the not-found message
     * instead of an empty list. The list items keep their index so onSuggestionSelected can find
     * the picked item.
     */
    private fun startSearch() {
        searchDisposable = suggestionsProvider
            .querySuggestions(currentAddress)
            .observeOn(schedulers.Schedulers.mainThread())
            .doOnSubscribe {
                viewState.showSuggestions(emptyList())
                viewState.hideLoading()
                viewState.showError()
            }
            .doFinally { viewState.showLoading() }
            .subscribe({
                suggestions = it
                if (it.isEmpty()) {
                    viewState.showErrorMessage(strings.getString(R.string.suggestions_not_found))
                } else {
                    viewState.showSuggestions(it.mapIndexed { index, item ->
                        SuggestionItem(index, item.shortTitle ?: item.address, item.description)
                    })
                }
            }, {
                viewState.showErrorMessage(strings.getString(R.string.suggestions_not_found))
            })
    }

    /**
     * Each call cancels the previous timer, so the search starts only after 300 ms with no further
     * typing.
     */
    private fun scheduleSearch() {
        cancelSearch()
        searchDisposable = io.reactivex.Completable
            .timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe { startSearch() }
    }

    private fun cancelSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }

    /**
     * The point is stored only if the query text is still the same when the result arrives. The
     * map is moved to the result in any case.
     */
    private fun setMapToAddress(searchAddress: String) {
        disposables.add(
            geocoderProvider
                .geocode(searchAddress)
                .subscribeOn(schedulers.Schedulers.io())
                .doOnSubscribe { setPendingRequests(pendingRequests + 1) }
                .observeOn(schedulers.Schedulers.mainThread())
                .compose(DelayedProgressSingleTransformer({ setPinState(MapPinState.LOADING) }, {}))
                .subscribe({
                    if (searchAddress == currentAddress) {
                        selectedPoint = GeoLocation(it.latitude, it.longitude)
                    }
                    viewState.moveMapTo(it.latitude, it.longitude, 17f, true)
                    viewState.showEmptyState()
                    if (mapIdle) {
                        setPinState(MapPinState.IDLE)
                    }
                    geocodeOnIdle = false
                    setPendingRequests(pendingRequests - 1)
                }, {
                    handleMapOperationError(it)
                })
        )
    }

    /**
     * The typed query is overwritten with the returned address, and the point is the input
     * coordinates rather than anything taken from the result.
     */
    private fun setAddressForCoordinates(latitude: Double, longitude: Double) {
        disposables.add(
            geocoderProvider
                .reverseGeocode(latitude, longitude)
                .subscribeOn(schedulers.Schedulers.io())
                .observeOn(schedulers.Schedulers.mainThread())
                .doOnSubscribe { setPendingRequests(pendingRequests + 1) }
                .compose(
                    DelayedProgressSingleTransformer(
                        { setPinState(MapPinState.LOADING) },
                        {}
                    )
                )
                .subscribe({
                    addressResolved = true
                    currentAddress = it.address
                    selectedPoint = GeoLocation(latitude, longitude)
                    viewState.showSearchQuery(it.address)
                    viewState.showEmptyState()
                    if (mapIdle) {
                        setPinState(MapPinState.IDLE)
                    }
                    geocodeOnIdle = false
                    setPendingRequests(pendingRequests - 1)
                }, {
                    handleMapOperationError(it)
                })
        )
    }

    /**
     * Both setters reach the view only when the value changes, so repeated updateProgressState
     * calls cause no redundant view calls.
     */
    private fun setSearchProgressVisible(value: Boolean) {
        if (searchProgressVisible != value) {
            searchProgressVisible = value
            viewState.setConfirmEnabled(value)
        }
    }

    private fun setAddressProgressVisible(value: Boolean) {
        if (addressProgressVisible != value) {
            addressProgressVisible = value
            viewState.setSearchEnabled(value)
        }
    }

    private fun showEmptyQuery() {
        cancelSearch()
        viewState.showSuggestions(emptyList())
        viewState.showLoading()
        viewState.showErrorMessage(emptyQueryHint)
    }

    /**
     * Every failure still lowers the counter and clears geocodeOnIdle, in the same way a success
     * does.
     */
    private fun handleMapOperationError(e: Throwable) {
        if (selectionMode == AddressSelectionMode.MAP) {
            // In MAP mode an ApiException is checked for its code; any other error shows the general message.
            if ((e as? ApiException)?.error?.errorCodes
                    ?.any { it == ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS } == true
            ) {
                viewState.showTitle(strings.getString(R.string.no_location_matches_address))
            } else {
                viewState.showTitle(strings.getString(R.string.address_resolve_error))
            }
        }
        setPinState(MapPinState.ERROR)
        geocodeOnIdle = false
        setPendingRequests(pendingRequests - 1)
    }

    private fun setPinState(value: MapPinState) {
        if (pinState != value) {
            pinState = value
            viewState.setPinState(pinState)
        }
    }

    private fun setPendingRequests(value: Int) {
        pendingRequests = value
        updateProgressState()
    }

    /**
     * Both controls are enabled only when the camera is not moving and no geocoder request is
     * pending. For example, with one pending request and the pin LOADING, both stay disabled until
     * the count returns to 0.
     */
    private fun updateProgressState() {
        if (pinState == MapPinState.MOVING) {
            setSearchProgressVisible(false)
            setAddressProgressVisible(false)
        } else if (pendingRequests == 0) {
            setSearchProgressVisible(true)
            setAddressProgressVisible(true)
        } else {
            setSearchProgressVisible(false)
            setAddressProgressVisible(false)
        }
    }
}
