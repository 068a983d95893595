/*
 * Shows one order batch as a map behind a draggable bottom panel, which holds a scrolling details
 * list and a pinned action button. A presenter drives the screen through the OrderBatchDetailsView
 * calls. Clicks, address picks and dialog answers go back to that presenter. On each global layout
 * the panel's collapsed and middle heights are recomputed, handed to the map fragment, and used to
 * pad the list above the action button. Panel moves and list scrolls restyle the drag area and the
 * button by animating their elevation, and the batch id and optional list refresh id come from the
 * arguments set by newInstance.
 */
package com.zenberel.delivery.ui.order_batch

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import order.batch.adapter.OrderBatchAdapter
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.utils.isTouchInsideView
import app.ui.binding.OrderBatchDetailsBinding as OrderBatchDetailsFragmentBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.ui.base.BaseScreenActivity
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxFloat
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderBatchDetails
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.local.RefreshId
import kotlin.math.roundToInt

class OrderBatchDetailsFragment : BaseMvpFragment<OrderBatchDetailsView, OrderBatchDetailsPresenter>(), OrderBatchDetailsView {
    companion object {
        /**
         * Stores both values under the keys that the lazy orderBatchId and orderBatchListRefreshId
         * properties read back; the refresh id may be null.
         */
        fun newInstance(orderBatchId: Long, refreshId: RefreshId?): OrderBatchDetailsFragment {
            return OrderBatchDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("order_batch_id", orderBatchId)
                    putSerializable("order_batch_list_refresh_id", refreshId)
                }
            }
        }
    }

    /**
     * Set only between showProgress and hideProgressDialog; hideProgressDialog dismisses it and
     * clears the reference.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * Throws on first access if the fragment has no arguments, so it must be built through
     * newInstance.
     */
    val orderBatchId: Long by lazy { arguments?.getLong("order_batch_id")!! }
    /**
     * Null when no refresh id was passed or the stored value is not a RefreshId.
     */
    val orderBatchListRefreshId: RefreshId? by lazy { arguments?.getSerializable("order_batch_list_refresh_id") as? RefreshId }

    /**
     * Address taps in the details list are forwarded to the presenter unchanged.
     */
    private val adapter = OrderBatchAdapter { addressType ->
        presenter.onAddressSelected(addressType)
    }

    private val binding by viewBinding(OrderBatchDetailsFragmentBinding::inflate)
    /**
     * Kept as one instance so that onDestroyView removes the same listener that onViewCreated
     * added.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onGlobalLayout()
    }

    /**
     * Created on first use because it needs a context. With reference counting off, one release
     * frees it however many times it was acquired.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "activeOrderBatch:screen"
        )
        wakeLock.setReferenceCounted(false)
        wakeLock
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun showMap() {
        binding.bottomPanel.visibility = View.VISIBLE
        binding.actionButtonContainer.visibility = View.VISIBLE

        val fm = childFragmentManager
        // Adds the map only when the container is empty, so repeated calls or a restored child
        // fragment do not stack a second map.
        if (fm.findFragmentById(R.id.mapContainer) == null) {
            fm.beginTransaction().apply {
                add(R.id.mapContainer, OrderBatchDetailsMapFragment.newInstance(orderBatchId), "map")
            }.commit()
        }

        // Sizes the map right away if the panel heights are already known; otherwise the next
        // global layout does it.
        updateMapPanelHeight()
    }

    private fun onCallClick(view: View) {
        presenter.onInfoClicked()
    }

    private fun onRouteClick(view: View) {
        presenter.onCopyIdClicked()
    }

    private fun onMapToggleClick(view: View) {
        presenter.onRefreshButtonClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each header control forwards its tap to the presenter through the private handlers
        // above.
        binding.backButton.setOnClickListener { onCallClick(it) }
        binding.titleView.setOnClickListener { onRouteClick(it) }
        binding.refreshButton.setOnClickListener { onMapToggleClick(it) }

        // The panel asks this before it starts a drag; returning true lets the list scroll
        // instead.
        binding.bottomPanel.setCanChildScrollUpCallback { _, event -> canChildScrollUp(event) }

        // The middle stop starts disabled and at zero height. onGlobalLayout later computes a
        // middle height, but nothing in this fragment turns the stop back on.
        binding.bottomPanel.setMiddleHeight(0)
        binding.bottomPanel.setMiddlePositionEnabled(false)

        // Map size and elevations both depend on the panel position, so every position change
        // refreshes them.
        binding.bottomPanel.setOnPositionChangedCallback {
            updateMapPanelHeight()
            refreshLayout()
        }

        // Panel heights depend on measured child views, so they are recalculated on every layout
        // pass rather than once.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)


        binding.detailsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.detailsRecyclerView.adapter = adapter
        // Scrolling changes whether the list can scroll further, and that decides the drag area
        // and action button elevations.
        binding.detailsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshLayout()
            }
        })
    }

    /**
     * Returns true only when the touch is inside the list, below its top strip of 56 + 16 dp, and
     * the list can still scroll up; any other touch lets the bottom panel drag. For example, with
     * the list top at 400 px on screen and 2 px per dp, the strip is 144 px, so touches at y 400
     * to 543 move the panel.
     */
    private fun canChildScrollUp(event: MotionEvent) = event.rawY.roundToInt().let { touchY ->
        // Touches on the top strip of the list are left to the bottom panel
        val actionPanelPos = IntArray(2).also { binding.detailsRecyclerView.getLocationOnScreen(it) } // Top left corner of the list
        val actionPanelTop = actionPanelPos[1]
        val actionPanelHeight = fragmentDpToPx(this, 56 + 16)
        val actionPanelBottom = actionPanelTop + actionPanelHeight

        touchY !in actionPanelTop until actionPanelBottom && event.isTouchInsideView(binding.detailsRecyclerView) && binding.detailsRecyclerView.canScrollVertically(-1)
    }

    /**
     * Only the collapsed and middle positions resize the map; when the panel is expanded the
     * previous size stays. Nothing happens until the map fragment exists.
     */
    private fun updateMapPanelHeight() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer) as? OrderBatchDetailsMapFragment ?: return
        if (binding.bottomPanel.position == BottomPanel.Position.COLLAPSED) {
            mapFragment.setPanelSize(binding.toolbar.height, binding.bottomPanel.minHeight)
        } else if (binding.bottomPanel.position == BottomPanel.Position.MIDDLE) {
            mapFragment.setPanelSize(binding.toolbar.height, binding.bottomPanel.middleHeight)
        }
    }

    /**
     * Only the positive button reports back, via onAcceptConfirmed; the negative button has no
     * callback.
     */
    override fun showConfirmDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence) {
        val dialog = AlertMessageBuilder().apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButton) { _, _ ->
                presenter.onAcceptConfirmed()
            }
            setNegativeButton(negativeButton, null)
        }

        DAlertDialog(requireContext(), dialog.create()).show()
    }

    override fun setTitle(title: CharSequence) {
        binding.titleView.text = title
    }

    /**
     * Runs after panel moves and list scrolls, so both elevations follow the scroll and panel
     * state.
     */
    private fun refreshLayout() {
        updateDragAreaElevation()
        updateActionButtonElevation()
    }

    private fun updateDragAreaElevation() {
        val elevationPx = fragmentDpToPxFloat(this, 16f)

        // The drag area casts a shadow only while list content is scrolled out of sight above it.
        if (binding.detailsRecyclerView.canScrollVertically(-1)) {
            animateElevation(binding.dragArea, elevationPx)
        } else {
            animateElevation(binding.dragArea, 0f)
        }

    }

    /**
     * The button floats 16 dp above the panel's own elevation, unless the panel is expanded and
     * the list is scrolled to its end; then it drops to the panel's elevation. For example, a
     * panel at 8 px with 2 px per dp gives 40 px while content remains below, and 8 px at the end.
     */
    private fun updateActionButtonElevation() {
        val position = binding.bottomPanel.position
        val oldElevation = binding.bottomPanel.elevation
        val baseElevationPx = oldElevation + fragmentDpToPxFloat(this, 16f)

        val isListEnded = !binding.detailsRecyclerView.canScrollVertically(1)
        if (position != BottomPanel.Position.EXPANDED) {
            animateElevation(binding.actionButtonContainer, baseElevationPx)
        } else if (isListEnded) {
            animateElevation(binding.actionButtonContainer, oldElevation)
        } else {
            animateElevation(binding.actionButtonContainer, baseElevationPx)
        }
    }

    /**
     * A bottom padding equal to the button container height keeps the last list items out from
     * under the button. That height is correct only after layout, so onGlobalLayout calls this
     * again.
     */
    private fun updateDetailsPadding() {
        if (binding.actionButtonContainer.visibility == View.VISIBLE) {
            binding.detailsContainer.setPaddings(bottom = binding.actionButtonContainer.height)
        } else {
            binding.detailsContainer.setPaddings(bottom = 0)
        }
    }

    private fun animateElevation(view: View, targetElevation: Float) {
        // Returns early when the view is already at the target, so repeated refreshLayout calls do
        // not restart animations.
        if (view.elevation == targetElevation) return

        val initialElevation = view.elevation
        view.clearAnimation()
        // The property animator changes no property here; it only serves as a 300 ms clock for the
        // update listener.
        view.animate()
            .setDuration(300L)
            .setUpdateListener { animator ->
                applyElevationFraction(view, initialElevation, targetElevation, animator)
            }
            .start()
    }

    private fun applyElevationFraction(
        view: View,
        initialElevation: Float,
        targetElevation: Float,
        animator: ValueAnimator
    ) {
        // Linear interpolation: going from 0 to 32 px, a fraction of 0.25 gives 8 px.
        val newElevation = initialElevation + (targetElevation - initialElevation) * animator.animatedFraction
        view.elevation = newElevation
    }

    override fun onDestroyView() {
        // Removed before super, while binding is still reachable, so the listener cannot fire on a
        // destroyed view.
        binding.container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun showProgress() {
        progressDialog = DProgressDialog.show(context, null, getString(R.string.please_wait))
        progressDialog?.show()
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showAlertDialog(title: CharSequence, message: CharSequence) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
        )
    }

    override fun showErrorMessage(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.error),
            message = message,
        )
    }

    /**
     * Once this dialog is dismissed, the host activity is finished.
     */
    override fun displayCriticalClosingError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.error),
            message = message,
            onDismissed = {
                closeScreen()
            }
        )
    }

    override fun closeScreen() {
        // Finishes the whole host activity rather than popping this fragment.
        requireActivity().finish()
    }

    override val screen: Screen get() {
        // The analytics screen identity is rebuilt from the batch id on each read.
        return OrderBatchDetails(orderBatchId)
    }

    override fun showLoadingIndicator() {
        // Swaps the refresh icon for a spinner, and hideLoadingIndicator swaps them back; this is
        // separate from the blocking progress dialog.
        with(binding) {
            refreshProgress.visibility = View.VISIBLE
            refreshIcon.visibility = View.GONE
        }
    }

    override fun hideLoadingIndicator() {
        with(binding) {
            refreshProgress.visibility = View.GONE
            refreshIcon.visibility = View.VISIBLE
        }
    }

    override fun openOrderDetails(order: Order) {
        // Opens the order in batch mode and passes only its id.
        val intent = OrderDetailsActivity.createBatchIntent(requireContext(), order.id)
        requireContext().startActivity(intent)
    }

    /**
     * Style decides which one of the primary and danger buttons is shown. The click listener is
     * replaced on each call, so it sends the latest button to the presenter.
     */
    override fun showActionButton(button: OrderBatchDetailsActionButton) {
        with(binding) {
            actionButtonContainer.visibility = View.VISIBLE
            // Padding uses the container's current height, which may still be stale here; the next
            // global layout corrects it.
            updateDetailsPadding()

            val btn = when (button.style) {
                OrderBatchDetailsActionButton.Style.PRIMARY -> {
                    actionButtonPrimary.visibility = View.VISIBLE
                    actionButtonDanger.visibility = View.GONE
                    actionButtonPrimary
                }
                OrderBatchDetailsActionButton.Style.DANGER -> {
                    actionButtonPrimary.visibility = View.GONE
                    actionButtonDanger.visibility = View.VISIBLE
                    actionButtonDanger
                }
            }

            btn.text = button.title
            actionDescriptionView.setTextOrGone(button.description)
            btn.setOnClickListener { onActionButtonClick(button, it) }
        }
    }

    private fun onActionButtonClick(button: OrderBatchDetailsActionButton, view: View) {
        presenter.onActionButtonClicked(button)
    }

    override fun hideActionButton() {
        binding.actionButtonContainer.visibility = View.GONE
        updateDetailsPadding()
    }

    override fun displayAbandonWarningDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence) {
        // Only the positive option calls back, to presenter.onOrdersClicked; the negative option
        // has no handler.
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = positiveButton,
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    presenter.onOrdersClicked()
                }
            ),
            negativeOption = AlertOption(
                title = negativeButton,
                style = AlertOption.OptionStyle.SecondaryStyle,
            )
        )
    }

    /**
     * Expects the host activity to be a BaseScreenActivity; the cast throws otherwise.
     */
    override fun openAbandonOrderBatch(orderBatchId: Long) {
        (requireActivity() as BaseScreenActivity).showFragment(AbandonOrderBatchFragment.newInstance(orderBatchId))
    }

    override fun showItems(items: List<ViewTypedAdapter>) {
        adapter.submitListWithDiff(items)
    }

    override fun showSuccessMessage(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.SUCCESS)
    }

    override fun acquireWakeLock() {
        // The isHeld guard skips re-acquiring a held lock. The timeout of 30 × 60 × 1000 =
        // 1,800,000 ms lets the lock lapse after 30 minutes if releaseWakeLock is never called.
        if (!screenWakeLock.isHeld) {
            screenWakeLock.acquire(30 * 60 * 1000L /*30 minutes*/)
        }
    }

    override fun releaseWakeLock() {
        // Checking isHeld avoids releasing a lock that timed out or was never taken.
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    private fun onGlobalLayout() {
        // Returns early once the view is gone, since binding needs it. The collapsed height is the
        // drag area plus the button container plus 72 dp. The middle height sits halfway to the
        // max height, using integer division; for example, a min of 300 and a max of 1001 give
        // 650.
        if (view == null) return
        with(binding) {
            bottomPanel.minHeight = dragArea.height + actionButtonContainer.height + fragmentDpToPx(this@OrderBatchDetailsFragment, 72)
            bottomPanel.middleHeight = bottomPanel.minHeight + (bottomPanel.maxHeight - bottomPanel.minHeight) / 2
        }
        updateMapPanelHeight()
        updateDetailsPadding()
    }
}
