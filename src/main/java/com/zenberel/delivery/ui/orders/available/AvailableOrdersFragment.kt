/*
 * Hosts the available-orders screen and switches it between a list child fragment and a map child
 * fragment. The presenter picks the mode and calls showListMode or showMapMode. Each of these
 * builds one child transaction: it adds the wanted fragment if it is missing, or shows it again,
 * then hides the other one and caps its lifecycle at STARTED. The state button and the booking
 * button go through the presenter. The presenter also receives map path changes and visibility
 * hints from this fragment.
 */
package com.zenberel.delivery.ui.orders.available

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.ui.binding.AvailableOrdersBinding as AvailableOrdersFragmentBinding
import com.zenberel.delivery.ui.orders.OrderPageProvider
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPath
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPathListener
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.order_list.OrderListItemsMode

/** Коробочка для карты и кнопки бронирования */
class AvailableOrdersFragment : BaseMoxyFragment<AvailableOrdersPresenter>(),
    AvailableOrdersView, AvailableOrdersMapPathListener, OrderPageProvider {

    /**
     * onCreateView returns this binding's root, so every view used in this class comes from this
     * one binding.
     */
    private val binding by viewBinding(AvailableOrdersFragmentBinding::inflate)

    /**
     * Obtained from presenterProvider inside the moxyPresenter delegate rather than constructed
     * here.
     */
    override val presenter: AvailableOrdersPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val orderPage = OrderPage.AVAILABLE_ORDERS

    interface VisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    /**
     * showListMode and showMapMode also set this spacer's visibility, so whichever call runs last
     * decides it.
     */
    override fun setMapModeEnabled(enabled: Boolean) {
        binding.space.setVisibleOrGone(enabled)
    }

    override fun setSwitchToMapEnabled(enabled: Boolean) {
        binding.stateButton.setVisibleOrGone(enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the overlay to already have a LayoutTransition, because the property is used
        // without a null check. Turning off parent-hierarchy animation keeps overlay changes from
        // animating the ancestors' layout.
        binding.overlay.layoutTransition.setAnimateParentHierarchy(false)
        binding.stateButton.setOnClickListener { presenter.toggleDisplayMode() }
        binding.singleTapBookingButton.setOnClickListener { presenter.onRefreshRequested() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun setBookingVisible(visible: Boolean) {
        binding.singleTapBookingButton.setVisibleOrGone(visible)
    }

    override fun setBuildRouteButtonText(text: CharSequence) {
        binding.singleTapBookingButton.text = text
    }

    /**
     * The mode argument matters only when the list fragment is first created. A list fragment that
     * already exists keeps the mode it was built with.
     */
    override fun showListMode(mode: OrderListItemsMode) {
        val transaction = childFragmentManager.beginTransaction()
        var listFragment = findListFragment()
        if (listFragment == null) {
            listFragment = addListFragment(transaction, mode)
        } else if (listFragment.isHidden) {
            // Lifts the STARTED cap that was set when this fragment was hidden, so it can resume
            // again.
            transaction.setMaxLifecycle(listFragment, Lifecycle.State.RESUMED)
            transaction.show(listFragment)
        }

        val mapFragment = findMapFragment()
        if (mapFragment != null && !mapFragment.isHidden) {
            // The hidden map keeps its view and state but is held at STARTED, so it does not stay
            // resumed while off screen.
            transaction.setMaxLifecycle(mapFragment, Lifecycle.State.STARTED)
            transaction.hide(mapFragment)
        }
        // The transaction stays empty when the list is already visible and the map is absent or
        // hidden, so no commit happens then.
        if (!transaction.isEmpty) {
            transaction.commit()
        }

        // The button shows the other mode on offer: in list mode it shows a map icon on the
        // primary colour.
        ViewCompat.setBackgroundTintList(
            binding.stateButton,
            ColorStateList.valueOf(getColor(requireContext(), R.color.primary)),
        )
        binding.stateButton.setImageResource(R.drawable.ic_map_outlined)
        binding.stateButton.imageTintList = ColorStateList.valueOf(
            getColor(
                requireContext(),
                R.color.text_on_primary,
            ),
        )
        binding.space.setVisibleOrGone(false)
    }

    /**
     * Restores both buttons to full opacity and scale over 200 ms, reversing showMapToggleButton.
     */
    override fun showListToggleButton() {
        binding.stateButton.animate()
            .setDuration(200)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .start()
        binding.singleTapBookingButton.animate()
            .setDuration(200)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

    override fun showMapMode() {
        val transaction = childFragmentManager.beginTransaction()
        // Same pattern as showListMode with the roles swapped. No mode argument is needed because
        // the map fragment is built without one.
        var mapFragment = findMapFragment()
        if (mapFragment == null) {
            mapFragment = addMapFragment(transaction)
        } else if (mapFragment.isHidden) {
            transaction.setMaxLifecycle(mapFragment, Lifecycle.State.RESUMED)
            transaction.show(mapFragment)
        }

        val listFragment = findListFragment()
        if (listFragment != null && !listFragment.isHidden) {
            transaction.setMaxLifecycle(listFragment, Lifecycle.State.STARTED)
            transaction.hide(listFragment)
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }

        // In map mode the button shows a list icon on gray, the reverse of the list styling.
        ViewCompat.setBackgroundTintList(
            binding.stateButton,
            ColorStateList.valueOf(getColor(requireContext(), R.color.gray_0)),
        )
        binding.stateButton.setImageResource(R.drawable.ic_list)
        binding.stateButton.imageTintList =
            ColorStateList.valueOf(getColor(requireContext(), R.color.gray_100))
        binding.space.setVisibleOrGone(true)
    }

    /**
     * Fades and shrinks both buttons to zero over 200 ms. Their visibility does not change, so
     * they keep their space in the layout.
     */
    override fun showMapToggleButton() {
        binding.stateButton.animate()
            .setDuration(200)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .start()
        binding.singleTapBookingButton.animate()
            .setDuration(200)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .start()
    }

    /**
     * Each call creates a new bottom panel whose root screen is SingleTapBookingFragment. The tag
     * only labels it in childFragmentManager, and no check is made for a panel that is already
     * showing.
     */
    override fun refreshList() {
        val singleTapBookingFragment: TrivialBottomPanelFlowFragment =
            TrivialBottomPanelFlowFragment.newInstance(
                createRootScreen = {
                    FragmentScreen {
                        SingleTapBookingFragment()
                    }
                },
            )

        singleTapBookingFragment.show(childFragmentManager, "SingleTapBookingFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint from the host is passed to the presenter as map visibility.
        presenter.setMapVisible(isVisibleToUser)
    }

    private fun findListFragment(): AvailableOrdersListFragment? {
        // Lookup is by tag with a safe cast. It returns null when the fragment was never added or
        // the tag holds another type.
        return childFragmentManager.findFragmentByTag(LIST_TAG) as? AvailableOrdersListFragment
    }

    private fun findMapFragment(): AvailableOrdersMapFragment? {
        return childFragmentManager.findFragmentByTag(MAP_TAG) as? AvailableOrdersMapFragment
    }

    private fun addListFragment(
        transaction: FragmentTransaction,
        mode: OrderListItemsMode
    ): AvailableOrdersListFragment {
        val listFragment = AvailableOrdersListFragment.newInstance(mode)
        // LIST_TAG is the only thing findListFragment searches for, so the tag here must match it.
        transaction.add(R.id.listContainer, listFragment, LIST_TAG)
        return listFragment
    }

    private fun addMapFragment(transaction: FragmentTransaction): AvailableOrdersMapFragment {
        val mapFragment = AvailableOrdersMapFragment()
        // MAP_TAG must match the tag that findMapFragment looks up.
        transaction.add(R.id.mapContainer, mapFragment, MAP_TAG)
        return mapFragment
    }

    /**
     * Called by the map fragment through AvailableOrdersMapPathListener, and passed straight to
     * the presenter.
     */
    override fun onPathChanged(newMode: AvailableOrdersMapPath) {
        presenter.onMapDisplayModeChanged(newMode)
    }

    companion object {

        private const val LIST_TAG = "list"
        private const val MAP_TAG = "map"

        fun newInstance(): AvailableOrdersFragment {
            return AvailableOrdersFragment()
        }
    }
}
