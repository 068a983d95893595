/*
 * Shows the timeslot list for one date and rebuilds the whole screen whenever the list state, the
 * geo key points or the current filter changes. buildViewState merges booked, cancelled and
 * finished contracts with open slots expanded per key point. It then applies the filter and counts
 * how many matching slots the filter hides. It pushes the refresh flag, the filter chips, the
 * count text and the items to the view. Attaching the view starts the subscriptions, renders
 * cached data, shows the date title, checks the filter's country and region, and then requests a
 * refresh.
 */
package com.zenberel.delivery.ui.timeslots.list

import items.TimeslotItem
import timeslotfilter.TimeslotsFilter as FilterGroup
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListState
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import my.delivery.R
import navigation.Router
import timeslot.TimeslotSlot
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.capitalizeFirst
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsDateTimetableOpened
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartIntervalAppliedEvent
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartPointAppliedEvent
import ru.mibetec.model.analytics.events.TimeslotEvents
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.vehicle.local.VehicleType
import timeslot.payment.format.format as formatPayment
import kotlin.properties.Delegates

class TimeslotsListPresenter(
    private val date: LocalDate,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val formatter: DateFormatter2,
    private val provider: TimeslotsProviderContract,
    private val strings: Strings,
    private val knownVehicleTypes: List<VehicleType>,
    private val countryProviderContract: CountryProvider,
    private val regionProviderContract: RegionProviderContract,
    private val timeSlotListProvider: TimeSlotListProvider,
    private val screenFactory: TimeslotsListScreenFactory,
    private val router: Router
) : BaseMoxyPresenter<TimeslotsListView>() {

    /**
     * Read once at construction from getSelectedTimeslot and never updated. onFilterItemRemoved
     * copies its interval or area back when a chip is removed, while rendering always reads
     * provider.getCurrentTimeslot().
     */
    private val currentFilter: TimeslotFilter = provider.getSelectedTimeslot()
    /**
     * Starts from the provider's cached state for the date without rendering. Every later
     * assignment, even of an equal value, calls loadTimeslots, so setting state is enough to
     * redraw the list.
     */
    private var state: TimeSlotListState by Delegates.observable(timeSlotListProvider.getListState(date)) { _, _, _ ->
        loadTimeslots()
    }

    // region init
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on the first attach, so reattaching after a configuration change does not log
        // the opening again.
        Analytics.logEvent(TimeSlotsDateTimetableOpened(date))
    }

    override fun onAttachView(view: TimeslotsListView) {
        super.onAttachView(view)
        // Each emitted list state is assigned to state, and the observable delegate turns that
        // into a redraw. All three subscriptions are disposed before the view detaches.
        timeSlotListProvider.observe(date)
            .observeOnUi()
            .subscribe { state = it }
            .disposeBeforeDetach()
        // The emitted value is ignored. loadTimeslots reads provider.getCachedGeoKeyPoints()
        // instead, so this only signals that the points changed.
        provider.getGeoKeyPoints()
            .observeOnUi()
            .subscribe { loadTimeslots() }
            .disposeBeforeDetach()
        // This is the only caller that passes MANUAL, so filter analytics fired from this path are
        // attributed to a user change. Every other redraw logs PRESAVED.
        provider.observeCurrentFilter()
            .observeOnUi()
            .subscribe { loadTimeslots(TimeslotEvents.FilterApplyReason.MANUAL) }
            .disposeBeforeDetach()
        if (provider.isSelectionAvailable()) {
            view.showEmptyState()
        }
        if (!provider.getCurrentTimeslot().isUnrestricted) {
            view.hideLoading()
        }
        // Renders whatever is cached before fetch() at the end asks for fresh data. Any state the
        // provider then emits on observe(date) reaches the subscription above.
        loadTimeslots()
        showDateTitle()
        checkFilterCountry()
        fetch()
    }

    private fun showDateTitle() {
        // Builds the title from two formats of the same date: the long date without year, then the
        // weekday with its first letter capitalised. Both are joined as "day, weekday".
        val dayText: String = formatter.format(DateFormatter.Format.DATE_LONG_NO_YEAR, date)
        val monthText: String = formatter.format(DateFormatter.Format.WEEK_DAY, date).capitalizeFirst()
        viewState.showError("$dayText, $monthText")
    }

    private fun checkFilterCountry() {
        val currentSettings: TimeslotFilter = provider.getCurrentTimeslot()
        val countryDefault: Country = countryProviderContract.country
        val regionDefault: Region = regionProviderContract.getCurrentRegion()
        // A filter saved for another country or region triggers provider.reload(). The toast is
        // shown only when that filter was restricted, so an unrestricted filter changes silently.
        if (currentSettings.country != countryDefault || currentSettings.region != regionDefault) {
            provider.reload()
            if (!currentSettings.isUnrestricted) {
                viewState.showToast()
            }
        }
    }

    private fun fetch() {
        timeSlotListProvider.refresh(date)
    }
    // endregion

    // region user interaction

    fun openTimeslotCreation() {
        router.navigateTo(screenFactory.createListScreen(date))
    }

    fun resetFilter() {
        provider.unsubscribe()
    }

    fun onFilterItemRemoved(type: FilterGroup.Item) {
        // This local shadows the field of the same name. The chosen field is read through
        // this.currentFilter, so the copy starts from the live filter, and removed parts fall back
        // to the values captured at construction.
        val currentFilter: TimeslotFilter = provider.getCurrentTimeslot()
        val newFilter: TimeslotFilter = when (type) {
            is FilterGroup.Item.Interval -> {
                currentFilter.copy(interval = this.currentFilter.interval)
            }
            is FilterGroup.Item.Tag -> {
                // Drops only the tag whose code matches the removed chip. The rest go back into a
                // Set, so duplicate codes collapse.
                currentFilter.copy(tags = currentFilter.tags.filter { it != type.tag.tagCode }.toSet())
            }
            is FilterGroup.Item.Points -> {
                currentFilter.copy(area = this.currentFilter.area)
            }
        }
        // Saving the new filter is expected to reach observeCurrentFilter, which redraws with
        // reason MANUAL.
        provider.setSelectedTimeslot(newFilter)
    }

    fun onRefresh() {
        fetch()
    }

    fun openTimeslotDetails(arg: TimeslotDetailsArgs) {
        router.navigateTo(screenFactory.createDetailsScreen(arg))
    }
    // endregion

    // region creators

    // text formatting
    private fun formatShiftsCount(count: Int): String {
        // Passes three plural resources named for counts ending in 1, 2–4 and 5–0, and leaves
        // choosing among them to formatQuantity.
        return strings.formatQuantity(count, R.string.shifts_1_nominative, R.string.shifts_2_4_nominative,
            R.string.shifts_5_0_nominative)
    }

    private fun formatInterval(
        sinceDateTime: DateTime,
        untilDateTime: DateTime
    ): String {
        val start = formatter.formatTime(DateFormatter.Format.TIME, sinceDateTime)
        val end = formatter.formatTime(DateFormatter.Format.TIME, untilDateTime)
        return "$start - $end"
    }

    // payment creation
    private fun createPayment(slot: TimeslotSlot): TimeslotDetails.Payment {
        // An approximate amount that passes isPositive wins. Otherwise the slot is shown as a
        // fixed amount plus a per-minute rate, even when both of those are empty.
        return if (slot.approximateAmount.isPositive()) {
            TimeslotDetails.Payment.ApproximateAmount(
                total = slot.approximateAmount,
                isApproximateValue = true
            )
        } else {
            TimeslotDetails.Payment.FixWithPerMinute(
                amount = slot.fixAmount,
                amountPerMinute = slot.perMinuteAmount
            )
        }
    }

    // filter builders
    private fun intervalFilterItem(filter: TimeslotFilter): FilterGroup.Item.Interval? {
        // Only whether an interval is set matters. The chip text is a fixed string, not the
        // interval's times.
        return if (filter.interval != null) {
            FilterGroup.Item.Interval(strings.getString(R.string.timeslots_list_modern_filter_interval))
        } else {
            null
        }
    }

    private fun pointsFilterItem(filter: TimeslotFilter): FilterGroup.Item.Points? {
        return if (filter.area != null) {
            FilterGroup.Item.Points(strings.getString(R.string.timeslots_list_modern_filter_points))
        } else {
            null
        }
    }

    // item builders
    private fun createBookedItem(contract: ContractSummary, timeslot: TimeslotSlot): TimeslotItem {
        // NOT_REQUIRED and CONFIRMED share the booked icon and the primary_20 colour but get
        // different texts. Every other confirmation state falls to the not-confirmed icon, text
        // and warning_20.
        val iconRes = when (contract.confirmationState) {
            ContractConfirmationState.NOT_REQUIRED, ContractConfirmationState.CONFIRMED -> R.drawable.timeslots_list_modern_slot_status_ic_booked
            else -> R.drawable.timeslots_list_modern_slot_status_ic_booked_not_confirmed
        }
        val string = when (contract.confirmationState) {
            ContractConfirmationState.NOT_REQUIRED -> strings.getString(R.string.timeslots_list_modern_item_slot_status_booked)
            ContractConfirmationState.CONFIRMED -> strings.getString(R.string.timeslot_booked_confirmed_state)
            else -> strings.getString(R.string.timeslot_booked_not_confirmed_state)
        }
        val colorRes = when (contract.confirmationState) {
            ContractConfirmationState.NOT_REQUIRED, ContractConfirmationState.CONFIRMED -> R.color.primary_20
            else -> R.color.warning_20
        }
        // The payment text comes from the slot's rates, while cancelled and finished items use the
        // contract's own payment.
        val text: String? = createPayment(timeslot).formatPayment(currencyFormatUtils, strings)
        val periodText: String = formatInterval(timeslot.since, timeslot.until)

        return TimeslotItem(
            status = TimeslotItem.Badge.Status(
                icon = iconRes,
                text = string,
                bgColor = colorRes
            ),
            args = TimeslotDetailsArgs.forContract(contract.id),
            amount = text,
            interval = periodText,
            transportType = (Timeslot.TransportType.Companion::find)(timeslot.transportType, knownVehicleTypes),
            points = contract.start?.name,
            tags = provider.getTagsByCodes(timeslot.tagCodes)
        )
    }

    /**
     * Cancelled items always show the same badge. Only contract and slot data vary.
     */
    private fun createCancelledItem(contract: ContractSummary, timeslot: TimeslotSlot): TimeslotItem {
        return TimeslotItem(
            status = TimeslotItem.Badge.Status(
                icon = R.drawable.timeslots_list_modern_slot_status_ic_cancelled,
                text = strings.getString(R.string.timeslots_list_modern_item_slot_status_cancelled),
                bgColor = R.color.error_20
            ),
            args = TimeslotDetailsArgs.forContract(contract.id),
            amount = currencyFormatUtils.formatPaymentAmount(contract.payment),
            interval = formatInterval(timeslot.since, timeslot.until),
            transportType = (Timeslot.TransportType.Companion::find)(timeslot.transportType, knownVehicleTypes),
            points = contract.start?.name,
            tags = provider.getTagsByCodes(timeslot.tagCodes)
        )
    }

    private fun createPointItem(point: GeoKeyPoint, slot: TimeslotSlot): TimeslotItem {
        // No status badge is set here. Details are opened by slot id plus key point id, not by
        // contract.
        return TimeslotItem(
            amount = createPayment(slot).formatPayment(currencyFormatUtils, strings),
            interval = formatInterval(slot.since, slot.until),
            transportType = (Timeslot.TransportType.Companion::find)(slot.transportType, knownVehicleTypes),
            points = point.name,
            tags = provider.getTagsByCodes(slot.tagCodes),
            args = TimeslotDetailsArgs.forTimeslot(slot.timeSlotId, point.keyPointId)
        )
    }

    /**
     * timeslot may be null because finished contracts are matched against all slots, filtered or
     * not. In that case the transport falls back to UNDEFINED, and the interval comes from the
     * contract's own times.
     */
    private fun createFinishedItem(contract: ContractSummary, timeslot: TimeslotSlot?): TimeslotItem {
        return TimeslotItem(
            status = TimeslotItem.Badge.Status(
                icon = R.drawable.timeslots_list_modern_slot_status_ic_booked,
                text = strings.getString(R.string.timeslots_list_modern_item_slot_status_finished),
                bgColor = R.color.gray_1
            ),
            args = TimeslotDetailsArgs.forContract(contract.id),
            amount = currencyFormatUtils.formatPaymentAmount(contract.payment),
            interval = formatInterval(contract.since, contract.until),
            transportType = timeslot?.let { (Timeslot.TransportType.Companion::find)(it.transportType, knownVehicleTypes) }
                ?: Timeslot.TransportType.UNDEFINED,
            points = contract.start?.name,
            tags = emptyList()
        )
    }
    // endregion

    // region events
    private fun buildViewState(
        state: TimeSlotListState,
        points: List<GeoKeyPoint>,
        filter: TimeslotFilter,
        reason: TimeslotEvents.FilterApplyReason
    ) {
        val pairs = state.list.slots
        // Booked and cancelled contracts are shown only if their slot passes the filter. A
        // contract whose slot is filtered out or missing is dropped by mapNotNull.
        val filteredSlots = pairs.filter { filter.matchesSlot(it) }
        val bookedSlots = state.list.contracts
            .filter { it.status == ContractStatus.ACTIVE }
            .mapNotNull { contract ->
                filteredSlots.find { it.timeSlotId == contract.timeSlotId }?.let {
                    createBookedItem(contract, it)
                }
            }

        val cancelledSlots = state.list.contracts
            .filter { it.status == ContractStatus.CANCELED }
            .mapNotNull { contract ->
                filteredSlots.find { it.timeSlotId == contract.timeSlotId }?.let {
                    createCancelledItem(contract, it)
                }
            }

        // Finished contracts bypass the filter. They look up their slot among all slots and always
        // appear.
        val finishedSlots = state.list.contracts
            .filter { it.status == ContractStatus.COMPLETED }
            .map { contract ->
                createFinishedItem(contract, pairs.find { it.timeSlotId == contract.timeSlotId })
            }

        // Each available slot becomes one (point, slot) pair per key point id found in points. Ids
        // with no cached point are skipped, so an empty points list yields no open items.
        val possibleSlots = pairs
            .filter { it.isAvailable }
            .flatMap { slotPair -> slotPair.keyPointIds.mapNotNull { pointId -> points.find { it.keyPointId == pointId }?.to(slotPair) } }

        // A pair is hidden once any contract, of any status, exists for the same slot and start
        // point. This stops an open row from duplicating a booked, cancelled or finished one.
        val availableSlots = possibleSlots.filter { pair ->
            state.list.contracts.find { it.timeSlotId == pair.second.timeSlotId && it.start?.keyPointId == pair.first.keyPointId } == null
        }

        val availableItems = availableSlots
            .filter { filter.containsPoint(it.first) && filter.matchesSlot(it.second) }
            .map { createPointItem(it.first, it.second) }

        // Row order is fixed: booked, then cancelled, then finished, then open slots.
        val items = bookedSlots + cancelledSlots + finishedSlots + availableItems

        // Counted from possibleSlots, not availableSlots, so pairs that already have a contract
        // still count. For example, 10 possible pairs with 4 matching gives a count of 4, and the
        // notice says 6 are hidden.
        val countSource = possibleSlots
            .filter { filter.containsPoint(it.first) && filter.matchesSlot(it.second) }
        val countString = strings.formatPairs(
            R.string.timeslots_list_modern_count,
            "count" to formatShiftsCount(countSource.size)
        )
        val commonFilterGroup =
            (listOfNotNull(intervalFilterItem(filter), pointsFilterItem(filter)) + provider.getTagsByCodes(
                filter.tags.toList()
            ).map { FilterGroup.Item.Tag(it) })
        val activeFiltersLabel = strings.formatPairs(
            R.string.timeslots_list_modern_active_notice,
            "count" to formatShiftsCount(possibleSlots.size - countSource.size)
        )
        // Chips appear only when some filter criterion exists and it actually hides something.
        // Tags that hide nothing, giving a difference of 0, produce no group.
        val filterGroup = if (commonFilterGroup.isNotEmpty() && (possibleSlots.size - countSource.size) > 0) {
            FilterGroup(activeFiltersLabel, commonFilterGroup)
        } else {
            null
        }
        // Runs on every rebuild, so each state, point or filter update logs the active criteria
        // again.
        logFilterAnalytics(filter, reason)
        viewState.run {
            setRefreshing(state.isFetchingList)
            showTimeslots(filterGroup, countString, items)
        }
    }

    /**
     * PRESAVED marks redraws that did not come from the filter subscription. The current state,
     * cached points and live filter are read fresh on each call.
     */
    private fun loadTimeslots(reason: TimeslotEvents.FilterApplyReason = TimeslotEvents.FilterApplyReason.PRESAVED) {
        buildViewState(
            state = state,
            points = provider.getCachedGeoKeyPoints(),
            filter = provider.getCurrentTimeslot(),
            reason = reason
        )
    }

    private fun logFilterAnalytics(
        filter: TimeslotFilter,
        reason: TimeslotEvents.FilterApplyReason
    ) {
        // One event per active criterion: area and interval are each logged separately. Tags are
        // not logged.
        if (filter.area != null) {
            Analytics.logEvent(
                TimeSlotsFilterStartPointAppliedEvent(applyReason = reason)
            )
        }
        if (filter.interval != null) {
            Analytics.logEvent(
                TimeSlotsFilterStartIntervalAppliedEvent(applyReason = reason)
            )
        }
    }
    // endregion
}
