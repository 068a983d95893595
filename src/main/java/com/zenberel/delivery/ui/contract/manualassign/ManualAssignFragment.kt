/*
 * Shows the manual-assign screen, with a list of orders and a bottom panel that lists the chosen
 * order's points and has an accept button. Taps on an order row go to the presenter, which answers
 * through showPoints. showOrders and showEmptyState swap which of the list and the empty view is
 * visible, and showError raises an alert. The accept button has no handler until showPoints has
 * run, and then it carries the order from the latest call.
 */
package com.zenberel.delivery.ui.contract.manualassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.contract.manualassign.view_holders.dividerAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.hintAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.orderAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.pointAdapterDelegate
import app.ui.binding.ManualAssignBinding as ManualAssignFragmentBinding
import ru.mibetec.base.utils.SpaceItemDecorator
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class ManualAssignFragment : BaseMoxyFragment<ManualAssignPresenter>(), ManualAssignView {
    /**
     * Order rows report their order id here, and the presenter then calls showPoints for that id.
     */
    private val manualAssignOrdersAdapter = OrdersAdapter { orderId -> presenter.showOrderPoints(orderId) }

    private val pointsAdapter = PointsAdapter()

    private val bindingDelegate = viewBinding(ManualAssignFragmentBinding::inflate)
    private val binding by bindingDelegate

    private val presenterDelegate = moxyPresenter { presenterProvider.get() }
    override val presenter by presenterDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener lambdas below capture this local value rather than reading the delegate on
        // each event.
        val binding = binding

        binding.assignOrdersRecycler.adapter = manualAssignOrdersAdapter

        binding.orderPointsRecycler.apply {
            adapter = pointsAdapter
            addItemDecoration(createSpacingDecoration())
        }

        binding.backgroundView.setOnClickListener { binding.panel.setExpanded(true) }

        // The background view is visible whenever the panel is in any position except COLLAPSED,
        // and is gone once it collapses.
        binding.panel.setOnPositionChangedCallback { position ->
            binding.backgroundView.setVisibleOrGone(position != BottomPanel.Position.COLLAPSED)
        }

        // The panel starts not expanded, and it is only made draggable after an order's points
        // arrive in showPoints.
        binding.panel.setExpanded(false)
    }

    override fun showOrders(items: List<ViewTypedAdapter>) {
        manualAssignOrdersAdapter.submitList(items)

        // Invisible rather than gone, so both views keep their layout space while they swap.
        binding.emptyView.setVisibleOrInvisible(false)
        binding.assignOrdersRecycler.setVisibleOrInvisible(true)
    }

    override fun showEmptyState() {
        binding.emptyView.setVisibleOrInvisible(true)
        binding.assignOrdersRecycler.setVisibleOrInvisible(false)
    }

    override fun showPoints(orderId: Long, items: List<ViewTypedAdapter>) {
        pointsAdapter.submitList(items)

        // Each call replaces the earlier listener, so accepting always targets the orderId from
        // the most recent showPoints call.
        binding.acceptButton.setOnClickListener { presenter.onAcceptPressed(orderId) }

        binding.panel.isDraggable = true
    }

    override fun showError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = message
        )
    }

    private fun createSpacingDecoration(): RecyclerView.ItemDecoration {
        return SpaceItemDecorator(SpaceItemDecorator.Side.TOP, dpToPx(16))
    }

    /**
     * The order list mixes divider, hint and order rows to match what the presenter builds, and
     * only order rows receive the click callback.
     */
    private class OrdersAdapter(onOrderPressed: (Long) -> Unit) : DelegatesAdapter<ViewTypedAdapter>(
        dividerAdapterDelegate(),
        hintAdapterDelegate(),
        orderAdapterDelegate(onOrderPressed)
    )

    private class PointsAdapter : DelegatesAdapter<ViewTypedAdapter>(pointAdapterDelegate())
}
