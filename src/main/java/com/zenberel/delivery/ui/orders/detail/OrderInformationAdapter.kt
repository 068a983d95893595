/*
 * Turns the loaded order into the list of rows for the order information tab and hands them to a
 * delegation adapter, where each delegate registered in init draws one row type. The screen passes
 * orders in through setOrders and switches highlighting with setTrackAddressChanges, but neither
 * call rebuilds anything, so the rows change only on the next requestModelBuild. While tracking is
 * on, buildItems compares the loaded order with the activity's order and marks the fields and
 * address rows that differ. A main-thread handler repeats requestModelBuild every minute after
 * onViewAttached starts it, until cancelPeriodicUpdate removes it.
 */
package com.zenberel.delivery.ui.orders.detail

import android.os.Handler
import android.os.Looper
import colors.ColorProvider
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import com.zenberel.delivery.ui.orders.detail.delegates.abandonViewItemDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.addressContactAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.addressNotesAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.backPaymentAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.clientAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.clientContactAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.codAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.commissionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createPendingActionsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.denyReasonAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.editOrderAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.generalDetailsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.address.iconTextAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.informationPlateAdapterDelegates
import com.zenberel.delivery.ui.orders.detail.delegates.address.meetingAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.noInternetConnectionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.orderDetailAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.privateNoteViewItemDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.showRouteAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.spaceAdapterDelegate
import detailitems.EditOrderItem
import detailitems.GeneralDetailsItem
import detailitems.AbandonItem
import items.AddressContactItem
import items.AddressNotesItem
import items.NoInternetConnectionItem
import my.delivery.R
import orderitems.ClientItem
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonState
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter
import viewitems.PrivateNoteHighlight
import viewitems.PrivateNoteItem
import viewitems.ShowRouteItem
import viewitems.SpaceItem

/**
 * The rows of the order information tab, built from the loaded order. While address changes are
 * tracked (the order is being edited), the rows that differ from the activity's order are
 * highlighted.
 */
class OrderInformationAdapter(
    private val activity: OrderDetailsBase,
    private val colors: ColorProvider,
    private val strings: Strings,
    private var order: Order,
    private var activityOrder: Order?,
    private val country: Country,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val isStoriesEnabled: Boolean,
    private val hasRouteNavigator: Boolean,
    phoneNumberClickListener: PhoneActionListener,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val appConfigProvider: AppConfigSource,
    private val vehicleProvider: VehicleRepository,
    private val dateFormatter: DateFormatter2,
    private val codPaymentProvider: CodPaymentProvider,
    private val checkInProvider: CheckInProvider,
    private val pointsFormatProvider: PointsFormatProvider,
    private val courierProvider: CourierProvider,
    onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit,
    onAbandonPressed: (OrderAbandonState) -> Unit,
) : ListDelegationAdapter<List<ViewTypedAdapter>>() {

    /**
     * Off by default, so a new adapter highlights nothing even when activityOrder is set;
     * buildItems reads the flag again on each build.
     */
    private var trackAddressChanges = false

    /** Abandon times are shown in minutes, so the rows are rebuilt once a minute. */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run rebuilds the rows and then posts itself again, so a single post keeps the cycle
     * going until removeCallbacks takes it off the handler. Because the handler uses the main
     * looper, every rebuild and its notifyDataSetChanged run on the UI thread.
     */
    private val periodicUpdate = object : Runnable {
        override fun run() {
            requestModelBuild()
            // Posting after the rebuild makes the next rebuild come one full interval after this
            // one ends.
            handler.postDelayed(this, UPDATE_INTERVAL_MS)
        }
    }

    /**
     * Every row class that buildItems emits needs a matching delegate here, or nothing can render
     * it. The cod delegate's callback can pass a null url, and only non-null ones reach
     * onInstructionPressed, so a missing link does nothing.
     */
    init {
        delegatesManager
            .addDelegate(noInternetConnectionAdapterDelegate())
            .addDelegate(informationPlateAdapterDelegates())
            .addDelegate(generalDetailsAdapterDelegate(onInstructionPressed))
            .addDelegate(clientAdapterDelegate(phoneNumberClickListener))
            .addDelegate(clientContactAdapterDelegate(phoneNumberClickListener))
            .addDelegate(addressContactAdapterDelegate())
            .addDelegate(addressNotesAdapterDelegate())
            .addDelegate(iconTextAdapterDelegate())
            .addDelegate(meetingAdapterDelegate())
            .addDelegate(orderDetailAdapterDelegate())
            .addDelegate(showRouteAdapterDelegate())
            .addDelegate(editOrderAdapterDelegate())
            .addDelegate(privateNoteViewItemDelegate())
            .addDelegate(codAdapterDelegate(country) { name, url -> if (url != null) onInstructionPressed(name, url) })
            .addDelegate(commissionAdapterDelegate())
            .addDelegate(backPaymentAdapterDelegate())
            .addDelegate(denyReasonAdapterDelegate())
            .addDelegate(createPendingActionsAdapterDelegate())
            .addDelegate(abandonViewItemDelegate(strings, onAbandonPressed))
            .addDelegate(spaceAdapterDelegate())
        // The list starts empty, and nothing shows until the first requestModelBuild.
        items = emptyList()
    }

    /**
     * Only stores the flag. Highlights appear or disappear on the next requestModelBuild.
     */
    fun setTrackAddressChanges(track: Boolean) {
        trackAddressChanges = track
    }

    /**
     * Replaces both orders without rebuilding, so callers follow with requestModelBuild. A null
     * activityOrder turns every highlight off even while tracking is on.
     */
    fun setOrders(order: Order, activityOrder: Order?) {
        this.order = order
        this.activityOrder = activityOrder
    }

    /** Rebuilds the rows from the current order. */
    fun requestModelBuild() {
        // Swaps the whole list and redraws every row with no diffing, so an unchanged order still
        // rebinds all rows.
        items = buildItems()
        notifyDataSetChanged()
    }

    /** Asks the screen to load the order again; the new order comes back through setOrders. */
    fun requestRefresh() {
        activity.onRefresh()
    }

    fun onViewAttached() {
        // Removing first stops a second attach from queueing a second chain, which would rebuild
        // twice a minute. The first rebuild comes one interval after attach, not at once.
        handler.removeCallbacks(periodicUpdate)
        handler.postDelayed(periodicUpdate, UPDATE_INTERVAL_MS)
    }

    fun cancelPeriodicUpdate() {
        // Until this runs, the handler holds the runnable, and through it this adapter and the
        // activity, and it keeps rebuilding.
        handler.removeCallbacks(periodicUpdate)
    }

    private fun buildItems(): List<ViewTypedAdapter> {
        val order = order
        // edited is null unless tracking is on, so each comparison below, all guarded by edited,
        // yields no highlight. For example, with tracking off the general details highlight is
        // null and every address tag is null.
        val edited = activityOrder.takeIf { trackAddressChanges }
        val result = mutableListOf<ViewTypedAdapter>()

        // Connectivity is checked at build time, so the offline row appears or disappears on the
        // next rebuild, at most a minute later while periodic updates run.
        if (!InternetConnection.isConnected()) {
            result += NoInternetConnectionItem(strings.getString(R.string.no_internet), null)
        }

        // paymentInstruction is always null here and requiresCar is always false. The highlight
        // object exists only while edited is set, and it compares the remaining fields one by one.
        result += GeneralDetailsItem(
            cargoDescription = order.matter,
            matterNote = order.matterNote,
            paymentInstruction = null,
            note = order.note,
            requiresCar = false,
            requiresLifting = order.isLiftingRequared,
            cargoWeight = order.totalWeightLabel,
            highlight = edited?.let {
                // Each flag is true only when the two orders differ in that field. For example,
                // weights "10 kg" and "12 kg" mark only cargoWeight.
                GeneralDetailsItem.Highlight(
                    isActive = true,
                    cargoDescription = it.matter != order.matter,
                    matterNote = it.matterNote != order.matterNote,
                    note = it.note != order.note,
                    requiresCar = false,
                    requiresLifting = it.isLiftingRequared != order.isLiftingRequared,
                    cargoWeight = it.totalWeightLabel != order.totalWeightLabel
                )
            }
        )

        val contactPhone = order.contactPhone
        // The client row needs a main contact phone and is skipped when the customer block is
        // hidden. phones drops a null alternate number, so it holds one or two numbers, and
        // missing names become empty strings.
        if (!order.isCustomerBlockHidden && contactPhone != null) {
            result += ClientItem(
                phone = contactPhone.raw,
                name = order.publicClientName ?: "",
                phones = listOfNotNull(contactPhone, order.contactPhoneAlt),
                contactName = order.contactPerson ?: "",
                contactPhone = phoneFormatUtils.format(contactPhone)
            )
        }

        // Rows follow the order's own address order. Each address is matched to the edited order's
        // address by id, so an address that the edited order does not have gets no tags. For
        // example, address "a1" with a changed name gets tag "a1", and an unchanged one gets null.
        order.addresses.forEach { address ->
            val editedAddress = edited?.addresses?.firstOrNull { it.id == address.id }
            // activated covers ARRIVED and DEPARTURED. enabled covers every state but FINISHED, so
            // a finished point is both inactive and disabled.
            result += AddressContactItem(
                address = address.id,
                contactInfo = address.name ?: "",
                activated = address.pointState == Address.State.ARRIVED || address.pointState == Address.State.DEPARTURED,
                enabled = address.pointState != Address.State.FINISHED,
                tag = address.id.takeIf { editedAddress != null && editedAddress.name != address.name }
            )
            // The point's note and its invisible-mile instructions; the instructions' tag names the point whose
            // photo hints a tap on them opens.
            val instructions = address.invisibleMileNavigationInstructions
            // The notes row appears when either the note or the instructions has non-blank text,
            // so instructions alone still produce the row.
            if (!address.note.isNullOrBlank() || !instructions.isNullOrBlank()) {
                result += AddressNotesItem(
                    noteText = address.note,
                    noteTag = address.id.takeIf { editedAddress != null && editedAddress.note != address.note },
                    mileInstructions = instructions,
                    mileInstructionsTag = address.id.takeIf { address.hasInvisibleMileHints() },
                    activated = address.pointState == Address.State.ARRIVED || address.pointState == Address.State.DEPARTURED
                )
            }
        }

        // A route only makes sense between two or more points.
        if (hasRouteNavigator && order.addresses.size > 1) {
            result += ShowRouteItem
        }

        if (order.isEditable) {
            result += EditOrderItem(order.contactPerson ?: "")
        }

        // Either note alone makes the row appear, but the highlight compares only privateNote, so
        // a change in mibetecNote is never marked.
        if (!order.privateNote.isNullOrBlank() || !order.mibetecNote.isNullOrBlank()) {
            result += PrivateNoteItem(
                order.type,
                order.privateNote,
                order.mibetecNote,
                PrivateNoteHighlight(edited != null && edited.privateNote != order.privateNote)
            )
        }

        // Only active orders get the abandon row. A null or zero fee counts as free, and a null
        // banMinutes counts as 0, so a value of 15 marks the row banned and 0 does not.
        if (order.type == Order.Type.ACTIVE) {
            val state = order.abandonState
            val fee = state.fee
            result += AbandonItem(
                state = state,
                isFree = fee == null || fee <= 0,
                isBanned = (state.banMinutes ?: 0) > 0,
                text = order.orderRatingChangesBodyTemplate?.let { apiTemplateFormatter.format(it) }
            )
        }

        // Room under the last row for the bottom action panel
        result += SpaceItem(BOTTOM_SPACE_DP)
        // The spacer is always the last row, whatever else was added.
        return result
    }

    private companion object {
        /**
         * 60,000 ms, one minute, matching the minute precision of the abandon times.
         */
        const val UPDATE_INTERVAL_MS = 60_000L
        const val BOTTOM_SPACE_DP = 96
    }
}
