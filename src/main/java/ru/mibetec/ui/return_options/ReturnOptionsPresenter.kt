/*
 * Collects a courier's return options for a failed delivery and submits them. The checkin issue's
 * allowed fields decide which sections are set up on first attach and which values go into the
 * submit. The address and time pickers come from the screen factory and report back through
 * callbacks that update addressText, startDateTime and endDateTime, while onAmountChanged sets the
 * amount. On submit, failDelivery is called. Success finishes the navigation chain, and failure is
 * mapped either to a dialog or to per-field messages on the view.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import errors.FailDeliveryError
import faildelivery.ReturnAddress
import navigation.Router
import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime
import schedulers.Schedulers
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.shared.AddressSelectionMode
import my.delivery.R

/**
 * orderId, addressId, checkinIssue and courierLocation are passed unchanged to failDelivery. The
 * issue's allowedFields drive every choice about which fields exist.
 */
class ReturnOptionsPresenter(
    private val orderId: String,
    private val addressId: String,
    private val checkinIssue: FailDeliveryIssue,
    private val courierLocation: Location?,
    private val failedDeliveryProvider: FailDeliveryService,
    private val dateFormatter: DateFormatterContract,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val router: Router,
    private val strings: Strings,
    private val screenFactoryContract: ReturnOptionsFlow
) : BaseMoxyPresenter<ReturnOptionsView>() {

    /**
     * Null until the address picker calls back. The view and the picker receive an empty string
     * instead, but the submit sends the null as it is.
     */
    private var addressText: String? = null
    /**
     * Both bounds are set together by onTimeChanged. They are converted back to Date when the time
     * picker is reopened, so it starts from the current choice.
     */
    private var startDateTime: DateTime? = null
    private var endDateTime: DateTime? = null
    /**
     * Set by onAmountChanged and sent only when COLLECTION_AMOUNT is an allowed field.
     */
    private var collectionAmount: BigDecimal? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showErrorMessage(strings.getString(R.string.orders_return_options_issues))

        // The two checks are independent. An issue that allows a return field and also
        // COLLECTION_AMOUNT runs both first branches, and an issue that allows neither runs both
        // else branches.
        if (hasReturnFields()) {
            viewState.hideAddressAndTimeSection()
            viewState.showDeliveryAddress(strings.getString(R.string.return_option_address))
            viewState.showFee(strings.getString(R.string.return_option_fee))
            viewState.showTime(strings.getString(R.string.return_option_time))
            // The fields are still null at first attach, so the address shows as empty and the
            // interval is formatted from two null bounds.
            updateAddressView()
            // showDate is the slot that receives address validation messages after a failed
            // submit. Passing null here starts it empty.
            viewState.showDate(null)
            updateTimeView()
            // showNote is the slot for return time validation messages, and null starts it empty.
            viewState.showNote(null)
        } else {
            viewState.showAddressAndTimeSection()
        }
        if (hasCollectionAmount()) {
            viewState.hideTakingSection()
            viewState.showHint(strings.getString(R.string.return_option_hint))
            viewState.showDeadline(strings.getString(R.string.return_option_deadline))
            viewState.showPrice(currencyFormatUtils)
            updateAmountView()
            // showPickupAddress is the slot for collection amount validation messages, and null
            // starts it empty.
            viewState.showPickupAddress(null)
        } else {
            viewState.showTakingSection()
        }
        viewState.showTimeInterval(strings.getString(R.string.orders_return_options_issues))
    }

    /**
     * Maps each error code to text and joins the non-blank results with ", ". The generic message
     * is used only when every code maps to nothing. For example, [REQUIRED, CANNOT_BE_PAST] in the
     * time group gives two messages joined by a comma. [REQUIRED, an unmapped code] gives just the
     * REQUIRED text. A list of only unmapped codes gives the default alert message.
     */
    private fun formatErrorMessages(
        errors: List<ApiParameterErrorCode>,
        transform: (ApiParameterErrorCode) -> CharSequence?
    ): CharSequence {
        val messagesList = mutableListOf<CharSequence>()
        var hasMessagesWithoutDescription = false
        for (error in errors) {
            val errorMessage = transform(error)
            // A blank result counts the same as null: it adds nothing to the list and only sets
            // the flag.
            if (errorMessage.isNullOrBlank()) {
                if (!hasMessagesWithoutDescription) hasMessagesWithoutDescription = true
            } else {
                messagesList.add(errorMessage)
            }
        }
        // Only codes without a description: show the generic message instead
        if (hasMessagesWithoutDescription && messagesList.isEmpty()) {
            messagesList.add(strings.getString(R.string.alert_default_message))
        }
        // An empty errors list gives an empty string. Callers avoid that case by checking
        // isNotEmpty first.
        return messagesList.joinToString(separator = ", ")
    }

    /**
     * Any one of the three return fields is enough. The same check is used at attach and at
     * submit, so the submitted shape matches the sections that were set up.
     */
    private fun hasReturnFields() =
        checkinIssue.allowedFields.contains(ReturnAddressAllowedField.RETURN_ADDRESS) ||
            checkinIssue.allowedFields.contains(ReturnAddressAllowedField.RETURN_START_DATETIME) ||
            checkinIssue.allowedFields.contains(ReturnAddressAllowedField.RETURN_FINISH_DATETIME)

    private fun hasCollectionAmount() =
        checkinIssue.allowedFields.contains(ReturnAddressAllowedField.COLLECTION_AMOUNT)

    fun onBackClicked() {
        router.exit()
    }

    /**
     * Opens the text-search address picker, prefilled with the current address or an empty string.
     * The picker's choice comes back through onAddressChanged.
     */
    fun onChangeAddressClicked() = router.navigateTo(
        screenFactoryContract.createAddressSelectionScreen(
            title = strings.getString(R.string.return_option_address_title),
            hint = strings.getString(R.string.return_option_address_hint),
            addressSelectionMode = AddressSelectionMode.TEXT_SEARCH,
            address = addressText ?: "",
            addressSelected = ::onAddressChanged
        )
    )

    /**
     * Keeps only the picked text, refreshes the shown address and clears the address error slot,
     * so an old validation message does not stay next to a new address.
     */
    private fun onAddressChanged(address: String, location: GeoLocation?) {
        addressText = address
        updateAddressView()
        viewState.showDate(null)
    }

    private fun updateAddressView() {
        viewState.showReturnAddress(addressText ?: "")
    }

    private fun updateAmountView() {
        // A null amount is shown as an empty string. Otherwise the currency formatter's output is
        // shown.
        viewState.showToast(collectionAmount?.let { currencyFormatUtils.format(it) } ?: "")
    }

    /**
     * Joda bounds are converted to Date for the picker; a null bound stays null. The picker's
     * result comes back into onTimeChanged.
     */
    fun onChangeTimeClicked() =
        router.navigateTo(
            screenFactoryContract.createTimeSelectionScreen(
                startDateTime?.toDate(),
                endDateTime?.toDate()
            ) { start, end ->
                onTimeChanged(start, end)
            }
        )

    private fun updateTimeView() {
        viewState.showAddress(
            dateFormatter.formatInterval(
                DateFormatter.IntervalFormat.FULL,
                startDateTime,
                endDateTime
            )
        )
    }

    /**
     * Joda's DateTime constructor treats a null argument as the current instant. So a null start
     * becomes "now", not null, once it is stored.
     */
    fun onTimeChanged(from: Date?, end: Date) {
        startDateTime = DateTime(from)
        endDateTime = DateTime(end)
        updateTimeView()
        // Clears the time error slot after a new interval is chosen.
        viewState.showNote(null)
    }

    fun onAmountChanged(amount: BigDecimal) {
        collectionAmount = amount
        // Clears the amount error slot. The new amount is not shown here.
        viewState.showPickupAddress(null)
    }

    /**
     * Only the Offline and ServerUnavailable errors close the flow with finishChain. Every other
     * error leaves the user on this screen.
     */
    fun handleSubmitError(error: FailDeliveryError) {
        if (error == FailDeliveryError.Offline ||
            error == FailDeliveryError.ServerUnavailable
        ) {
            router.finishChain()
        }
    }

    fun onSubmitClicked() {
        // The return address is built only when a return field is allowed. Its parts can still be
        // null if the user never opened the pickers, and the server's field validation reports
        // that case.
        val returnAddress = if (hasReturnFields()) {
            ReturnAddress(
                pointAddress = addressText,
                startDatetime = startDateTime,
                finishDatetime = endDateTime
            )
        } else {
            null
        }
        // This local shadows the field. It drops the amount when the issue does not allow
        // COLLECTION_AMOUNT, even if one was entered.
        val collectionAmount = if (hasCollectionAmount()) collectionAmount else null
        submitDeliveryReturn(checkinIssue, returnAddress, collectionAmount)
    }

    private fun submitDeliveryReturn(
        checkinIssue: FailDeliveryIssue,
        returnAddress: ReturnAddress?,
        amount: BigDecimal?
    ) {
        // The results are observed on the main thread, so every view call in the callbacks below
        // runs there. doOnSubscribe and doFinally bracket the request with the input-state calls.
        // The transformer receives the show and hide callbacks for the submit progress. On success
        // the whole chain is closed.
        failedDeliveryProvider.failDelivery(
            orderId = orderId,
            addressId = addressId,
            checkinIssue = checkinIssue,
            courierLocation = courierLocation,
            returnAddress = returnAddress,
            taking = amount
        )
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { viewState.unlockInput() }
            .doFinally { viewState.lockInput() }
            .compose(
                DelayedProgressCompletableTransformer(
                    hideProgress = {
                        viewState.hideSubmitButton()
                        viewState.hideSubmitProgress()
                    },
                    showProgress = {
                        viewState.showSubmitButton()
                        viewState.showSubmitProgress()
                    }
                )
            ).subscribe(
                { router.finishChain() },
                {
                    // Any throwable that is not a FailDeliveryException, or that has no error
                    // attached, is treated as Unknown. This way every failure reaches one of the
                    // branches below.
                    val actualError =
                        (it as? FailDeliveryException)?.error ?: FailDeliveryError.Unknown
                    val actualTitle = strings.getString(R.string.orders_return_alert_title)

                    // The when has no else branch. A FailDeliveryError that is none of these four
                    // cases shows nothing.
                    when {
                        actualError == FailDeliveryError.Unknown -> {
                            viewState.showDialog(
                                error = actualError,
                                title = actualTitle,
                                message = strings.getString(R.string.alert_default_message)
                            )
                        }
                        actualError == FailDeliveryError.Offline -> {
                            viewState.showDialog(
                                error = actualError,
                                title = actualTitle,
                                message = strings.getString(R.string.alert_offline_message)
                            )
                        }
                        actualError == FailDeliveryError.ServerUnavailable -> {
                            viewState.showDialog(
                                error = actualError,
                                title = actualTitle,
                                message = strings.getString(R.string.alert_server_unavailable)
                            )
                        }
                        // The address, time and amount groups are checked independently. One
                        // response can fill several error slots at once, and a group with no entry
                        // in fieldErrors is skipped.
                        actualError is FailDeliveryError.InvalidParameters -> {
                            // For example, [ADDRESS_NOT_FOUND, INVALID_REGION] gives the
                            // bad-address text twice, joined by a comma. The mapping does not
                            // remove duplicates.
                            actualError.fieldErrors[ReturnAddressAllowedField.RETURN_ADDRESS]
                                ?.let { errors ->
                                    if (errors.isNotEmpty()) {
                                        // return address
                                        viewState.showDate(
                                            formatErrorMessages(errors) {
                                                when (it) {
                                                    ApiParameterErrorCode.REQUIRED ->
                                                        strings.getString(R.string.wizard_error_missing_address)
                                                    ApiParameterErrorCode.INVALID_REGION,
                                                    ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                                                    ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND ->
                                                        strings.getString(R.string.order_error_bad_address)
                                                    ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS,
                                                    ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT,
                                                    ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                                                    ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE ->
                                                        strings.getString(R.string.order_error_point_outside_metro_area)
                                                    else -> null
                                                }
                                            }
                                        )
                                    }
                                }
                            // The start and finish error lists are merged into one message for the
                            // single time slot. A missing key is dropped by filterNotNull before
                            // flatten.
                            listOf(
                                actualError.fieldErrors[ReturnAddressAllowedField.RETURN_START_DATETIME],
                                actualError.fieldErrors[ReturnAddressAllowedField.RETURN_FINISH_DATETIME]
                            )
                                .filterNotNull()
                                .flatten()
                                .let { errors ->
                                    if (errors.isNotEmpty()) {
                                        // return time
                                        viewState.showNote(
                                            formatErrorMessages(errors) {
                                                when (it) {
                                                    ApiParameterErrorCode.REQUIRED ->
                                                        strings.getString(R.string.wizard_error_missing_address)
                                                    ApiParameterErrorCode.GEO_ROUTE_MIN_DATE ->
                                                        strings.getString(R.string.order_geocoder_route_min_date)
                                                    ApiParameterErrorCode.CANNOT_BE_PAST ->
                                                        strings.getString(R.string.order_error_address_must_be_future)
                                                    ApiParameterErrorCode.EARLIER_THAN_PREVIOUS_POINT ->
                                                        strings.getString(R.string.make_order_error_pickup_before_delivery)
                                                    else -> null
                                                }
                                            }
                                        )
                                    }
                                }
                            // MIN_VALUE and MAX_VALUE each map to their own text, REQUIRED maps to
                            // the missing-value text, and any other code counts as having no
                            // description.
                            actualError.fieldErrors[ReturnAddressAllowedField.COLLECTION_AMOUNT]
                                ?.let { errors ->
                                    if (errors.isNotEmpty()) {
                                        // collection amount
                                        viewState.showPickupAddress(
                                            formatErrorMessages(errors) {
                                                when (it) {
                                                    ApiParameterErrorCode.REQUIRED ->
                                                        strings.getString(R.string.wizard_error_missing_address)
                                                    ApiParameterErrorCode.MIN_VALUE ->
                                                        strings.getString(R.string.order_deal_min)
                                                    ApiParameterErrorCode.MAX_VALUE ->
                                                        strings.getString(R.string.order_deal_max)
                                                    else -> null
                                                }
                                            }
                                        )
                                    }
                                }
                        }
                    }
                }
            ).also { it.disposeBeforeDestroy() }
    }
}
