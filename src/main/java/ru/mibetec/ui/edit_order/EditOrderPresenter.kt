/*
 * Drives an order-editing screen: the order is loaded synchronously at construction, an editable
 * draft is built from it, and the address rows on the view are rebuilt after every edit. Each
 * handler for an address name, time, phone, removal or reload changes the draft, then starts a
 * background validation. Its result is stored and merged into the rows as localized error strings,
 * and only the latest validation subscription is kept. Submitting with changes shows an overlay;
 * confirming revalidates, and if the payment total or points differ from the order's, a message is
 * shown instead of saving, otherwise confirmPaymentChanges sends the draft. Repository errors are
 * shown as API error codes, falling back to UNKNOWN_ERROR.
 */
package ru.mibetec.ui.edit_order

import schedulers.Schedulers
import navigation.Router
import java.math.BigDecimal
import java.util.Date
import io.reactivex.disposables.Disposable
import items.AddAddressItem
import orderitems.AddressItem
import warning.WarningItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import my.delivery.R.string as StringIds
import org.joda.time.DateTime
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.isApproximatelyEqual
import ru.mibetec.model.edit_order.EditOrderRepository
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditAddressValidation
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.shared.AddressSelectionMode
import points.PointsFormatProvider

class EditOrderPresenter(
    private val orderProvider: OrderRepository,
    private val editOrderProvider: EditOrderRepository,
    private val orderId: String,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatter2,
    private val router: Router,
    private val strings: Strings,
    private val screenFactoryContract: EditOrderScreenFactory,
    private val pointsFormatProvider: PointsFormatProvider
) : BaseMoxyPresenter<EditOrderView>() {

    /**
     * blockingGet blocks the constructing thread until the order arrives; this snapshot and the
     * draft built from it stay fixed for the presenter's life.
     */
    private val order = orderProvider.getOrder(orderId).blockingGet()

    private val draft = editOrderProvider.createEditDraft(order)

    /**
     * Subscription of the latest background validation, kept so the next edit can cancel it before
     * starting another.
     */
    private var disposable: Disposable? = null

    /**
     * True while a validation is in flight; every row receives it as showProgress.
     */
    private var validating: Boolean = false

    /**
     * Latest successful validation, null until the first one completes; a failed validation leaves
     * the previous value in place.
     */
    private var validation: EditOrderValidation? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Falls back to orderId when the order has no name.
        viewState.showWarning(strings.getFormattedString(StringIds.editOrderTitle, order.orderName ?: orderId))
        buildAddressItems()
        // isDraftValid only checks for changes, so an untouched draft starts with submit disabled.
        viewState.setSubmitEnabled(isDraftValid())
    }

    fun reloadDraft() {
        // Appends a new address draft; the rows are rebuilt at once with validating set, so they
        // show progress until the result arrives.
        draft.addAddress()
        validateDraft()
        buildAddressItems()
        viewState.setSubmitEnabled(isDraftValid())
    }

    fun onSubmitClicked() {
        // With no changes there is nothing to send, so the screen just exits.
        if (draft.hasChanges()) {
            viewState.showSubmitOverlay()
        } else {
            router.exit()
        }
    }

    fun onSubmitChangesClicked() {
        // A separate validation from validateDraft; it does not touch the disposable field, so a
        // pending background validation can still finish and overwrite the stored result.
        val check = editOrderProvider
            .validateEditDraft(draft)
            .observeOn(Schedulers.ui())
            .doOnSubscribe { viewState.showSubmitProgress() }
            .doFinally { viewState.hideSubmitProgress() }
        check.subscribe({
            validation = it
            validating = false
            buildAddressItems()

            // Per-address messages reach the rows through the rebuild above; here only a generic
            // error is raised.
            if (!it.allAddressesValid) {
                viewState.showApiErrors(setOf(ApiErrorCode.UNKNOWN_ERROR))
            } else {
                // Missing amounts on the order count as zero for the comparison below.
                val oldEarnings = order.totalCost ?: BigDecimal.ZERO
                val oldPoints = order.pointsToBalance ?: BigDecimal.ZERO
                // orderChanges is asserted non-null once every address is valid.
                val newPaymentTotal = it.orderChanges!!.paymentTotal
                val newPaymentPoints = it.orderChanges!!.paymentPoints
                // For example, old total 1000 and new 1200 with zero points on both sides shows
                // submitEarningsChanged; old points 50 and new 0 shows
                // submitEarningsAndPointsChanged.
                if (!oldEarnings.isApproximatelyEqual(newPaymentTotal) || !oldPoints.isApproximatelyEqual(newPaymentPoints)) {
                    val message = if (oldPoints.isApproximatelyEqual(BigDecimal.ZERO) && newPaymentPoints.isApproximatelyEqual(BigDecimal.ZERO)) {
                        strings.getFormattedString(
                            StringIds.submitEarningsChanged,
                            currencyFormatUtils.format(oldEarnings),
                            currencyFormatUtils.format(newPaymentTotal)
                        )
                    } else {
                        strings.getFormattedString(
                            StringIds.submitEarningsAndPointsChanged,
                            currencyFormatUtils.format(oldEarnings),
                            currencyFormatUtils.format(newPaymentTotal),
                            pointsFormatProvider.formatPoints(oldPoints),
                            pointsFormatProvider.formatPoints(newPaymentPoints)
                        )
                    }
                    // Only the message is shown here; nothing is submitted on this path.
                    viewState.showErrorMessage(message)
                } else {
                    // Amounts match, so the draft is saved without asking.
                    confirmPaymentChanges()
                }
            }
        }, {// error handler
            Log.logError("Failed to check order draft", it)

            // A non-ApiException, or an ApiException without codes, is reported as UNKNOWN_ERROR.
            val apiError = (it as? ApiException)
            val errorCodes = apiError?.error?.errorCodes
                ?: setOf(ApiErrorCode.UNKNOWN_ERROR)

            viewState.showApiErrors(errorCodes)
        }).disposeBeforeDestroy()
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onCloseClicked() {
        router.exit()
    }

    fun onAddressChanged(addressDraft: EditAddressDraft, address: String) {
        val oldAddress = addressDraft.address?.name
        // Choosing the original name again clears the override, so the row falls back to the
        // order's name.
        if (oldAddress == address) {
            addressDraft.isNameModified = false
            addressDraft.name = null
        } else {
            addressDraft.isNameModified = true
            addressDraft.name = address
        }
        validateDraft()
        buildAddressItems()
        viewState.setSubmitEnabled(isDraftValid())
    }

    fun onChangeAddressClicked(addressDraftId: String) {
        // The !! throws if the id is not in the draft, so callers must pass the id of a row
        // currently shown.
        val addressDraft = draft.addressesDrafts.firstOrNull { it.addressDraftId == addressDraftId }!!
        // Prefills the picker with the edited name, then the original name, then an empty string.
        val old = addressDraft.name ?: addressDraft.address?.name ?: ""

        val screen = screenFactoryContract.createAddressPicker(
            title = strings.getString(StringIds.addressPickerTitle),
            subtitle = strings.getString(StringIds.addressPickerSubtitle),
            mode = AddressSelectionMode.TEXT_SEARCH,
            text = old
        ) { selectedAddress: String, _: GeoLocation? ->
            onAddressChanged(addressDraft, selectedAddress)
        }

        router.navigateTo(screen)
    }

    fun onChangeTimeClicked(addressDraftId: String) {
        val addressDraft = draft.addressesDrafts.firstOrNull { it.addressDraftId == addressDraftId }!!
        // Opens the picker on the edited interval if the time was changed, otherwise on the
        // original courier times.
        val time = resolveInterval(addressDraft)
        val screen = screenFactoryContract.createDateTimePicker(
            dateStart = time.first,
            dateEnd = time.second
        ) { dateStart: Date?, intervalEnd: Date ->
            onIntervalChanged(addressDraftId, dateStart, intervalEnd)
        }
        router.navigateTo(screen)
    }

    fun onContactPhoneChanged(addressDraftId: String, newContactPhone: String) {
        val addressDraft = draft.addressesDrafts.firstOrNull { it.addressDraftId == addressDraftId }!!
        val oldContactPhone = addressDraft.address?.phone?.raw ?: ""
        // Repeating the current value does nothing; the modified flag compares with the original
        // raw phone, so retyping it clears the flag while contactPhone stays set.
        if (addressDraft.contactPhone != newContactPhone) {
            addressDraft.isContactPhoneModified = oldContactPhone != newContactPhone
            addressDraft.contactPhone = newContactPhone
            // The pending validation is cancelled even for an invalid number, so a result for the
            // previous phone cannot land.
            disposable?.dispose()
            // Перепроверяем черновик только для корректного номера
            if (phoneFormatUtils.isValid(newContactPhone)) {
                validateDraft()
            }
            // Rows are not rebuilt here; they refresh only when a started validation finishes.
            viewState.setSubmitEnabled(isDraftValid())
        }
    }

    fun onIntervalChanged(addressDraftId: String, dateStart: Date?, dateEnd: Date?) {
        val addressDraft = draft.addressesDrafts.firstOrNull { it.addressDraftId == addressDraftId }!!

        val oldDateStart = addressDraft.address?.courierStartDateTime?.toDate()
        val oldDateEnd = addressDraft.address?.courierFinishDateTime?.toDate()

        // Both bounds must equal the original; picking the same start with a later end counts as
        // modified.
        if (dateStart == oldDateStart && dateEnd == oldDateEnd) {
            addressDraft.isTimeModified = false
            addressDraft.dateStart = null
            addressDraft.dateEnd = null
        } else {
            addressDraft.isTimeModified = true
            addressDraft.dateStart = dateStart
            addressDraft.dateEnd = dateEnd
        }

        validateDraft()
        buildAddressItems()
        viewState.setSubmitEnabled(isDraftValid())
    }

    fun onAddressDetailsClicked(addressDraftId: String) {
        // The draft id itself is passed to the view as the message.
        viewState.showServerMessage(addressDraftId)
    }

    fun onAddressRemoved(addressDraftId: String) {
        // After deletion, rows allow deleting only while more than two drafts remain.
        draft.deleteAddress(addressDraftId)
        validateDraft()
        buildAddressItems()
        viewState.setSubmitEnabled(isDraftValid())
    }

    private fun resolveInterval(addressDraft: EditAddressDraft): Pair<Date?, Date?> {
        val order = addressDraft.address
        // Edited dates are used as they are, including nulls, once the time is marked modified.
        return if (addressDraft.isTimeModified) {
            Pair(addressDraft.dateStart, addressDraft.dateEnd)
        } else {
            val courierStartDateTime = order?.courierStartDateTime
            val courierFinishDateTime = order?.courierFinishDateTime
            Pair(
                courierStartDateTime?.toDate(),
                courierFinishDateTime?.toDate()
            )
        }
    }

    private fun validateDraft() {
        validating = true
        // Disposing the previous subscription ensures only the latest draft's result is applied,
        // so an earlier, slower call cannot overwrite it.
        disposable?.dispose()
        disposable = editOrderProvider
            .validateEditDraft(draft)
            .observeOn(Schedulers.mainThread())
            .subscribe({
                validation = it
                validating = false
                buildAddressItems()
            }, {
                Log.logError("Edit order draft validation error", it)
                // Progress is cleared, but the last successful validation stays in use for the
                // rows.
                validating = false
                buildAddressItems()
                viewState.showApiErrors((it as? ApiException)?.error?.errorCodes ?: setOf(ApiErrorCode.UNKNOWN_ERROR))
            })
            .also { it.disposeBeforeDestroy() }
    }

    private fun formatInterval(time: Pair<Date?, Date?>): String {
        return dateFormatter.formatInterval(
            DateFormatter.IntervalFormat.FULL,
            time.first?.let { DateTime(it) },
            time.second?.let { DateTime(it) }
        )
    }

    private fun buildAddressItems() {
        // A warning row always comes first, then one row per address draft with 1-based positions,
        // then the add-address row if the order allows it.
        val addressItems = ArrayList<ViewTypedAdapter>()

        addressItems.add(WarningItem())
        draft.addressesDrafts.forEachIndexed { index, addressDraft ->
            val address = addressDraft.address

            val addressDraftId = addressDraft.addressDraftId
            // Local snapshot of the mutable property for use inside the loop.
            val validation = validation
            val addressValidation = validation?.addressesValidations?.firstOrNull {
                it.addressDraftId == addressDraftId
            }

            addressItems.add(
                AddressItem(
                    addressDraftId = addressDraftId,
                    position = index + 1,
                    address = addressDraft.name
                        ?: address?.name
                        ?: "",
                    dateTime = formatInterval(
                        resolveInterval(
                            addressDraft
                        )
                    ),
                    contactPhone = addressDraft.contactPhone
                        ?: address?.phone?.raw
                        ?: "",
                    isAddressModified = addressDraft.addressMissing || addressDraft.isChanged,
                    isAddressEditable = addressDraft.nameEditable,
                    isTimeEditable = addressDraft.timeEditable,
                    isMissing = addressDraft.addressMissing,
                    isContactPhone = addressDraft.addressAbsent
                            && addressDraft.address?.phone !is PhoneNumber.Masked,
                    isDeleteAllowed = (address?.isDeleteAllowed ?: true)
                            && draft.addressesDrafts.size > 2,
                    errors = if (addressValidation != null) {
                        // The set collapses the same error from several fields, such as REQUIRED
                        // on name and phone, into one entry; the resulting order is not fixed.
                        val errors: List<EditAddressValidation.Error> = HashSet<EditAddressValidation.Error>().apply {
                            addAll(addressValidation.dateStartErrors)
                            addAll(addressValidation.dateEndErrors)
                            addAll(addressValidation.nameErrors)
                            addAll(addressValidation.contactPhoneErrors)
                        }.toList()
                        // Maps each validation error to its localized string.
                        errors.map {
                            when (it) {
                                EditAddressValidation.Error.UNKNOWN_ERROR -> strings.getString(StringIds.errorUnknown)
                                EditAddressValidation.Error.REQUIRED -> strings.getString(StringIds.errorRequired)
                                EditAddressValidation.Error.EARLIER_THAN_PREVIOUS_POINT -> strings.getString(StringIds.errorEarlierThanPreviousPoint)
                                EditAddressValidation.Error.START_AFTER_END -> strings.getString(StringIds.errorStartAfterEnd)
                                EditAddressValidation.Error.MIN_DATE -> strings.getString(StringIds.errorMinDate)
                                EditAddressValidation.Error.INVALID_REGION -> strings.getString(StringIds.errorInvalidRegion)
                                EditAddressValidation.Error.ADDRESS_NOT_FOUND -> strings.getString(StringIds.errorAddressNotFound)
                                EditAddressValidation.Error.INVALID_PHONE -> strings.getString(StringIds.errorInvalidPhone)
                            }
                        }
                    } else emptyList(),
                    showProgress = validating
                )
            )
        }
        if (order.isAddPointAllowed) {
            addressItems.add(AddAddressItem())
        }
        viewState.setAddressItems(addressItems)
    }

    /**
     * Only the presence of changes decides; validation errors are acted on at submit time.
     */
    private fun isDraftValid(): Boolean {
        return draft.hasChanges()
    }

    fun confirmPaymentChanges() {
        // Sends the draft without revalidating; success closes the screen, failure shows the error
        // codes.
        editOrderProvider
            .submitEdit(draft)
            .observeOn(Schedulers.ui())
            .doOnSubscribe { viewState.showSubmitProgress() }
            .doFinally { viewState.hideSubmitProgress() }
            .subscribe({
                viewState.closeScreen()
            }) {
                Log.logError("Failed to save order draft", it)

                val apiError = (it as? ApiException)
                val errorCodes = apiError?.error?.errorCodes
                    ?: setOf(ApiErrorCode.UNKNOWN_ERROR)

                viewState.showApiErrors(errorCodes)
            }
            .disposeBeforeDestroy()
    }
}
