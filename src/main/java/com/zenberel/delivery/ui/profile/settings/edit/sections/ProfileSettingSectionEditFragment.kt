/*
 * Shows one editable profile-settings section, adds one child fragment per block of it, and on
 * save sends the collected values through profileSettingsProvider.updateSettings. onViewCreated
 * sets up the header, the save button and the scroller, and adds the block fragments. The save
 * button calls onSavePressed, which reads every block child, stops at the first validation text,
 * and otherwise filters and merges the values into one map. The request then goes out, and
 * onSaveSuccess or onSaveFailure handles the result. The save button stays disabled while a
 * request runs.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFragmentFactory
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsValidationException
import com.zenberel.utils.buildApiExceptionMessage
import com.zenberel.utils.hideFragmentKeyboard
import app.ui.binding.ProfileSettingsSectionEditBinding as ProfileSettingsSectionEditFragmentBinding
import fields.ProfileFieldKey
import my.delivery.R
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.CourierProvider
import kotlin.NoSuchElementException

class ProfileSettingSectionEditFragment : BaseFragment() {
    lateinit var strings: Strings

    lateinit var profileSettingsProvider: ProfileSettingsProvider

    lateinit var courierProvider: CourierProvider

    private val binding by viewBinding(ProfileSettingsSectionEditFragmentBinding::inflate)

    /**
     * Read lazily from the arguments that newInstance stores, so a fragment created without those
     * arguments fails on first access.
     */
    private val section: EditableSection by lazy {
        requireArguments().getSerializable(ARG_SECTION) as EditableSection
    }

    /**
     * The block's tag is used both as the fragment tag and as the back-stack entry name.
     */
    private fun addBlockFragment(block: ProfileSettingsBlock) {
        val fragment = ProfileSettingsFragmentFactory.createFragment(R.id.blocks, block)
        childFragmentManager
            .beginTransaction()
            .add(fragment.containerId, fragment, block.tag)
            .addToBackStack(block.tag)
            .commit()
    }

    /**
     * A validation exception shows its own message, and an INVALID_PARAMETERS API error gets a
     * built message with a common fallback text. Every other error shows the generic text.
     */
    private fun onSaveFailure(error: Throwable) {
        val messageText = when (error) {
            is ProfileSettingsValidationException -> error.errorMessage
            is NoSuchElementException -> {
                // A NoSuchElementException ends here, so it shows no dialog and is not logged.
                return
            }
            is ApiException -> when (error.error.primaryCode) {
                ApiErrorCode.INVALID_PARAMETERS -> strings.buildApiExceptionMessage(error, R.string.error_invalid_parameters_common)
                else -> strings.getString(R.string.profile_cannot_change)
            }
            else -> {
                strings.getString(R.string.profile_cannot_change)
            }
        }

        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            title = strings.getString(R.string.error),
            message = messageText
        )

        // The error is logged only after the dialog is shown, wrapped so these failures share one
        // exception type.
        logException(SaveRequisitesException(error))
    }

    private fun onSavePressed() {
        // This guard matches the click listener, which only exists on a visible button.
        if (!section.isSaveButtonVisible) {
            throw IllegalArgumentException("should not be accessed with disabled 'save' button")
        }

        val fragments = childFragmentManager.fragments.filterIsInstance<ProfileSettingsBlockFragment<*>>()
        // Blocks whose collectValues returns null add nothing.
        val blockValues = fragments.mapNotNull { it.collectValues() }
        // Any TextContent counts as a validation error. Only the first one is shown, and no
        // request is sent.
        val validationErrors = blockValues
            .filterIsInstance<ProfileSettingsBlockFragment.BlockContent.TextContent>()
            .firstOrNull()

        if (validationErrors != null) {
            DAlertDialog(
                requireContext(),
                AlertDialogBuilder()
                    .setMessage(validationErrors.text)
                    .setPositiveButton(R.string.ok, null)
                    .build()
            ).show()
            return
        }

        // If the courier is null, every value from a filterable block is dropped, because the
        // availability check falls back to false.
        val courier = courierProvider.getCourier()

        // For example, [("recomm",a),("name",n),("recomm",b)] becomes ("recomm",[a]), ("name",n),
        // ("recomm",[a,b]). associate then keeps the last pair for each key, giving recomm=[a,b].
        // A repeated key other than recomm also keeps only its last value.
        val parameters = blockValues
            .filterIsInstance<ProfileSettingsBlockFragment.BlockContent.Values>()
            .fold(emptyList<Pair<String, Any?>>()) { acc, values ->
                acc + values.values.filter {
                    if (values.filterable) {
                        courier?.isFieldAvailable(ProfileFieldKey(it.first)) ?: false
                } else {
                        true
                }
            }
            }.fold(emptyList<Pair<String, Any?>>()) { acc, pair ->
                // "recomm" values are accumulated into a single list
                if (pair.first == "recomm") {
                    acc.lastOrNull { it.first == pair.first }
                        ?.let {
                            // Adds the new value as one more element of the list from the last
                            // "recomm" pair.
                            acc + (pair.first to (it.second as List<*> + pair.second))
                        }
                        ?: (acc + (pair.first to listOf(pair.second)))
                } else {
                    acc + pair
                }
            }
            .associate { it }

        // Blocks repeated taps. doFinally turns the button back on after either success or
        // failure.
        binding.action.isEnabled = false
        hideFragmentKeyboard()
        // observeOnUi comes before the dialog transformer and the callbacks, so they run on the UI
        // thread.
        val disposable = profileSettingsProvider
            .updateSettings(parameters)
            .observeOnUi()
            .compose(
                DelayedProgressCompletableDialogTransformer(requireContext(), getString(R.string.please_wait))
            )
            .doFinally { binding.action.isEnabled = true }
            .subscribe(this::onSaveSuccess, this::onSaveFailure)
        addDisposable(disposable)
    }

    /**
     * Closing the success dialog finishes the whole host activity.
     */
    private fun onSaveSuccess() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            message = getString(R.string.profile_change_complete),
            onDismissed = { requireActivity().finish() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        hideFragmentKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundResource(section.bgColorRes)
        binding.title.setText(section.titleResId)
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.action.setVisibleOrGone(section.isSaveButtonVisible)
        binding.action.setOnClickListener {
            onSavePressed()
        }
        binding.scroller.apply {
            // Adds 40dp of bottom padding unless the section is full screen.
            setPaddings(bottom = if (section.isFullScreen) 0 else fragmentDpToPx(40))
        }

        // Blocks are added only when there are no child fragments yet, so children restored after
        // recreation are not added twice.
        if (childFragmentManager.fragments.isEmpty()) {
            section.blocks.forEach {
                addBlockFragment(it)
            }
        }
    }

    companion object {
        private const val ARG_SECTION = "args.section"

        /**
         * The section is stored as a Serializable under ARG_SECTION, which is where the lazy
         * section property reads it.
         */
        fun newInstance(section: EditableSection) = ProfileSettingSectionEditFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SECTION, section)
            }
        }
    }

    class SaveRequisitesException(cause: Throwable) : RuntimeException(cause)
}
