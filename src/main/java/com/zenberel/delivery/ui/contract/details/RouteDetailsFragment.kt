/*
 * Shows a route's details as a list of delegate-rendered items and uses a bottom panel to confirm
 * arrival at the start point. The presenter pushes rows through showItems, and row clicks either
 * call back into the presenter or pass through onRouteDetailsAction, which opens order details or
 * fills and expands the panel. Confirming in the panel goes to the presenter, which answers with
 * showArrivalSuccess or showArrivalFailure. Those replace the panel content with a result view and
 * post collapseTask on the shared main-thread handler, so it fires 2500 ms later. A collapse from
 * any source cancels that pending task, and onStop runs it at once.
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteDetailsFragmentBinding
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingViewHolder
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.slotRulesAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.cancellationAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.compositePayAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.finishingTimeAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.goOnlineAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.manualAssignOrderAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeAddPointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeEmptyMessageAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointTitleAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.rulesAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.separatorAdapterDelegate
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.adapter.DelegatesAdapter as ListDelegationAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks as showAlertDialog
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.RoutesScreens
import ru.mibetec.model.analytics.screens.Screen

class RouteDetailsFragment : BaseMoxyFragment<RouteDetailsPresenter>(), RouteDetailsView {

    @Inject
    lateinit var model: ContractItemsMapper

    /**
     * Built on first access in onViewCreated; the click lambdas read presenter when a row is
     * tapped, not when the adapter is built.
     */
    private val adapter by lazy { getDetailsAdapter() }
    private val binding by viewBinding(RouteDetailsFragmentBinding::inflate)

    /**
     * Bound to the main looper so the delayed collapseTask touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Collapses the bottom panel; also posted with a delay after a result is shown
    private val collapseTask = Runnable {
        binding.panel.collapse(true)
    }

    override val presenter: RouteDetailsPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Each delegate renders one kind of ViewTypedAdapter item and turns its clicks into presenter
     * calls; route point rows go through onRouteDetailsAction instead.
     */
    private fun getDetailsAdapter(): ListDelegationAdapter<ViewTypedAdapter> = ListDelegationAdapter(
        priceHeaderAdapterDelegate(
            { presenter.setHasPendingArrival(it) },
            { presenter.openFullTariffDetails(it) }
        ),
        rulesAdapterDelegate(),
        slotRulesAdapterDelegate { presenter.openHelpUrl(it) },
        goOnlineAdapterDelegate(),
        routePointTitleAdapterDelegate(),
        routeEmptyMessageAdapterDelegate(),
        routePointAdapterDelegate(::onRouteDetailsAction),
        finishingTimeAdapterDelegate(),
        cancellationAdapterDelegate { presenter.showContractCancellation(it) },
        compositePayAdapterDelegate(),
        manualAssignOrderAdapterDelegate {
            presenter.onManualAssignOrdersClicked()
        },
        separatorAdapterDelegate(),
        messageAdapterDelegate(),
        onboardingViewHolder { presenter.openOnboarding() },
        routeAddPointAdapterDelegate { presenter.onAddPointClicked() }
    )

    override val screen: Screen get() = RoutesScreens.RouteDetails

    /**
     * The view comes from the viewBinding delegate, not from the inflater argument.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStop() {
        // Drops the pending delayed collapse and then collapses right away, so the panel is not
        // left open and no stale task fires after the fragment stops.
        handler.removeCallbacks(collapseTask)
        collapseTask.run()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh asks the presenter to retry; the spinner is cleared by showItems,
        // showConnectionError, showMessage or setLoading(false).
        binding.swipeRefreshContainer.refreshLayout.setOnRefreshListener { presenter.retryUpdate() }
        // The background acts as a scrim behind the open panel, and tapping it closes the panel.
        binding.background.setOnClickListener {
            binding.panel.collapse(true)
        }
        // Keeps the scrim visible only while the panel is not collapsed.
        binding.panel.setOnPositionChangedCallback { position ->
            binding.background.setVisibleOrGone(position != BottomPanel.Position.COLLAPSED)

            // Cancels a pending delayed collapse once the panel has closed by other means. For
            // example, if a result is shown and the user taps the background after one second, the
            // old task would otherwise fire 1.5 s later and collapse a panel opened again for
            // another point.
            if (position == BottomPanel.Position.COLLAPSED)
                handler.removeCallbacks(collapseTask)
        }
        // Starts the panel closed without animation.
        binding.panel.collapse(false)
        binding.confirm.setOnClickListener {
            presenter.onConfirmArrivalPressed()
        }
        binding.swipeRefreshContainer.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.swipeRefreshContainer.recyclerView.adapter = adapter
        // Scroll position is restored only once the adapter holds items, so a restore that runs
        // before the presenter submits the first list is not lost.
        binding.swipeRefreshContainer.recyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Shows the icon and message in the panel's result view, then schedules the panel to collapse
     * 2500 ms later.
     */
    private fun showResult(@DrawableRes iconRes: Int, message: String) {
        with(binding) {
            icon.setImageResource(iconRes)
            text.text = message
            switcher.displayedChild = switcher.indexOfChild(resultMessageView)
        }
        handler.postDelayed(collapseTask, 2500)
    }

    override fun showItems(items: List<ViewTypedAdapter>) {
        // A new list ends any pull-to-refresh spinner that is still showing.
        binding.swipeRefreshContainer.refreshLayout.isRefreshing = false
        adapter.submitList(items)
    }

    override fun showArrivalFailure(message: String) {
        showResult(R.drawable.route_details_arrival_at_start_point_failure_img, message)
    }

    override fun showArrivalSuccess() {
        showResult(
            R.drawable.route_details_arrival_at_start_point_success_img,
            resources.getString(R.string.route_details_arrival_at_start_success_msg)
        )
    }

    override fun setLoading(loading: Boolean) {
        binding.swipeRefreshContainer.refreshLayout.isRefreshing = loading
    }

    /**
     * Only the "yes" option calls the presenter, passing the contractId it was given; "no" has no
     * callback.
     */
    override fun showCancellationWarning(countDownMessage: String, contractId: Long) {
        showAlertDialog(
            icon = AlertIcon.WarningIcon,
            title = getString(R.string.route_cancel_dialog_title),
            message = countDownMessage,
            positiveOption = AlertOption(
                resources.getString(R.string.yes),
                AlertOption.OptionStyle.PrimaryButtonStyle,
                { presenter.onContractCancellationAccepted(contractId) }
            ),
            negativeOption = AlertOption(
                resources.getString(R.string.no),
                AlertOption.OptionStyle.SecondaryButtonStyle
            )
        )
    }

    override fun showConnectionError() {
        // The spinner is turned off before the error snackbar so a failed refresh does not leave
        // it spinning.
        binding.swipeRefreshContainer.refreshLayout.isRefreshing = false
        showSnackbarForFragment(
            this,
            getString(R.string.route_update_failed),
            SnackbarPlus.Style.ERROR
        )
    }

    override fun showMessage(title: String, message: String) {
        binding.swipeRefreshContainer.refreshLayout.isRefreshing = false
        // The dialog is raised on the parent fragment; requireParentFragment throws
        // IllegalStateException if this fragment has no parent fragment.
        this@RouteDetailsFragment.requireParentFragment().showAlertDialog(title = title, message = message)
    }

    /**
     * A point id opens the order details screen for that point. A date/address target writes both
     * strings into the panel, shows its content child rather than the result view, and expands the
     * panel with animation so the user can confirm arrival.
     */
    private fun onRouteDetailsAction(action: ContractDetailsTarget) {
        when (action) {
            is ContractDetailsTarget.PointIdTarget -> {
                startActivity(OrderDetailsActivity.createRouteIntent(context, action.id))
            }
            is ContractDetailsTarget.DateAddressTarget -> {
                with(binding) {
                    expectedArrivalDateTimeView.setText(action.dateTimeString)
                    startPointAddressView.setText(action.address)
                    switcher.reset()
                    switcher.displayedChild = switcher.indexOfChild(content)
                    panel.expand(true)
                }
            }
        }
    }
}
