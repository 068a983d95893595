/*
 * Shows the GST form and passes each user action to GoodsAndServicesTaxFormPresenter, which sends
 * list, progress, failure, title and dialog state back through the view interface. Form rows come
 * from an adapter whose callbacks map each row event to a presenter method. Attaching a file takes
 * two steps. First, showFileSelector stores the chosen slot in fileBeingSelected once the user
 * confirms. Then onFileSelected pairs the picked file with that slot. The slot is written to saved
 * state so that a picker result arriving after recreation still has its target.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.GoodsAndServicesTaxFormFragmentBinding
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import com.zenberel.utils.file_picker.OnFileSelectedListener
import java.io.File
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class GoodsAndServicesTaxFormFragment : BaseMoxyFragment<GoodsAndServicesTaxFormPresenter>(),
    GoodsAndServicesTaxFormView,
    OnFileSelectedListener {
    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    /**
     * With moxyPresenter, Moxy keeps the presenter across configuration changes and asks
     * presenterProvider for a new one only when none is retained.
     */
    override val presenter: GoodsAndServicesTaxFormPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The adapter is built on first use in onViewCreated, so currencyFormatUtils is read then and
     * not at construction, when the lateinit field is not yet set.
     */
    private val adapter by lazy { getFormAdapter() }
    private val binding by viewBinding(GoodsAndServicesTaxFormFragmentBinding::inflate)

    // File slot waiting for a picker result; kept across recreation via saved state
    private var fileBeingSelected: FileDescription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This stays null on first creation; otherwise it restores the slot that
        // onSaveInstanceState stored under the same key.
        fileBeingSelected = savedInstanceState?.getParcelable("file_being_selected")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        // The submit action is added in code under MENU_ITEM_SUBMIT, and the listener below
        // dispatches on that id.
        binding.toolbar.menu
            .add(Menu.NONE, MENU_ITEM_SUBMIT, Menu.NONE, R.string.goods_and_services_tax_form_action_save)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_ITEM_SUBMIT -> {
                    presenter.onSavePressed()
                    true
                }
                else -> false
            }
        }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(view.context)
        binding.recycler.setHasFixedSize(true)
        // With no item animator, replacing rows through setFormItems redraws them without change
        // animations.
        binding.recycler.itemAnimator = null

        binding.retryRequestButton.setOnClickListener {
            presenter.reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the add in onViewCreated, so the submit item exists only while this view
        // does.
        binding.toolbar.menu.removeItem(MENU_ITEM_SUBMIT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null value is stored when no picker result is pending.
        outState.putParcelable("file_being_selected", fileBeingSelected)
    }

    override fun setListVisibility(isVisible: Boolean) {
        binding.recycler.setVisibleOrInvisible(isVisible)
    }

    override fun setFailureVisibility(isVisible: Boolean) {
        binding.failure.setVisibleOrInvisible(isVisible)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.progress.setVisibleOrInvisible(isVisible)
    }

    override fun setScreenTitle(title: CharSequence) {
        binding.toolbar.title = title
    }

    override fun setFormItems(items: List<ViewTypedAdapter>) {
        adapter.setItems(items)
    }

    override fun setFailureMessage(message: CharSequence) {
        binding.errorMessageView.text = message
    }

    /**
     * Save calls onSaveConfirmed, while Close calls closeScreen instead.
     */
    override fun showUnsavedWarning(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.WarningIcon,
            message = message,
            positiveOption = AlertOption(
                title = getString(R.string.goods_and_services_tax_form_action_save),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    presenter.onSaveConfirmed()
                }
            ),
            negativeOption = AlertOption(
                title = getString(R.string.close),
                style = AlertOption.OptionStyle.SecondaryButtonStyle,
                onClick = {
                    presenter.closeScreen()
                }
            ),
        )
    }

    /**
     * The slot's description is shown first. Only after OK is the slot remembered and the picker
     * opened with its MIME types and size limit, so dismissing the dialog leaves fileBeingSelected
     * as it was.
     */
    override fun showFileSelector(fileDescriptor: FileDescription) {
        showAlertDialogWithCallbacksAndDefaults(
            message = fileDescriptor.description,
            positiveOption = AlertOption(
                title = getString(R.string.ok),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    fileBeingSelected = fileDescriptor
                    FilePickerUtils
                        .showFilePicker(
                            fileCallback = this,
                            allowedMimeTypes = fileDescriptor.supportedMimeTypes,
                            maxFileSize = fileDescriptor.maxSizeBytes
                        )
                }
            ),
        )
    }

    /**
     * This always reports the event as handled and leaves what happens next to
     * presenter.onBackPressed.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun showAlertDialog(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = message
        )
    }

    override fun showSavedSuccessfullyMessage(message: String) {
        Toast
            .makeText(requireContext(), message, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onFileSelected(file: File) {
        // This relies on the OK handler in showFileSelector having set fileBeingSelected before
        // the picker opened; a null value here throws.
        presenter.onFileSelected(fileBeingSelected!!, file)
    }

    /**
     * Picker errors produce no action, and fileBeingSelected keeps its value until the next OK.
     */
    override fun onFilePickerError(error: FilePickerError) = Unit

    /**
     * Each row callback passes the row item, and where there is one the new value, to the matching
     * presenter method.
     */
    private fun getFormAdapter() =
        GoodsAndServicesTaxFormAdapter(
            onRegisteredCheckedChanged = { item, newValue ->
                presenter.onRegisteredChanged(
                    item,
                    newValue
                )
            },
            onThresholdCheckedChanged = { item, newValue ->
                presenter.onThresholdExceededChanged(
                    item,
                    newValue
                )
            },
            onThresholdAmountChanged = { item, newValue ->
                presenter.onThresholdAmountChanged(
                    item,
                    newValue
                )
            },
            onRequisiteClicked = { presenter.onFileRequisiteClicked(it) },
            onRequisiteValueChanged = { item, value -> presenter.onTextRequisiteChanged(item, value) },
            onTaxReturnCopyClicked = { presenter.onTaxReturnCopyClicked(it) },
            currencyFormatUtils = currencyFormatUtils
        )

    private companion object {
        // This menu item id only needs to be unique within this toolbar's menu.
        private const val MENU_ITEM_SUBMIT = 123
    }
}
