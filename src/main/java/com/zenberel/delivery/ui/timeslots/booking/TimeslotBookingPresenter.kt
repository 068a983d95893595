/*
 * Drives a screen for booking one delivery timeslot. Each attach fills the heading texts from the
 * booking's start and finish times and loads start and finish places in parallel. The user picks
 * places through showPlaces, filterPlaces and onPlaceSelected, which read the cached lists and
 * write startPlace and finishPlace. onConfirmClick checks those picks before bookTimeslot sends
 * them. A successful booking also fetches unseen onboarding into onboardingCache, which openRoute
 * shows after moving to the booked day.
 */
package com.zenberel.delivery.ui.timeslots.booking

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesQueryResult
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import my.delivery.R
import navigation.Router
import onboarding.Onboarding
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.toApiName as toKey
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotBooked
import ru.mibetec.model.analytics.events.TimeSlotKeyPointSelectedEvent

/**
 * Holds the place lists and picks for the single TimeSlotBooking it is built with; every request
 * uses that booking's id.
 */
class TimeslotBookingPresenter(
    private val timeSlotBooking: TimeSlotBooking,
    private val timeslotsProvider: TimeslotsProviderContract,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatter2,
    private val abTestingProvider: AbTestProvider,
    private val onboardingProvider: OnboardingSource,
    private val strings: Strings,
    private val screenFactory: TimeslotBookingScreenFactory,
    private val router: Router,
) : BaseMoxyPresenter<TimeslotBookingView>() {
    private var placesLoaded = false

    private val TAG = "TimeslotBookingPresenter"

    /**
     * Location key for fetchNonViewedOnboarding, built once from the booking id.
     */
    private val afterContractLocation = OnboardingDisplayLocation.AfterContract(timeSlotBooking.id)
    /**
     * Written only by preloadOnboardingCache after a booking succeeds; while it is null, openRoute
     * only navigates.
     */
    private var onboardingCache: Onboarding? = null

    /**
     * Assigned only when both place queries succeed, so showPlaces and filterPlaces throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var startPlaces: List<Place>
    /**
     * Null until it is auto-picked, matched from startKeyPointId or chosen by the user;
     * bookTimeslot reads it with !!, so onConfirmClick checks it first.
     */
    private var startPlace: Place? = null
    private lateinit var finishPlaces: List<Place>
    private var finishPlace: Place? = null

    /**
     * Never ends in error. A provider error turns into ValueBox(null) and clears the cache. An
     * empty source makes firstOrError fail, and the second onErrorResumeNext absorbs that without
     * touching the cache. ValueBox lets a null onboarding pass through RxJava, which rejects null
     * items.
     */
    private fun preloadOnboardingCache(): Completable {
        return onboardingProvider
            .fetchNonViewedOnboarding(afterContractLocation)
            .toObservable()
            .map { ValueBox(it) }
            .onErrorResumeNext(Observable.just(ValueBox(null)))
            .firstOrError()
            .doOnSuccess { onboardingCache = it.value }
            .onErrorResumeNext(Single.just(ValueBox(null)))
            .ignoreElement()
    }

    private fun handleError(e: Throwable) {
        Log.logErrorWithTag(TAG, "failure", e)
        viewState.showProgress()
    }

    private fun handlePlacesResult(
        startResult: PlacesQueryResult,
        finishResult: PlacesQueryResult
    ) {
        // Branch order matters: if both queries fail, only the start error is handled. Any
        // combination that is neither both Success nor a Failure throws IllegalStateException.
        when {
            startResult is PlacesQueryResult.Success && finishResult is PlacesQueryResult.Success -> {
                startPlaces = startResult.places
                finishPlaces = finishResult.places

                // A single start place wins. Otherwise the place whose placeId equals
                // startKeyPointId is taken, and find returning null clears an earlier pick. Only
                // when there is no key point is the previous pick kept. Example: 3 places, key
                // point matching the second, gives the second.
                startPlace = when {
                    startPlaces.size == 1 -> startPlaces[0]
                    timeSlotBooking.startKeyPointId != null -> startResult.places.find {
                        it.placeId == timeSlotBooking.startKeyPointId?.value
                    }
                    else -> startPlace
                }
                // The finish place is auto-picked only when exactly one exists; otherwise the
                // previous pick stays, even if the new list lacks it.
                finishPlace = when (finishPlaces.size) {
                    1 -> finishPlaces[0]
                    else -> finishPlace
                }

                // apply runs only on non-null picks, so the view is not cleared here, unlike in
                // restoreSelection.
                startPlace?.apply { viewState.showLocation(this) }
                finishPlace?.apply { viewState.showSelectedTimeslot(this) }

                // The loading error, with its retry, shows while either list is empty.
                if (startResult.places.isNotEmpty() && finishResult.places.isNotEmpty()) {
                    viewState.hideProgress()
                } else {
                    viewState.showProgress()
                }
            }
            startResult is PlacesQueryResult.Failure -> handleError(startResult.error)
            finishResult is PlacesQueryResult.Failure -> handleError(finishResult.error)
            else -> error("params $startResult and $finishResult can't be handled")
        }
    }

    /**
     * The empty state is shown first and hidden again only for bookings that need just a start geo
     * keypoint, so only those end hidden.
     */
    private fun updateControls() {
        viewState.showEmptyState()
        if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) {
            viewState.hideEmptyState()
        }
    }

    private fun loadPossiblePlaces() {
        val startPlacesSingle = timeslotsProvider.getPlaceDetails(timeSlotBooking.id.value, PlaceType.START)
        val finishPlacesSingle =
            timeslotsProvider.getPlaceDetails(timeSlotBooking.id.value, PlaceType.FINISH)

        // zip emits once both queries finish. A thrown error from either query goes to
        // handleError, while a Failure result goes through handlePlacesResult. The subscription is
        // registered so the presenter can dispose it.
        Single
            .zip(startPlacesSingle, finishPlacesSingle, BiFunction<PlacesQueryResult, PlacesQueryResult, Pair<PlacesQueryResult, PlacesQueryResult>> { a, b -> a to b })
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .doOnSubscribe { viewState.closeScreen() }
            .subscribe(
                { pair ->
                    handlePlacesResult(pair.first, pair.second)
                },
                { handleError(it) }
            )
            .let { addDisposable(it) }
    }

    private fun hideBookingProgress() {
        viewState.showRetry()
    }

    private fun showBookingSuccess() {
        val date = timeSlotBooking.startDateTime.toLocalDate()
        // The analytics event carries the booked day and the booking mode's name run through
        // toKey.
        Analytics.logEvent(TimeSlotBooked(date, timeSlotBooking.mode.name.toKey()))

        val formattedDate = dateFormatter.format(DateFormatter.Format.DATE_SMART, timeSlotBooking.startDateTime)
        val formattedStartTime = dateFormatter.format(DateFormatter.Format.TIME, timeSlotBooking.startDateTime)
        val formattedEndTime = dateFormatter.format(DateFormatter.Format.TIME, timeSlotBooking.finishDateTime)
        // The area line is added only for start-only bookings that have a chosen start place.
        val geoKeypointAreaName = if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) startPlace?.placeName else null

        val timeslotBookedMessage = strings.getFormattedString(
            R.string.timeslot_booking_sent_success,
            formattedDate,
            formattedStartTime,
            formattedEndTime
        )
        // Example: the booked-slot text, then a line break and the area text when an area name
        // exists; otherwise the booked-slot text alone.
        val message = buildString {
            append(timeslotBookedMessage)
            if (geoKeypointAreaName != null) {
                appendLine()
                append(
                    strings.getFormattedString(
                        R.string.geo_keypoint_around_area,
                        geoKeypointAreaName
                    )
                )
            }
        }

        viewState.showAlert(strings.getString(R.string.success), message)
    }

    /**
     * This runs on every attach, so the description, title and subtitle are rebuilt and the places
     * are requested again each time. The title reads as weekday, comma, smart date.
     */
    override fun attachView(view: TimeslotBookingView) {
        super.attachView(view)
        val title = if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) {
            strings.getString(R.string.timeslots_places_title_geo_keypoint)
        } else {
            strings.getString(R.string.timeslots_places_title)
        }
        view.showDescription(title)

        timeSlotBooking.startDateTime.let { startDate ->
            view.showTitle(
                "${dateFormatter.format(DateFormatter.Format.WEEK_DAY, startDate)}, " +
                    dateFormatter.format(DateFormatter.Format.DATE_SMART, startDate)
            )
        }

        view.showSubtitle(
            strings.getFormattedString(
                R.string.timeslot_time_short_format,
                dateFormatter.format(DateFormatter.Format.TIME, timeSlotBooking.startDateTime),
                dateFormatter.format(DateFormatter.Format.TIME, timeSlotBooking.finishDateTime)
            )
        )

        if (timeSlotBooking.isNeedOnlyStartedGeoKeypoint) {
            view.hideEmptyState()
        }

        if (!placesLoaded) {
            loadPossiblePlaces()
        }
    }

    /**
     * A start point is always required; a finish point is required only when the booking needs
     * more than the start geo keypoint.
     */
    fun onConfirmClick() {
        if (startPlace == null) {
            viewState.showToast(strings.getString(R.string.timeslots_select_start_point))
            return
        }
        if (!timeSlotBooking.isNeedOnlyStartedGeoKeypoint && finishPlace == null) {
            viewState.showToast(strings.getString(R.string.timeslots_select_end_point))
            return
        }
        bookTimeslot()
    }

    /**
     * Requires startPlace to be set, which onConfirmClick ensures. Because the onboarding preload
     * never fails, only createTimeslot errors reach the error handler. doFinally runs after
     * success, after error and on dispose.
     */
    fun bookTimeslot() {
        timeslotsProvider
            .createTimeslot(
                id = timeSlotBooking.id.value,
                startPlace = startPlace!!,
                endPlace = finishPlace
            )
            .andThen(preloadOnboardingCache())
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .doOnSubscribe { viewState.showPlaceholder() }
            .doFinally { hideBookingProgress() }
            .subscribe(
                {
                    showBookingSuccess()
                },
                { error ->
                    val errorMessage = (error as BookingException)
                        .errors
                        .mapNotNull { e -> strings.getTranslation(e.name.toKey()) }
                        .distinct()
                        .joinToString()
                        .ifBlank { null }
                        ?: strings.getString(R.string.timeslot_booking_sent_error)

                    // Each error name goes through toKey and getTranslation. Untranslated names
                    // drop out, repeats collapse and the rest are joined with ", ". An empty
                    // result falls back to the generic send-error string. Example: two errors with
                    // the same translation show it once.
                    viewState.showToast(errorMessage)
                }
            )
            .let { addDisposable(it) }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this only on the first attach, so the screen title message is sent once per
        // presenter.
        viewState.showMessage(strings.getString(R.string.timeslots_places_screen_title))
    }

    /**
     * Any cached onboarding screen is shown after navigating to the booked day's route.
     */
    fun openRoute() {
        router.navigateTo(screenFactory.createScreenForDate(timeSlotBooking.startDateTime.toLocalDate()))
        onboardingCache?.let { router.showScreen(screenFactory.createScreenForOnboarding(it)) }
    }

    /**
     * Pushes the current picks to the view, including nulls, which clears a field with no pick.
     */
    fun restoreSelection() {
        updateControls()
        viewState.showLocation(startPlace)
        viewState.showSelectedTimeslot(finishPlace)
    }

    /**
     * Overwrites the pick for the given type only; the other pick is kept.
     */
    fun onPlaceSelected(place: Place, placeType: PlaceType) {
        Analytics.logEvent(TimeSlotKeyPointSelectedEvent)
        when (placeType) {
            PlaceType.START -> {
                startPlace = place
                viewState.showLocation(place)
            }
            PlaceType.FINISH -> {
                finishPlace = place
                viewState.showSelectedTimeslot(place)
            }
        }
        updateControls()
    }

    /**
     * The match is a case-insensitive substring test, so an empty filter keeps every place; for
     * example, "par" matches "Park Street".
     */
    fun filterPlaces(filter: String, placeType: PlaceType) {
        val items = when (placeType) {
            PlaceType.START -> startPlaces
            PlaceType.FINISH -> finishPlaces
        }.filter { it.placeName.contains(filter, ignoreCase = true) }
            .map(::PlaceItem)
        viewState.showPlaces(items)
    }

    fun showPlaces(placeType: PlaceType) {
        // One-item lists are never offered, since handlePlacesResult already auto-picked that
        // place.
        if (placeType == PlaceType.START && startPlaces.size == 1) {
            updateControls()
            return
        }
        if (placeType == PlaceType.FINISH && finishPlaces.size == 1) {
            updateControls()
            return
        }

        // The view's current pick for this type is cleared with null, while startPlace and
        // finishPlace keep their values until onPlaceSelected.
        viewState.showPlaceType(placeType)
        when (placeType) {
            PlaceType.START -> {
                viewState.showLocation(null)
                startPlaces.map(::PlaceItem).let(viewState::showPlaces)
            }
            PlaceType.FINISH -> {
                viewState.showSelectedTimeslot(null)
                finishPlaces.map(::PlaceItem).let(viewState::showPlaces)
            }
        }
    }

    /**
     * Reruns both queries; the earlier picks survive under the rules in handlePlacesResult.
     */
    fun reloadPlaces() {
        loadPossiblePlaces()
    }

    fun closeScreen() {
        router.exit()
    }
}
