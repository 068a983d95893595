/*
 * Runs the time slot calendar screen. On attach it requests a calendar covering four weeks before
 * and after the start of the current week. The result is kept in a State, and every assignment to
 * it re-renders the view. When slots exist the view gets eight week items; otherwise it gets a
 * loader or an empty message, chosen from the last load error. Buttons on that message lead to
 * help pages, the main screen, orders or contracts. A notification list listener, added on attach
 * and removed on detach, drives the unread badge.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import time.Clock
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import navigation.Router
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import my.delivery.R
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Weeks
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtBlockerDisplayedEvent
import ru.mibetec.model.analytics.events.DebtInstructionsOpenedEvent
import ru.mibetec.model.analytics.events.TimeSlotsTimetableOpenedEvent
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import ru.mibetec.model.region.RegionProviderContract
import timeslots.calendar.items.WeekItem
import app.abtest.AbTestProvider

class TimeslotsCalendarPresenter(
    private val contractProvider: ContractProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val timeslotsProvider: TimeslotsProviderContract,
    private val firstDayOfWeek: Int,
    private val regionProviderContract: RegionProviderContract,
    private val timeSlotCalendarProvider: TimeSlotCalendarProvider,
    private val appConfigProvider: AppConfigSource,
    private val abTestingProvider: AbTestProvider,
    private val topUpBalanceProvider: TopUpBalanceService,
    private val clock: Clock,
    private val country: Country,
    private val screenFactory: ScreenFactory,
    private val router: Router,
    private val list: NotificationsList,
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<TimeslotsCalendarView>() {

    /**
     * Limits DebtBlockerDisplayedEvent to one log per attach, even though renderState runs on
     * every state change. onDetachView resets it so the next attach can log again.
     */
    private var topUpEventSent = false
    /**
     * Sets how far the loaded range reaches on each side of the current week start. Twice this
     * value gives the number of week items, and the value itself is the index of today's week.
     */
    private val prefetchWeeks = Weeks.weeks(4)
    /**
     * Holds a zero-length range from today to today until the first load succeeds.
     */
    private val initialState = State(
        calendar = TimeSlotCalendar(
            since = clock.today(),
            until = clock.today()
        )
    )
    /**
     * ObservableState calls renderState on every assignment, even when the new State equals the
     * old one. So each copy() below redraws the screen.
     */
    private var state by ObservableState(initialState)
    /**
     * Every assignment pushes the badge visibility to the view, even when the count is unchanged.
     */
    private var unreadNotificationsCount by ObservableUnreadCount(0)

    /**
     * Only onUpdated does anything. It reads the count back from the list rather than from the
     * callback argument.
     */
    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) {
            unreadNotificationsCount = list.unreadNotificationsCount
        }

        override fun onUpdateStarted(updatable: Updatable) {
        }

        override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {
        }
    }

    override fun onAttachView(view: TimeslotsCalendarView) {
        super.onAttachView(view)

        timeslotsProvider.resetSelection()
        timeslotsProvider.clearSelection()

        // Each courier emission re-evaluates help button visibility, and the subscription is
        // disposed before detach.
        courierProvider.observeCourier().observeOnUi().subscribe {
            updateRefreshEnabled()
        }.disposeBeforeDetach()

        updateRefreshEnabled()
        contractProvider.updateWithoutNotification()
        timeSlotCalendarProvider.markScheduleViewed()
        // Seeds the badge immediately, because the listener added next only reacts to later list
        // updates.
        unreadNotificationsCount = list.unreadNotificationsCount
        list.addOnUpdateListener(updatableListener)
        // Runs last, so the flag set inside fetch renders against a view whose help button state
        // is already set.
        fetch()
    }

    /**
     * A date outside the loaded range gives a null lookup and is ignored, as is a day without
     * activity.
     */
    fun onDateSelected(date: LocalDate) {
        val day = state.calendar.days[date]
        if (day != null && day.hasActivity) {
            router.navigateTo(screenFactory.openDayDetails(date))
        }
    }

    /**
     * Clearing isFetchingCalendar matters because the pending load is disposed before detach and
     * will never reset it. Without this, the guard in fetch would skip the next attach's load. The
     * assignment also triggers renderState.
     */
    override fun onDetachView(view: TimeslotsCalendarView) {
        super.onDetachView(view)
        list.removeOnUpdateListener(updatableListener)
        state = state.copy(isFetchingCalendar = false)
        topUpEventSent = false
    }

    fun onTopUpClicked() {
        router.navigateTo(screenFactory.openTimeslotsHelp())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.logEvent(TimeSlotsTimetableOpenedEvent)
    }

    /**
     * Skips the call while a load is in flight. For example, if firstDayOfWeek is Monday and today
     * is Wednesday, weekStart is two days back. The request then spans 28 days before that Monday
     * to 28 days after it.
     */
    private fun fetch() {
        if (state.isFetchingCalendar) return
        val weekStart = getWeekStart(clock.today())
        val since = weekStart.minus(prefetchWeeks)
        val until = weekStart.plus(prefetchWeeks)

        // Renders the loader when the current calendar has no available slots; a calendar that has
        // slots stays visible.
        state = state.copy(
            isFetchingCalendar = true
        )

        timeSlotCalendarProvider.load(since, until)
            .observeOnUi()
            .subscribe(
                {
                    // A successful load clears any earlier error, which brings the help button
                    // back.
                    state = state.copy(calendar = it, isFetchingCalendar = false, lastUpdateError = null)
                },
                {
                    // An ApiException with no error codes, or any other throwable, is stored as
                    // UNKNOWN_ERROR. Otherwise the first code is kept.
                    state = state.copy(
                        isFetchingCalendar = false,
                        lastUpdateError = if (it is ApiException) {
                            it.error.errorCodes.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                        } else {
                            ApiErrorCode.UNKNOWN_ERROR
                        }
                    )
                }
            )
            .disposeBeforeDetach()
    }

    /**
     * Walks back one day at a time until the Joda day number matches firstDayOfWeek. It returns
     * anyDay unchanged if it already matches, and takes at most six steps when firstDayOfWeek is 1
     * to 7.
     */
    private fun getWeekStart(anyDay: LocalDate): LocalDate {
        var weekStart = anyDay
        while (weekStart.dayOfWeek != firstDayOfWeek) weekStart = weekStart.minusDays(1)
        return weekStart
    }

    /**
     * Whole weeks use the week resources: 14 days passes count 2. Anything else, including 10 days
     * or zero, passes the raw day count with the day resources.
     */
    private fun formatDaysLabel(days: Days): CharSequence {
        return if (days.days != 0 && days.days % 7 == 0) {
            strings.formatQuantity(
                count = days.toStandardWeeks().weeks,
                res1 = R.string.week_1,
                res24 = R.string.week_2_4,
                res50 = R.string.week_5_0
            )
        } else {
            strings.formatQuantity(
                count = days.days,
                res1 = R.string.days_1,
                res24 = R.string.days_2_4,
                res50 = R.string.days_5_0
            )
        }
    }

    /**
     * Only a specific server code counts. Null, UNKNOWN_ERROR and NETWORK_ERROR all return false.
     */
    private fun isRecoverableError(code: ApiErrorCode?): Boolean {
        return code != null && code != ApiErrorCode.UNKNOWN_ERROR && code != ApiErrorCode.NETWORK_ERROR
    }

    private fun showHelpDialog(url: String) {
        router.navigateTo(
            screenFactory.openWebPage(
                url = url,
                title = strings.getString(R.string.help_contracts_title),
                errorMessage = strings.getString(R.string.error)
            )
        )
    }

    /**
     * Updates the help button first on every call. Available slots win over both the fetching flag
     * and any stored error.
     */
    private fun renderState(state: State) {
        updateRefreshEnabled()

        if (state.calendar.hasAvailableSlots()) {
            val weeks = mutableListOf<WeekItem>()
            // Uses the same first week as the since date that fetch requests, so the items line up
            // with the loaded range.
            val initialWeekStart = getWeekStart(clock.today()).minus(prefetchWeeks)
            // This gives eight weeks. showTimeslots receives index 4, which is the week containing
            // today.
            repeat(2 * prefetchWeeks.weeks) {
                weeks.add(
                    WeekItem(
                        start = initialWeekStart.plus(Weeks.weeks(it)),
                        today = clock.today(),
                        calendar = state.calendar,
                        currencyFormatUtils = currencyFormatUtils,
                        strings = strings,
                        regionProviderContract = regionProviderContract
                    )
                )
            }
            viewState.showTimeslots(weeks, prefetchWeeks.weeks)
        } else {
            if (state.isFetchingCalendar) {
                viewState.showLoading()
            } else {
                // A null or blank URL means the help action is not offered. onEmptyMessageAction
                // relies on this when it uses !! on timeslotInstructionsUrl.
                val whatAreSlotsHelp = (appConfigProvider.serverConfig.timeslotInstructionsUrl?.isBlank() ?: true).not()
                val optHelpAction = if (whatAreSlotsHelp) TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS else null
                // The stored error picks the message. The help action is appended as the secondary
                // action in every branch.
                val message = when (state.lastUpdateError) {
                    // The cashless settings action is dropped only when the courier's status is
                    // UNAVAILABLE. A missing courier compares as null, so the action is still
                    // offered.
                    ApiErrorCode.TIME_SLOTS_UNAVAILABLE_FOR_CASH_COURIERS -> {
                        TimeslotsEmptyMessageView.Message(
                            title = null,
                            message =
                            strings.getString(R.string.timeslots_empty_only_for_cashless_msg),
                            primaryAction =
                            if (courierProvider.getCourier()?.russianSelfEmployedStatus ==
                                RussianSelfEmployedStatus.UNAVAILABLE
                            ) null else TimeslotsEmptyMessageView.Action.SETTINGS_CASHLESS,
                            secondaryAction = optHelpAction
                        )
                    }

                    // Top-up is preferred whenever the service allows it. Instruction links are
                    // the fallback, and if neither applies there is no primary action.
                    ApiErrorCode.COURIER_INSUFFICIENT_BALANCE_FOR_TIME_SLOTS -> {
                        val optAction = if (topUpBalanceProvider.isTopUpAvailable()) {
                            if (!topUpEventSent) {
                                topUpEventSent = true
                                Analytics.logEvent(DebtBlockerDisplayedEvent(
                                    TopUpEvents.Action.TOP_UP, TopUpEvents.Source.TIME_SLOTS))
                            }
                            TimeslotsEmptyMessageView.Action.TOP_UP_BALANCE
                        } else {
                            // HOW_TO_PAY is offered only with a non-blank balanceTopUpInstructionsUrl, which makes
                            // the !! in onEmptyMessageAction hold.
                            val howToPayHelp = (appConfigProvider.serverConfig.balanceTopUpInstructionsUrl?.isBlank() ?: true).not()
                            if (howToPayHelp) {
                                if (!topUpEventSent) {
                                    topUpEventSent = true
                                    Analytics.logEvent(DebtBlockerDisplayedEvent(
                                        TopUpEvents.Action.OPEN_INSTRUCTIONS, TopUpEvents.Source.TIME_SLOTS))
                                }
                                TimeslotsEmptyMessageView.Action.HOW_TO_PAY
                            } else null
                        }

                        // Uses the same balance text whichever primary action was chosen.
                        TimeslotsEmptyMessageView.Message(
                            title = null,
                            message = strings.getString(R.string.timeslots_insufficient_balance),
                            primaryAction = optAction,
                            secondaryAction = optHelpAction
                        )
                    }

                    else -> TimeslotsEmptyMessageView.Message(
                        title = strings.getString(R.string.empty_timeslots_title),
                        message =
                        strings.getFormattedString(
                            R.string.empty_timeslots_message,
                            formatDaysLabel(state.calendar.timeSlotVisibilityDaysCount)
                        ),
                        primaryAction = null,
                        secondaryAction = optHelpAction
                    )
                }
                // Only reached when there are no slots and no load is running.
                viewState.showEmptyMessage(message)
            }
        }
    }

    /**
     * Shows the help button when there is no error or only an unknown or network error. A specific
     * server code hides it.
     */
    private fun updateRefreshEnabled() {
        viewState.setHelpButtonVisible(isRecoverableError(state.lastUpdateError).not())
    }

    /**
     * Each action is handled by navigating through the router; HOW_TO_PAY also logs an analytics
     * event first.
     */
    fun onEmptyMessageAction(action: TimeslotsEmptyMessageView.Action) {
        when (action) {
            TimeslotsEmptyMessageView.Action.HOW_TO_PAY -> {
                Analytics.logEvent(DebtInstructionsOpenedEvent(TopUpEvents.Source.TIME_SLOTS))
                showHelpDialog(appConfigProvider.serverConfig.balanceTopUpInstructionsUrl!!)
            }

            // Top-up sends the user to the main screen instead of opening a dedicated payment
            // page.
            TimeslotsEmptyMessageView.Action.TOP_UP_BALANCE -> router.navigateTo(screenFactory.openMain())

            TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS -> {
                showHelpDialog(appConfigProvider.serverConfig.timeslotInstructionsUrl!!)
            }

            // RU opens orders and TR opens contracts. Any other country throws
            // IllegalStateException from error().
            TimeslotsEmptyMessageView.Action.SETTINGS_CASHLESS -> {
                router.navigateTo(
                    when (country) {
                        Country.RU -> screenFactory.openOrders()
                        Country.TR -> screenFactory.openContracts()
                        else -> error("No cashless settings in $country")
                    }
                )
            }
        }
    }

    /**
     * The calendar, the in-flight flag and the last error always change together through copy().
     * This keeps renderState working from one consistent snapshot.
     */
    private data class State(
        val calendar: TimeSlotCalendar,
        val isFetchingCalendar: Boolean = false,
        val lastUpdateError: ApiErrorCode? = null
    )

    /**
     * Inner, so afterChange can reach renderState on the presenter.
     */
    private inner class ObservableState(initialValue: State) : ObservableProperty<State>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: State, newValue: State) {
            renderState(newValue)
        }
    }

    /**
     * A positive count shows the badge, and zero or below hides it.
     */
    private inner class ObservableUnreadCount(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            viewState.showNewMessagesBadge(newValue > 0)
        }
    }
}
