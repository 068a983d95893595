/*
 * Drives an editable goods and services tax form. It loads a report through the tax provider and
 * keeps it as an immutable Content state, together with the address, the GSTIN and any picked
 * certificate file. The whole adapter list is rebuilt on every state change. User callbacks
 * replace the state with a copied Content, touching only the spec for the edited year or appending
 * one for it. Saving writes the requisites, report and certificate in parallel, refreshes the
 * courier, then resets origin so the back-press check sees no pending edits. Most editing handlers
 * ignore calls made before the report has loaded.
 */
package com.zenberel.delivery.ui.profile.gst.form

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.CaptionItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.HeaderItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem.FileRequisiteStatus
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.RequisiteValueItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import io.reactivex.Completable
import my.delivery.R
import navigation.Router
import org.joda.time.LocalDate
import requisites.GstRequisites
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.BitmapCodec
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus
import model.gst.report.GstReport
import model.gst.report.GstReport.GstReportSpec
import java.io.File
import java.math.BigDecimal
import kotlin.properties.Delegates

class GoodsAndServicesTaxFormPresenter(
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatterContact: DateFormatterContract,
    private val provider: GoodsAndServicesTaxProvider,
    private val strings: Strings,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router
) : BaseMoxyPresenter<GoodsAndServicesTaxFormView>() {

    /**
     * In Content, origin is the report as loaded or last saved, and report is the edited copy;
     * comparing the two in onBackPressed detects unsaved spec changes.
     */
    private sealed interface State {
        data class Content(
            val origin: GstReport,
            val report: GstReport,
            val address: String,
            val gstinNumber: String,
            val registrationCertificateFile: File?,
        ) : State
        object Initial : State
        object Loading : State
        data class Failure(val t: Throwable) : State
    }

    /**
     * Every assignment, even reassigning the current object, toggles the panels and re-renders;
     * exactly one panel shows per non-Initial state, and Initial shows none of them.
     */
    private var state: State by Delegates.observable(State.Initial) { _, _, newState ->
        viewState.setFailureVisibility(newState is State.Failure)
        viewState.setListVisibility(newState is State.Content)
        viewState.setProgressVisibility(newState is State.Loading)

        renderState(newState)
    }

    /**
     * Sections come in a fixed order: address, per-year registration, GSTIN and certificate,
     * per-year income thresholds, then per-year tax return files. Each per-year section has one
     * row for every year from sinceYear to untilYear inclusive, so 2019..2021 gives three rows. A
     * year without a spec renders as unregistered, with no amount, not exceeded and no file.
     */
    private fun buildAdapterItems(
        state: State.Content
    ): List<ViewTypedAdapter> {
        val items = mutableListOf<ViewTypedAdapter>()

        items += HeaderItem(strings.getString(R.string.goods_and_services_tax_form_header))

        items += CaptionItem(
            strings.getString(R.string.goods_and_services_tax_form_caption_place_of_usual_business)
        )

        val addressRequisite =
            GstRequisites.address()
        // The last argument is false when there is no courier or the courier lacks this requisite.
        items += RequisiteValueItem(
            addressRequisite,
            strings.getString(addressRequisite.hint),
            state.address,
            courierProvider.courier?.hasRequisite(addressRequisite) ?: false
        )

        items += CaptionItem(
            strings.getString(R.string.goods_and_services_tax_form_caption_registration)
        )

        for (year in state.report.sinceYear..state.report.untilYear) {
            val period = formatPeriod(year, state.report)
            // A missing spec, or any status other than REGISTERED, gives an unregistered row.
            val isRegistered = state.report.specs.firstOrNull { it.year == year }
                ?.registrationStatus == RegistrationStatus.REGISTERED
            items += RegisteredItem(year, period, isRegistered)
        }

        items += CaptionItem(
            strings.getString(R.string.goods_and_services_tax_form_caption_certificate)
        )

        val numberRequisite =
            GstRequisites.gstinNumber()
        items += RequisiteValueItem(
            numberRequisite,
            strings.getString(numberRequisite.hint),
            state.gstinNumber,
            courierProvider.courier?.hasRequisite(numberRequisite) ?: false
        )

        val certificateRequisite =
            GstRequisites.registrationCertificate()
        items += FileRequisiteItem(
            certificateRequisite,
            strings.getString(certificateRequisite.title),
            when {
                // This branch is checked first, so the certificate shows as not required while no
                // year is registered, even if a file is pending.
                !isRegistrationComplete() ->
                    FileRequisiteStatus.NotRequired
                // The status is Missing only when the courier has no stored value and no file is
                // waiting to be saved.
                courierProvider.courier?.getRequisiteValue(GstRequisites.registrationCertificate()) == null
                        && state.registrationCertificateFile == null ->
                    FileRequisiteStatus.Missing
                else ->
                    FileRequisiteStatus.Uploaded
            }
        )

        items += CaptionItem(
            strings.getString(
                R.string.goods_and_services_tax_form_caption_annual_income_threshold
            )
        )

        for (year in state.report.sinceYear..state.report.untilYear) {
            val spec =
                state.report.specs.firstOrNull { it.year == year }
            val period = formatPeriod(year, state.report)
            // The amount is null when the spec or its amount is absent, leaving the field to show
            // the hint.
            items += ThresholdItem(
                year,
                period,
                spec?.amount?.let { currencyFormatUtils.format(it) },
                strings.getString(
                    R.string.goods_and_services_tax_form_hint_annual_income_amount
                ),
                spec?.thresholdStatus == ThresholdStatus.EXCEEDED
            )
        }

        items += CaptionItem(
            strings.getString(R.string.goods_and_services_tax_form_caption_tax_return_files)
        )

        for (year in state.report.sinceYear..state.report.untilYear) {
            val spec =
                state.report.specs.firstOrNull { it.year == year }
            val period = formatPeriod(year, state.report)
            // A row counts as having a file when either a server URL or a locally encoded copy
            // exists for that year.
            items += TaxReturnFileItem(
                year,
                period,
                spec?.incomeTaxReturnCopyUrl != null || spec?.incomeTaxReturnCopyBase64 != null
            )
        }

        return items
    }

    /**
     * Defaults to the current state. Returns true once any single year is registered, and false
     * for every non-Content state.
     */
    private fun isRegistrationComplete(state: State = this.state): Boolean =
        state is State.Content && state.report.specs.any {
            it.registrationStatus == RegistrationStatus.REGISTERED
        }

    /**
     * Public retry entry; it restarts the load from the Loading state.
     */
    fun reload() = loadTaxReport()

    private fun loadTaxReport() {
        state = State.Loading

        // The subscription is disposed before the presenter is destroyed.
        provider.loadReport().observeOnUi()
            .subscribe(
                { report ->
                    val address = courierProvider.courier?.getRequisiteValue(GstRequisites.address())
                    val number = courierProvider.courier?.getRequisiteValue(GstRequisites.gstinNumber())

                    state = State.Content(
                        report,
                        report,
                        address.orEmpty(),
                        number.orEmpty(),
                        null
                    )
                },
                { state = State.Failure(it) }
            ).disposeBeforeDestroy()
    }

    /**
     * A period runs from the since month and day of the given year to the until month and day of
     * the next year. For example, year Y pairs a since date in Y with an until date in Y + 1,
     * joined by " - ".
     */
    private fun formatPeriod(
        year: Int,
        report: GstReport
    ): String {
        val format = DateFormatter.Format.DATE_MEDIUM
        val sinceDate = LocalDate(year, report.sinceMonth, report.sinceDay)
        val untilDate = LocalDate(year + 1, report.untilMonth, report.untilDay)
        return "${dateFormatterContact.format(format, sinceDate)} - ${dateFormatterContact.format(format, untilDate)}"
    }

    /**
     * Initial and Loading draw nothing here because the delegate has already set panel visibility.
     * Every failure shows the same generic message.
     */
    private fun renderState(state: State) {
        when (state) {
            is State.Failure ->
                viewState.setFailureMessage(strings.getString(R.string.error_unknown))
            is State.Content ->
                viewState.setFormItems(buildAdapterItems(state))
            is State.Initial,
            is State.Loading -> Unit
        }
    }

    /**
     * On success the new state is built from this snapshot, not from whatever state holds at that
     * moment.
     */
    private fun save(
        state: State.Content,
        onSaveComplete: () -> Unit = {}
    ) {
        val addressCompletable =
            profileSettingsProvider.saveRequisitePairs(
                GstRequisites.address() to state.address
            )
        val gstinCompletable =
            profileSettingsProvider.saveRequisitePairs(
                GstRequisites.gstinNumber() to state.gstinNumber
            )
        val reportCompletable =
            provider.saveReport(
                state.report
            )
        // With no pending file this is an already completed Completable, so the merge does not
        // wait on it.
        val certificateCompletable =
            state.registrationCertificateFile?.let(
                { profileSettingsProvider.saveFile(GstRequisites.registrationCertificate(), it) }
            ) ?: Completable.complete()

        // The spinner is shown directly rather than by moving to Loading, so the form list stays
        // visible while saving.
        viewState.setProgressVisibility(true)

        (
            Completable.mergeArrayDelayError(
                addressCompletable,
                gstinCompletable,
                reportCompletable,
                certificateCompletable
            ).andThen(
                courierProvider.refreshCourier()
            )
        ).observeOnUi().subscribe(
            {
                viewState.setProgressVisibility(false)
                // Setting origin to the saved report and clearing the pending file makes
                // onBackPressed treat the form as unchanged.
                this.state = state.copy(
                    origin = state.report,
                    registrationCertificateFile = null
                )
                onSaveComplete()
            },
            { throwable ->
                viewState.setProgressVisibility(false)
                // Only an API error with the invalid-GSTIN parameter code gets a specific message.
                // State is left as it was, so the user can correct the form and save again.
                val code = (throwable as? ApiException)?.error?.parameterCode
                val messageRes = when (code) {
                    ApiParameterErrorCode.INVALID_GSTIN_NUMBER ->
                        R.string.error_invalid_gstin
                    else ->
                        R.string.error_unknown
                }
                viewState.showAlertDialog(strings.getString(messageRes))
            }
        ).disposeBeforeDestroy()
    }

    fun closeScreen() {
        router.close()
    }

    fun onFileRequisiteClicked(
        item: FileRequisiteItem
    ) {
        // Uses the same any-year registration check that marks the certificate as not required.
        if (isRegistrationComplete()) {
            // A help resource id of 0 is treated as no help text.
            viewState.showFileSelector(
                FileDescription.FilePicker(
                    item.requisite.help?.takeIf { it != 0 }?.let { strings.getString(it) },
                    item.requisite.supportedMimeTypes,
                    item.requisite.maxSizeBytes
                )
            )
        } else {
            viewState.showAlertDialog(
                strings.getString(R.string.goods_and_services_tax_form_registration_certificate_not_uploadable)
            )
        }
    }

    fun onFileSelected(
        fileDescription: FileDescription,
        file: File
    ) {
        // Cast to Content. A picked certificate only replaces the pending file, while a tax return
        // PDF is stored as Base64 inside that year's spec.
        val state = (state as State.Content)

        this.state = when (fileDescription) {
            is FileDescription.FilePicker ->
                state.copy(registrationCertificateFile = file)
            is FileDescription.FileUpload -> {
                val specs = state.report.specs
                val year = fileDescription.year
                // Keeps the list as is when a spec for the year exists. Otherwise it appends an
                // empty spec for that year, so the map below has an entry to fill.
                val completeSpecs = state
                    .takeIf { specs.any { it.year == year } }
                    ?.let { specs }
                    ?: specs + GstReportSpec(
                        year,
                        RegistrationStatus.UNKNOWN,
                        null,
                        ThresholdStatus.UNKNOWN,
                        null,
                        null
                    )
                // Only the spec with the matching year receives the encoded copy; all other specs
                // pass through unchanged.
                val transformedSpecs = completeSpecs.map { spec ->
                    spec.takeIf { it.year == year }
                        ?.copy(
                            incomeTaxReturnCopyBase64 = BitmapCodec.toBase64(file)
                        )
                        ?: spec
                }
                state.copy(report = state.report.copy(specs = transformedSpecs))
            }
        }
    }

    fun onRegisteredChanged(
        item: RegisteredItem,
        isRegistered: Boolean
    ) {
        // If the report has not loaded, the current state is reassigned, which still re-renders
        // through the delegate.
        state = (state as? State.Content)
            ?.let { state ->
                val registrationStatus = when {
                    isRegistered -> RegistrationStatus.REGISTERED
                    else -> RegistrationStatus.NOT_REGISTERED
                }
                // Edits the existing spec for the year, or builds a new one with unknown threshold
                // status, no amount and no files.
                val spec =
                    state.report.specs.firstOrNull { it.year == item.year }
                        ?.copy(registrationStatus = registrationStatus)
                        ?: GstReportSpec(
                            item.year,
                            registrationStatus,
                            null,
                            ThresholdStatus.UNKNOWN,
                            null,
                            null
                        )
                // Rendering looks specs up by year, so order does not matter there. The list
                // equality in onBackPressed is order-sensitive, though.
                state.copy(report = state.report.copy(specs = state.report.specs.withSpec(spec)))
            }
            ?: state
    }

    /**
     * Both save entry points save and, on success, show the confirmation and close the screen.
     * Calls made before the report loads are ignored.
     */
    fun onSaveConfirmed() {
        val state = state as? State.Content ?: return

        save(state) {
            viewState.showSavedSuccessfullyMessage(
                strings.getString(R.string.profile_change_complete)
            )
            router.close()
        }
    }

    fun onSavePressed() {
        val state = state as? State.Content ?: return

        save(state) {
            viewState.showSavedSuccessfullyMessage(
                strings.getString(R.string.profile_change_complete)
            )
            router.close()
        }
    }

    fun onTaxReturnCopyClicked(
        item: TaxReturnFileItem
    ) {
        // Only PDF files are offered, with a size limit of 10 * 1024 * 1024 = 10,485,760 bytes.
        viewState.showFileSelector(
            FileDescription.FileUpload(
                item.year,
                strings.getString(R.string.goods_and_services_tax_form_pdf_upload_help),
                listOf("application/pdf"),
                10 * 1_024 * 1_024
            )
        )
    }

    fun onBackPressed() {
        val state = state
        val currentAddress = courierProvider.courier?.getRequisiteValue(GstRequisites.address()).orEmpty()
        val currentNumber = courierProvider.courier?.getRequisiteValue(GstRequisites.gstinNumber()).orEmpty()
        // Address and GSTIN are checked against the courier's stored values rather than origin. A
        // pending certificate file also counts as unsaved.
        val isChanged = (state as? State.Content)?.let { it.origin != it.report || it.address != currentAddress || it.gstinNumber != currentNumber } == true

        // Outside Content both checks are false, so the screen closes at once.
        if (isChanged || (state as? State.Content)?.registrationCertificateFile != null) {
            viewState.showUnsavedWarning(
                strings.getString(R.string.goods_and_services_tax_form_message_save_before_close)
            )
        } else {
            closeScreen()
        }
    }

    /**
     * Runs for the first attached view: it sets the title and starts the initial load.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setScreenTitle(strings.getString(R.string.goods_and_services_tax_form_title))
        loadTaxReport()
    }

    fun onTextRequisiteChanged(
        item: RequisiteValueItem,
        value: String
    ) {
        // The requisite is matched by equality. Any other requisite throws IllegalStateException
        // from error, which is not caught here.
        state = (state as? State.Content)
            ?.let { state ->
                when (item.requisite) {
                    GstRequisites.gstinNumber() ->
                        state.copy(gstinNumber = value)
                    GstRequisites.address() ->
                        state.copy(address = value)
                    else ->
                        error("Unknown text requisite: ${item.requisite.key}")
                }
            }
            ?: state
    }

    fun onThresholdAmountChanged(
        item: ThresholdItem,
        amount: BigDecimal
    ) {
        // A newly built spec holds only the amount; registration and threshold status stay
        // unknown.
        state = (state as? State.Content)
            ?.let { state ->
                val spec =
                    state.report.specs.firstOrNull { it.year == item.year }
                        ?.copy(amount = amount)
                        ?: GstReportSpec(
                            item.year,
                            RegistrationStatus.UNKNOWN,
                            amount,
                            ThresholdStatus.UNKNOWN,
                            null,
                            null
                        )
                state.copy(report = state.report.copy(specs = state.report.specs.withSpec(spec)))
            }
            ?: state
    }

    fun onThresholdExceededChanged(
        item: ThresholdItem,
        isExceeded: Boolean
    ) {
        state = (state as? State.Content)
            ?.let { state ->
                val thresholdStatus = when {
                    isExceeded -> ThresholdStatus.EXCEEDED
                    else -> ThresholdStatus.NOT_EXCEEDED
                }
                // Follows the amount handler, but sets only the threshold status for the year.
                val spec =
                    state.report.specs.firstOrNull { it.year == item.year }
                        ?.copy(thresholdStatus = thresholdStatus)
                        ?: GstReportSpec(
                            item.year,
                            RegistrationStatus.UNKNOWN,
                            null,
                            thresholdStatus,
                            null,
                            null
                        )
                state.copy(report = state.report.copy(specs = state.report.specs.withSpec(spec)))
            }
            ?: state
    }

    /** The edited spec keeps its place in the list, and a new spec is appended. */
    private fun List<GstReportSpec>.withSpec(spec: GstReportSpec) =
        if (any { it.year == spec.year }) map { if (it.year == spec.year) spec else it } else this + spec
}
