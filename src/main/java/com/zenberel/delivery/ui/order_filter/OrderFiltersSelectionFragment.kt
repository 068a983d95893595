/*
 * A full-screen bottom-sheet dialog that shows a list of order filters, a buyout amount editor
 * with preset choices, an onboarding overlay and loading, error and saving states. The presenter
 * drives the screen through OrderFiltersSelectionView, and every user action (button taps, Enter
 * or IME actions, text edits, alert buttons, back) goes back to a presenter method. The panel
 * starts collapsed in onViewCreated and onStart animates it open. When any collapse animation
 * finishes, the fragment asks the presenter to close. The buyout options container holds shared
 * state: showBuyoutOptions fills it and selectBuyoutOption marks the child whose amount matches.
 */
package com.zenberel.delivery.ui.order_filter

import orderfilters.FilterAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OrderFiltersSelectionBinding as OrderFiltersSelectionFragmentBinding
import com.zenberel.utils.fadeIn
import com.zenberel.utils.isTouchInsideView
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMvpDialogFragment
import ru.mibetec.base.ui.base.OnBackPressedHandler
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding
import textwatcher.MoneyTextWatcher

class OrderFiltersSelectionFragment :
    BaseMvpDialogFragment<OrderFiltersSelectionView, OrderFiltersSelectionPresenter>(),
    OrderFiltersSelectionView, OnBackPressedHandler {

    /**
     * Must be injected before onViewCreated builds the MoneyTextWatcher; reading this lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var currencyFormatter: CurrencyFormatUtils

    /**
     * Read from the arguments only on first access; requireArguments throws if no arguments were
     * set, and a missing key reads as false, so create the fragment through newInstance.
     */
    val enableWorkingModeOnSuccess: Boolean by lazy {
        requireArguments().getBoolean(ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS)
    }
    /**
     * The lambdas read presenter only when an item is tapped, so building the adapter during
     * construction does not touch the presenter.
     */
    private val adapter = FilterAdapter(
        { presenter.onFilterClicked(it) },
        { presenter.editBuyoutFilter(it) }
    )

    private val binding by viewBinding(OrderFiltersSelectionFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        // The sheet's frame takes the whole screen (a tap outside the form counts as done), as a bottom panel dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Expands the panel with animation 10 ms later, after the collapse(false) set in
        // onViewCreated has taken effect; if the fragment has no view by then, the post does
        // nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            view ?: return@postDelayed
            binding.bottomPanel.expand(true)
        }, 10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the outer frame is handled as "done", not as cancel.
        binding.rootFrame.setOnClickListener { presenter.onDoneClicked() }
        binding.cancelButton.setOnClickListener { presenter.onCancelClicked() }
        binding.saveButton.setOnClickListener { presenter.onSaveClicked() }
        // Turns off the middle stop and puts the panel in the collapsed state without animation,
        // so the expand posted from onStart animates the sheet open.
        binding.bottomPanel.setMiddlePositionEnabled(false)
        binding.bottomPanel.collapse(false)
        // Reports true only when the touch lies inside the filter list and the list can still
        // scroll toward its top (direction -1); a list already at its top, or a touch elsewhere,
        // reports false.
        binding.bottomPanel.setCanChildScrollUpCallback { _, event ->
            val recyclerView = binding.primaryFormRecyclerView
            event.isTouchInsideView(recyclerView) && recyclerView.canScrollVertically(-1)
        }
        // Any collapse, whether from a drag or from expandBottomPanel, ends here as a close
        // request once its animation stops.
        binding.bottomPanel.setOnPositionChangeAnimationEndedCallback { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                presenter.onCloseRequested()
            }
        }
        binding.retryButton.setOnClickListener { presenter.reloadFilters() }
        binding.primaryFormRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.primaryFormRecyclerView.adapter = adapter
        // No item animator, so setItems updates rows without change animations.
        binding.primaryFormRecyclerView.itemAnimator = null

        // The form container takes taps on itself, so they do not fall through as the outside tap
        // handled on rootFrame.
        binding.filterFormContainer.isClickable = true

        binding.buyoutDoneButton.setOnClickListener {
            presenter.applyBuyoutAmount()
        }

        // Hardware Enter applies the amount on ACTION_DOWN only, so one key press does not apply
        // twice through its ACTION_UP.
        binding.buyoutEditText.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        presenter.applyBuyoutAmount()
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
        // Search and Done IME actions apply the amount. Any other action applies it only when it
        // comes with an Enter ACTION_DOWN event; the event may be null, which returns false.
        binding.buyoutEditText.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                    presenter.applyBuyoutAmount()
                    true
                }
                else -> {
                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_ENTER -> {
                                presenter.applyBuyoutAmount()
                                true
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                }
            }
        }

        // Each edit goes through the money watcher, and the value it produces is forwarded to the
        // presenter.
        binding.buyoutEditText.addTextChangedListener(
            MoneyTextWatcher(currencyFormatter) { presenter.setBuyoutAmount(it) }
        )

        binding.onboardingContinueButton.setOnClickListener {
            presenter.close()
        }
    }

    /**
     * Always returns true, so back is consumed here and the presenter decides what happens next.
     */
    override fun onBackPressed() = presenter.onBackPressed().let { true }

    override fun showError(errorMessage: String, retryButtonTitle: String) {
        binding.errorContainer.visibility = View.VISIBLE
        binding.errorMessageView.text = errorMessage
        binding.retryButton.text = retryButtonTitle
    }

    override fun hidePrimaryForm() {
        binding.primaryFormRecyclerView.visibility = View.GONE
    }

    override fun hideLoadingIndicator() {
        binding.loadingProgressView.visibility = View.GONE
    }

    override fun showFormItems(items: List<ViewTypedAdapter>) {
        binding.primaryFormRecyclerView.visibility = View.VISIBLE
        adapter.setItems(items)
    }

    /**
     * Animates the panel to collapsed; when the animation ends, the position callback calls
     * presenter.onCloseRequested.
     */
    override fun expandBottomPanel() {
        binding.bottomPanel.collapse(true)
    }

    override fun setPrimaryTitle(title: CharSequence) {
        binding.onboardingTitleView.text = title
    }

    override fun setSubtitle(title: CharSequence) {
        // Puts the given text on the save button.
        binding.saveButton.text = title
    }

    override fun setButtonTitle(title: CharSequence) {
        binding.buyoutDoneButton.text = title
    }

    override fun setResetButtonTitle(title: CharSequence) {
        binding.cancelButton.text = title
    }

    override fun blockTouches() {
        binding.filterFormContainer.blockTouches = true
    }

    override fun unblockTouches() {
        binding.filterFormContainer.blockTouches = false
    }

    override fun showApplyButton() {
        binding.saveButton.visibility = View.VISIBLE
    }

    override fun hideSaveButton() {
        // Hides the buyout done button but keeps its layout space (INVISIBLE).
        binding.buyoutDoneButton.visibility = View.INVISIBLE
    }

    override fun showResetButton() {
        binding.cancelButton.visibility = View.VISIBLE
    }

    override fun hideTotal() {
        // Removes the save button from layout (GONE).
        binding.saveButton.visibility = View.GONE
    }

    override fun hideResetButton() {
        binding.cancelButton.visibility = View.INVISIBLE
    }

    override fun showLoadingIndicator() {
        binding.loadingProgressView.visibility = View.VISIBLE
    }

    /**
     * Clears the container first, so each call replaces the old options instead of appending to
     * them. The layout root must be a BuyoutAmountView or the cast throws; it is inflated without
     * attaching, then added once.
     */
    override fun showBuyoutOptions(options: List<BuyoutOption>) {
        val layoutInflater = LayoutInflater.from(context)
        binding.buyoutAmountOptionsContainer.removeAllViews()
        options.forEach { option ->
            val view: BuyoutAmountView =
                layoutInflater.inflate(
                    R.layout.buyout_amount_view,
                    binding.buyoutAmountOptionsContainer, false
                ) as BuyoutAmountView
            view.option = option
            // Each option's click sends its own amount to the presenter.
            view.setOnClickListener { presenter.updateBuyoutAmount(option.amount) }
            binding.buyoutAmountOptionsContainer.addView(view)
        }
    }

    /**
     * Marks only the child whose amount equals the given one. BigDecimal equality is
     * scale-sensitive, so 1.0 does not match 1.00; a null amount deselects every child.
     */
    override fun selectBuyoutOption(amount: BigDecimal?) {
        for (i in 0 until binding.buyoutAmountOptionsContainer.childCount) {
            val childView = binding.buyoutAmountOptionsContainer.getChildAt(i) as BuyoutAmountView
            childView.isSelected = childView.option.amount == amount
        }
    }

    override fun setAmountText(amount: String) {
        // setText also fires the text watcher, so the presenter gets setBuyoutAmount for this text
        // as well.
        binding.buyoutEditText.setText(amount, TextView.BufferType.EDITABLE)
        val cursorPosition = binding.buyoutEditText.text?.length ?: 0
        // The cursor moves to the end; an empty text has no position to move to.
        if (cursorPosition > 0) {
            binding.buyoutEditText.setSelection(cursorPosition)
        }
    }

    override fun showKeyboard() {
        // Focus is requested first so the forced soft input opens for this field.
        binding.buyoutEditText.requestFocus()
        (binding.buyoutEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED, 0
        )
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.buyoutEditText)
    }

    override fun setHint(title: CharSequence) {
        // Puts the given text on the onboarding continue button.
        binding.onboardingContinueButton.text = title
    }

    override fun showOnboarding() {
        // The overlay shows a snapshot of the current form, so the form must already be laid out
        // with a nonzero size.
        binding.onboardingFiltersScreenshotView.setImageBitmap(captureFormBitmap())
        binding.onboardingContainer.fadeIn()
    }

    override fun hideOnboarding() {
        // Hides the error container.
        binding.errorContainer.visibility = View.GONE
    }

    /**
     * Draws the form onto a new ARGB_8888 bitmap, 4 bytes a pixel; a 360×640 form needs 921,600
     * bytes. createBitmap throws IllegalArgumentException if the width or height is 0.
     */
    private fun captureFormBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            binding.filterFormContainer.width,
            binding.filterFormContainer.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = resources.getColor(R.color.gray_10)
        // A gray rectangle with 16 dp rounded corners is painted first, so transparent parts of
        // the form show this rounded background in the snapshot.
        canvas.drawRoundRect(
            RectF(
                0.0f, 0.0f,
                binding.filterFormContainer.width.toFloat(),
                binding.filterFormContainer.height.toFloat()
            ),
            fragmentDpToPx(16).toFloat(), fragmentDpToPx(16).toFloat(), paint
        )
        binding.filterFormContainer.draw(canvas)
        return bitmap
    }

    override fun showBanner(title: CharSequence) {
        // Shows the buyout amount block and sets its title.
        binding.buyoutAmountContainer.visibility = View.VISIBLE
        binding.buyoutTitleView.text = title
    }

    override fun hideErrorBanner() {
        // Hides the buyout amount block.
        binding.buyoutAmountContainer.visibility = View.GONE
    }

    override fun showPrimaryButton() {
        binding.buyoutDoneButton.visibility = View.VISIBLE
    }

    override fun showRetryState() {
        // Swaps the save button for a progress view; hideRetryState swaps them back.
        binding.saveProgressView.visibility = View.VISIBLE
        binding.saveButton.visibility = View.INVISIBLE
    }

    override fun hideRetryState() {
        binding.saveProgressView.visibility = View.GONE
        binding.saveButton.visibility = View.VISIBLE
    }

    override fun showErrorDialog(errorMessage: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = errorMessage
        )
    }

    override fun showThermoboxFilterWarning(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence,
    ) {
        // The negative button and cancelling the dialog both report a decline, so any dismissal
        // without confirming counts as declined.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.WarningIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButton, AlertOption.OptionStyle.PrimaryButtonStyle) {
                presenter.onThermoboxConfirmed()
            },
            negativeOption = AlertOption(negativeButton, AlertOption.OptionStyle.SecondaryButtonStyle) {
                presenter.onThermoboxDeclined()
            },
            onCancelled = { presenter.onThermoboxDeclined() }
        )
    }

    companion object {
        private const val ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS =
            "argument_enable_working_mode_on_success"

        /**
         * The flag is stored in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(enableWorkingModeOnSuccess: Boolean) =
            OrderFiltersSelectionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGUMENT_ENABLE_WORKING_MODE_ON_SUCCESS, enableWorkingModeOnSuccess)
                }
            }
    }
}
