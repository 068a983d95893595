/*
 * Shows a courier's identity card: info rows about the courier, a face photo, and a list of
 * quarantine documents the courier can download, open or upload. Courier data is read once in
 * onStart and then streamed from the courier provider into an observable property whose setter
 * re-renders the whole screen. Uploading has two steps: pickFileForDocument stores the target in
 * pendingDocument and opens the picker, and onFileSelected later uses and clears it. PDFs upload
 * as they are, while images are first drawn into a one-page PDF in the cache directory. Downloads
 * go through prepareDocument, which runs one at a time and falls back to a stored local copy.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.QuarantineDividerBinding
import app.ui.binding.QuarantineFragmentBinding
import app.ui.binding.QuarantineItemInformationBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsSource
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.utils.BitmapLoader
import com.squareup.picasso.Picasso
import com.zenberel.utils.PicassoIconStyle
import com.zenberel.utils.PicassoProvider
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import io.reactivex.disposables.Disposable
import my.delivery.R
import org.json.JSONObject
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.alerts.showSingleChoiceDialog
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.FragmentViewBindings
import ru.mibetec.base.utils.FileHelper
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.screens.ProfileIdCard
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Quarantine
import ru.mibetec.model.region.RegionProviderContract
import java.io.File
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Courier ID card screen with the quarantine documents.
 */
class QuarantineFragment : BaseFragment(), OnFileSelectedListener {

    companion object {

        /**
         * Offered to the picker only when the client config allows any file type; otherwise
         * pickFileForDocument limits the choice to PDF.
         */
        private val allowedMimeTypes = listOf("image/jpeg", "image/jpg", "image/png", "application/pdf")

        fun newInstance() = QuarantineFragment()
    }

    /**
     * Created on the first face photo load in renderCourier and reused for later loads; shut down
     * and cleared in onDestroy.
     */
    private var picasso: Picasso? = null

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var regionProvider: RegionProviderContract

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var phoneUtils: PhoneFormatUtils

    @Inject
    lateinit var translations: Translations

    @Inject
    lateinit var appConfigProviderContract: AppConfigSource

    @Inject
    lateinit var courierProvider: CourierProvider

    @Inject
    lateinit var quarantineDocumentsProvider: QuarantineDocumentsSource

    override val screen: Screen
        get() = ProfileIdCard

    /**
     * Document chosen for upload while the picker is open. It survives recreation as JSON under
     * "args.document" in the saved state, and onFileSelected clears it once a file arrives.
     */
    private var pendingDocument: Quarantine.Document.Local? = null

    /**
     * Non-null only while a download runs; prepareDocument uses it as a one-at-a-time guard, and
     * doFinally resets it after success, error or disposal.
     */
    private var downloadDisposable: Disposable? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; first use happens
     * during rendering.
     */
    private val strings: Strings by lazy {
        AndroidStringsFactory.create(requireContext(), language, translations)
    }

    private val binding by FragmentViewBindings.viewBinding(this, QuarantineFragmentBinding::inflate)

    /**
     * Each assignment re-renders the screen. Nothing happens when no view exists yet or when the
     * new value is null, so a null keeps the last rendered courier on screen.
     */
    private var courierWithRelations: CourierWithRelations? by Delegates.observable<CourierWithRelations?>(null) { _, _, newValue ->
        if (view == null) return@observable
        newValue ?: return@observable

        renderCourier(newValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    /**
     * Picasso is kept until destroy, not stop, so stop/start cycles reuse the same instance.
     */
    override fun onDestroy() {
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.profile_sections_id)

        // The as? cast turns a restored document that is not Local into null, so only uploadable
        // local documents can resume a pending upload.
        pendingDocument = savedInstanceState?.getString("args.document")
                ?.let { Quarantine.Document.fromJson(JSONObject(it)) } as? Quarantine.Document.Local
    }

    override fun onStart() {
        super.onStart()
        // The current courier is set synchronously so the screen is filled before the stream
        // emits; the subscription is disposed before onStop.
        courierWithRelations = courierProvider.getCourier3()

        courierProvider.observeCourier().observeOnUi()
                .subscribe { courierWithRelations = it.value }
                .disposeBeforeStop()
    }

    override fun onStop() {
        super.onStop()
        // Disposing also runs the download's doFinally, which resets downloadDisposable so a new
        // download can start after the next onStart.
        downloadDisposable?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes null when nothing is pending, which the restore in onViewCreated reads back as no
        // document.
        outState.putString("args.document", pendingDocument?.toJson()?.toString())
    }

    override fun onFileSelected(file: File) {
        // A file that arrives with no pending document, for example after an upload already
        // consumed it, is ignored.
        val doc = pendingDocument ?: return

        val completable = when {
            // Only a lowercase "pdf" extension takes the direct path; every other file is loaded
            // as a bitmap and converted.
            file.extension == "pdf" -> uploadPdf(doc, file)
            else -> {
                // The conversion runs on the computation scheduler and writes doc.fileName into
                // the cache dir. That temporary PDF is deleted only after a successful upload.
                io.reactivex.Single.fromCallable { renderPdfFromImage(doc, requireContext().cacheDir, file) }
                        .subscribeOn(schedulers.Schedulers.computation())
                        .flatMapCompletable { uploadPdf(doc, it) }
                        .doOnComplete { File(requireContext().cacheDir, doc.fileName).delete() }
            }
        }

        // The dialog is dismissed in doFinally, so it closes on success, on error and when the
        // upload is disposed before stop.
        val dialog = DProgressDialog.show(requireContext())

        // Cleared before subscribing, so a later picker result cannot start a second upload for
        // the same document.
        pendingDocument = null

        completable.observeOn(schedulers.Schedulers.mainThread())
                .doFinally { dialog.dismiss() }
                .subscribe(
                        { showAlertDialogWithCallbacks(message = getString(R.string.profile_upload_complete)) },
                        { e ->
                            showAlertDialogWithCallbacks(message = getString(R.string.upload_photo_failure))
                            // The user sees a generic failure message; the cause goes only to the
                            // log together with the document.
                            Log.logErrorWithTag("QuarantineFragment", "upload of $doc failed", e)
                        }
                )
                .disposeBeforeStop()
    }

    override fun onFilePickerError(error: FilePickerError) {
        // Picker errors are ignored
    }

    // region courier data view

    private fun renderCourier(courier: CourierWithRelations) {

        // For Russia the name is built from first, middle and last name, skipping null parts;
        // other countries use fullName directly.
        binding.courierName.text = when (country) {
            Country.RU -> {
                listOfNotNull(courier.firstName, courier.middleName, courier.lastName)
                        .joinToString(separator = " ")
            }
            else -> {
                courier.fullName
            }
        }

        // Rows are cleared first because this runs on every courier update and would otherwise add
        // duplicates.
        binding.informationBlocks.removeAllViews()
        binding.informationBlocks.addView(createInfoRow(strings.getString(R.string.quarantine_id), "ID-${courier.id}"))
        binding.informationBlocks.addView(createInfoRow(strings.getString(R.string.quarantine_city), regionProvider.getCurrentRegion().name))
        val phoneText = phoneUtils.format(courier.phone)
        // The phone row is always added, with an empty value when the formatter returns null.
        binding.informationBlocks.addView(createInfoRow(strings.getString(R.string.quarantine_phone), phoneText ?: ""))

        val passportTitle = strings.getString(R.string.quarantine_passport_number)
        var passportValue = courier.passportNumber
        // The passport row appears only when both the translated title and the number are
        // non-blank. A 10-character number is split after four characters, so "1234567890" becomes
        // "1234 567890".
        if (passportTitle.isNotBlank() && !passportValue.isNullOrBlank()) {
            if (passportValue.length == 10) {
                passportValue = passportValue.substring(0, 4) + " " + passportValue.substring(4)
            }
            binding.informationBlocks.addView(createInfoRow(passportTitle, passportValue))
        }

        // The service phone row is shown only when its translated value is non-blank.
        val servicePhoneValue = strings.getString(R.string.quarantine_service_phone_value)
        if (servicePhoneValue.isNotBlank()) {
            binding.informationBlocks.addView(createInfoRow(strings.getString(R.string.quarantine_service_phone), servicePhoneValue))
        }

        // The email value is read from plain Android resources, not the translated strings, and
        // its row is skipped when blank.
        val serviceEmail = requireContext().getString(R.string.quarantine_service_email_value)
        if (serviceEmail.isNotBlank()) {
            binding.informationBlocks.addView(createInfoRow(strings.getString(R.string.quarantine_service_email), serviceEmail))
        }

        // Without a face photo URL the image view keeps whatever it showed before.
        courier.getPhotoUrl(Photo.Type.FACE)?.let {
            (picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it })
                    .load(Uri.parse(it))
                    .transform(PicassoIconStyle())
                    .into(binding.face)
        }

        // The server description takes precedence; the built-in explanation is used only when
        // there is no quarantine or no description.
        binding.quarantineDescription.text = courier.quarantine?.description
                ?: requireContext().getString(R.string.quarantine_explanation)

        // A courier without quarantine data gets an empty document list, which leaves the
        // container empty.
        renderDocuments(courier.quarantine?.documents.orEmpty())
    }

    /**
     * What a tap on a document row does: start an upload right away or open the action menu.
     */
    private sealed class DocumentViewAction {
        data class UploadDocument(val document: Quarantine.Document.Local) : DocumentViewAction()
        data class ShowContextualMenu(val document: Quarantine.Document) : DocumentViewAction()
    }

    /**
     * One menu entry, with its title, icon and text color. Entries default to the primary text
     * color, and Cancel uses the error color.
     */
    private sealed class ContextualButton(
        val titleRes: Int,
        val imageRes: Int = 0,
        val colorRes: Int = R.color.text_primary,
    ) {
        object DownloadButton : ContextualButton(
                R.string.quarantine_document_action_download,
                R.drawable.ic_quarantine_download,
        )

        object ShowButton : ContextualButton(
                R.string.quarantine_document_action_show,
                R.drawable.ic_quarantine_open,
        )

        data class Upload(val document: Quarantine.Document.Local) : ContextualButton(
                R.string.quarantine_document_action_upload_again,
                R.drawable.ic_quarantine_upload,
        )

        object CancelButton : ContextualButton(
                R.string.cancel,
                R.drawable.ic_shape_stub,
                R.color.error
        )
    }

    /**
     * Every document row is followed by a divider, including the last one.
     */
    private fun renderDocuments(documents: List<Quarantine.Document>) {
        binding.documentsContainer.removeAllViews()

        documents.forEach { document ->
            val docViewAction = when (document) {
                is Quarantine.Document.Remote -> DocumentViewAction.ShowContextualMenu(document)
                is Quarantine.Document.Local -> when (courierWithRelations?.getLocalCopy(document)) {
                    // A null result also covers a missing courier, so in that case local documents
                    // show the upload style.
                    null -> DocumentViewAction.UploadDocument(document)
                    else -> DocumentViewAction.ShowContextualMenu(document)
                }
            }

            val style = when (docViewAction) {
                is DocumentViewAction.UploadDocument -> {
                    QuarantineInfoView.Style.Text(
                            R.drawable.ic_quarantine_upload_shaped,
                            strings.getString(R.string.quarantine_document_action_upload)
                    )
                }

                is DocumentViewAction.ShowContextualMenu -> {
                    QuarantineInfoView.Style.Icon(R.drawable.ic_more)
                }
            }
            val view = QuarantineInfoView(requireContext(), document.title, style)
            view.setOnClickListener {
                onDocumentAction(docViewAction)
            }
            binding.documentsContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val divider = QuarantineDividerBinding.inflate(LayoutInflater.from(context), binding.documentsContainer, false)
            binding.documentsContainer.addView(
                    divider.root,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun onDocumentAction(action: DocumentViewAction) {
        when (action) {
            is DocumentViewAction.UploadDocument -> pickFileForDocument(action.document)
            is DocumentViewAction.ShowContextualMenu -> {
                // The entries depend on whether the courier can still upload this document.
                val buttons = action.document.buttons()
                showDocumentContextMenu(action.document, buttons)
            }
        }
    }

    /**
     * An Upload entry is added at the top only for Local documents the courier reports as
     * uploadable; every other document gets Download, Show and Cancel.
     */
    private fun Quarantine.Document.buttons(): List<ContextualButton> {
        // If given document can be uploaded, we will show the `upload another file` button
        if (this is Quarantine.Document.Local && courierWithRelations?.isUploadable(this) == true) {
            return listOf(
                    ContextualButton.Upload(document = this),
                    ContextualButton.DownloadButton,
                    ContextualButton.ShowButton,
                    ContextualButton.CancelButton
            )
        }

        return listOf(
                ContextualButton.DownloadButton,
                ContextualButton.ShowButton,
                ContextualButton.CancelButton
        )
    }

    private fun showDocumentContextMenu(
            document: Quarantine.Document, buttons: List<ContextualButton>
    ) {
        // Items are mapped from buttons in the same order, so the selected index maps straight
        // back to buttons[which].
        showSingleChoiceDialog(
                style = AlertStyle.BOTTOM_SHEET_DIALOG,
                title = document.title,
                items = buttons.map { button -> button.toMenuButton() },
                onItemSelected = { which -> onContextualButtonPressed(document, buttons[which]) }
        )
    }

    private fun onContextualButtonPressed(
            document: Quarantine.Document, button: ContextualButton
    ) {
        // Download opens DownloadDocumentFragment in the child fragment manager on the back stack,
        // and Show passes the file to FileHelper. Both first fetch the file through
        // prepareDocument.
        when (button) {
            is ContextualButton.CancelButton -> Unit
            is ContextualButton.DownloadButton -> prepareDocument(document) { file ->
                childFragmentManager.beginTransaction()
                        .add(R.id.quarantineFragmentRoot, DownloadDocumentFragment.newInstance(file))
                        .addToBackStack(null)
                        .commit()
            }

            is ContextualButton.ShowButton -> prepareDocument(document) { file ->
                FileHelper.openFile(requireContext(), file)
            }

            is ContextualButton.Upload -> pickFileForDocument(button.document)
        }

    }

    private fun ContextualButton.toMenuButton(): SingleChoiceLayout.ChoiceItem {
        // Cancel is drawn without the oval background that the other entries get.
        val buttonBackground = when (this) {
            is ContextualButton.CancelButton -> 0
            else -> R.drawable.bg_shape_oval
        }
        return SingleChoiceLayout.ChoiceItem(
                imageRes,
                buttonBackground,
                StringValue.Raw(strings.getString(titleRes)),
                colorRes
        )
    }

    private fun pickFileForDocument(document: Quarantine.Document.Local) {
        // Returns silently when no courier is loaded or the document is not uploadable, leaving
        // pendingDocument unchanged.
        val courier = courierWithRelations ?: return

        if (!courier.isUploadable(document)) return

        pendingDocument = document

        // This local list shadows the companion list of the same name, which it picks when the
        // config allows any type.
        val allowedMimeTypes = when {
            appConfigProviderContract.getClientConfig().allowsAnyFileType() -> allowedMimeTypes
            else -> listOf("application/pdf")
        }

        FilePickerUtils.pickFile(
                fragment = this,
                fileTypes = allowedMimeTypes,
        )
    }

    private fun prepareDocument(document: Quarantine.Document, onReady: (File) -> Unit) {
        // Only one download at a time
        if (downloadDisposable != null) return

        // Results are moved to the main thread before the progress transformer, so onReady and the
        // error dialog run on the UI thread.
        downloadDisposable = quarantineDocumentsProvider.downloadDocument(document)
                .observeOn(schedulers.Schedulers.mainThread())
                .compose(DelayedProgressSingleDialogTransformer<File>(requireContext()))
                .doFinally { downloadDisposable = null }
                .subscribe(
                        { file -> onReady(file) },
                        { e ->
                            // Fall back to a previously stored copy of the document
                            val file = quarantineDocumentsProvider.getLocalFile(document)
                            // The fallback copy counts only if it exists and is non-empty;
                            // otherwise the download error is shown.
                            if (file.exists() && file.length() > 0L) {
                                onReady(file)
                            } else {
                                onDocumentDownloadError(e)
                            }
                        }
                )
    }
    // endregion

    // region file upload docrequisite

    private fun uploadPdf(doc: Quarantine.Document.Local, file: File): io.reactivex.Completable {
        // Every upload is sent as a PDF file requisite named by the document, whatever file the
        // user picked.
        return profileSettingsProvider.saveFile(
                requisite = FileRequisite(doc.requisiteName, 0, 0, 0, listOf("application/pdf")),
                file = file
        )
    }

    /**
     * PrintAttributes.MediaSize takes thousandths of an inch, so the bitmap's pixel size becomes
     * the page size in mils: a 1000x1500 pixel image gives a 1 by 1.5 inch page.
     */
    private fun renderPdfFromImage(doc: Quarantine.Document.Local, folder: File, file: File): File {
        val bitmap = BitmapLoader.load(file)

        val attrs = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize(doc.id, "android", bitmap.width, bitmap.height))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()

        val document = PrintedPdfDocument(requireContext(), attrs)

        // One page, numbered 0, with the bitmap stretched to fill the whole canvas.
        val page = document.startPage(0)
        val paint = Paint()
        paint.isAntiAlias = true
        page.canvas.drawBitmap(
                bitmap,
                null,
                Rect(0, 0, page.canvas.width, page.canvas.height),
                paint,
        )

        document.finishPage(page)

        val pdfFile = File(folder, doc.fileName)

        // Overwrites any earlier file of the same name in the folder; the document is closed only
        // after writing.
        pdfFile.outputStream().use { document.writeTo(it) }

        document.close()

        return pdfFile
    }
    // endregion

    // region info row

    private fun createInfoRow(title: String, value: String): View {
        // The root is passed only to build layout params and the row is not attached; the params
        // are replaced below anyway.
        val rowBinding = QuarantineItemInformationBinding.inflate(layoutInflater, binding.getRoot(), false)
        rowBinding.title.text = title
        rowBinding.value.text = value
        // A fresh id per row keeps rebuilt rows from sharing ids.
        rowBinding.root.id = View.generateViewId()

        rowBinding.root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        return rowBinding.root
    }

    // endregion

    // region dialogs

    private fun onDocumentDownloadError(e: Throwable) {
        // Generic failure message with an OK button. A requisites exception replaces it with a
        // message listing missing or unapproved requisites.
        val messageBuilder = AlertDialogBuilder().apply {
            setCustomContent(AlertIcon.ErrorIcon)
            setMessage(R.string.quarantine_download_failed)
            setPositiveButton(R.string.ok, null)
        }
        if (e is QuarantineDocumentRequisitesException) {
            val missingRequisites = e.missingRequisites
            // Missing requisites take precedence. The unapproved list is shown only when nothing
            // is missing.
            if (missingRequisites.isNotEmpty()) {
                val requisitesReadableList = missingRequisites.joinToString("\n") {
                    strings.getString(it.readableDescription)
                }
                messageBuilder.setMessage(
                        strings.formatNamed(
                                R.string.quarantine_requisites_required,
                                mapOf("requisites" to requisitesReadableList),
                        )
                )
                // Replaces OK with a button that opens the profile root in MainActivity so the
                // requisites can be filled in.
                messageBuilder.setPositiveButton(strings.getString(R.string.quarantine_requisites_fill_in_button)) { _, _ ->
                    MainActivity.startWithPath(requireContext(), MainPath.Profile(ProfilePath.Root))
                }
            } else {
                val unapprovedRequisites = e.unapprovedRequisites
                val requisitesReadableList = unapprovedRequisites.joinToString("\n") {
                    strings.getString(it.readableDescription)
                }
                messageBuilder.setMessage(
                        strings.formatNamed(
                                R.string.quarantine_requisites_waiting_for_approval,
                                mapOf("requisites" to requisitesReadableList),
                        )
                )
            }
        }
        DAlertDialog(requireContext(), messageBuilder.build()).show()
    }

    // endregion
}
