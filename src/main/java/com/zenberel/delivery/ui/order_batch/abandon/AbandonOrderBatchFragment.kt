/*
 * Shows a screen where the user picks a reason for abandoning an order batch, keeping all
 * decisions in the presenter while the fragment only forwards clicks and switches views. Reason
 * taps, retry and abandon clicks go to the presenter, which calls back the view methods to toggle
 * between loading, error and data states and between the abandon button and its progress. Closing
 * the success dialog calls presenter.onCloseClicked, and close() then finishes the whole host
 * activity. The batch id comes from the arguments written by newInstance.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AbandonOrderBatchBinding as AbandonOrderBatchFragmentBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ui.abandonreason.AbandonReasonAdapter

class AbandonOrderBatchFragment : BaseMvpFragment<AbandonOrderBatchView, AbandonOrderBatchPresenter>(),
    AbandonOrderBatchView {

    /**
     * The lambda reads presenter only when a reason is tapped, so the presenter just has to exist
     * by the first click, not when the adapter is built.
     */
    private val adapter = AbandonReasonAdapter { presenter.onReasonSelected(it) }

    /**
     * Bundle.getLong yields 0 when the key is absent, so only a missing arguments bundle throws
     * here, through the !! operator.
     */
    val orderBatchId: Long by lazy { arguments?.getLong(BUNDLE_ORDER_BATCH_ID)!! }

    override val screen: Screen
        get() = OtherScreen

    private val binding by viewBinding(AbandonOrderBatchFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reasonsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.reasonsRecyclerView.adapter = adapter
        // Without an item animator, list updates from submitListWithDiff redraw rows with no
        // change animation.
        binding.reasonsRecyclerView.itemAnimator = null
        binding.retryButton.setOnClickListener { presenter.onRetryClicked() }
        binding.abandonButton.setOnClickListener { presenter.onAbandonReasonConfirmed() }
    }

    /**
     * The text goes to the activity bar title, not to a button.
     */
    override fun setConfirmButtonText(screenTitle: String) {
        binding.activityBar.title = screenTitle
    }

    override fun showInstructions(title: String, description: String) {
        binding.instructionsTitleView.text = title
        binding.instructionsDescriptionView.text = description
    }

    override fun setAbandonButtonText(title: String) {
        binding.abandonButton.text = title
    }

    /**
     * Each of the three state methods sets all three containers, so exactly one of loading, error
     * or data is visible afterwards, whatever the previous state was.
     */
    override fun showReasonsProgress() {
        binding.dataContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.loadingProgress.visibility = View.VISIBLE
    }

    override fun showLoadingError(errorMessage: String, retryButtonTitle: String) {
        binding.dataContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.GONE
        binding.loadingErrorView.text = errorMessage
        binding.retryButton.text = retryButtonTitle
    }

    override fun showReasons(items: List<ViewTypedAdapter>) {
        binding.dataContainer.visibility = View.VISIBLE
        binding.errorContainer.visibility = View.GONE
        binding.loadingProgress.visibility = View.GONE
        adapter.submitListWithDiff(items)
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so the progress indicator
     * appears without surrounding views shifting.
     */
    override fun showAbandonProgress() {
        binding.abandonButton.visibility = View.INVISIBLE
        binding.abandonProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.abandonButton.visibility = View.VISIBLE
        binding.abandonProgress.visibility = View.INVISIBLE
    }

    override fun showNothingSelectedError(errorMessage: String) = displaySimpleDialog(errorMessage)

    override fun showAbandonError(errorMessage: String) = displaySimpleDialog(errorMessage)

    /**
     * Only the success dialog passes a close action; the error dialogs use the empty default, so
     * dismissing them just closes the dialog.
     */
    override fun showAbandonSuccess(message: String) = displaySimpleDialog(message) { presenter.onCloseClicked() }

    override fun close() {
        requireActivity().finish()
    }

    /**
     * onClose runs from the dialog's callback, after the user dismisses it.
     */
    private fun displaySimpleDialog(message: String, onClose: () -> Unit = {}) {
        showAlertDialogWithCallbacks(message = message) { onClose() }
    }

    companion object {
        private const val BUNDLE_ORDER_BATCH_ID = "order_batch_id"

        /**
         * The id is stored with putSerializable as a boxed Long, which orderBatchId reads back
         * with getLong under the same key.
         */
        fun newInstance(orderBatchId: Long): AbandonOrderBatchFragment = AbandonOrderBatchFragment().apply {
            arguments = Bundle().apply { putSerializable(BUNDLE_ORDER_BATCH_ID, orderBatchId) }
        }
    }
}
