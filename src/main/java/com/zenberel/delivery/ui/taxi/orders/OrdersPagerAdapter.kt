/*
 * Shows orders as two pager pages, active at position 0 and completed at 1, and hands ViewPager2
 * each page's fragment. On construction it takes any matching page fragments already in the host's
 * child fragment manager and removes them there. It then keeps them by position, so createFragment
 * returns them instead of building new ones.
 */
package com.zenberel.delivery.ui.taxi.orders

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment

class OrdersPagerAdapter(fragment: TaxiOrdersFragment) :
    FragmentStateAdapter(fragment) {

    /**
     * Only the two page types are kept. If the manager holds two fragments of one type, both are
     * removed, but toMap keeps only the last for that position.
     */
    private val fragmentsByPosition: MutableMap<Int, Fragment> = fragment
        .childFragmentManager
        .fragments
        .mapNotNull { fragmentFromManager ->
            when (fragmentFromManager) {
                is ActiveOrdersListFragment -> ACTIVE_ORDERS_PAGE_POSITION to fragmentFromManager
                is CompletedOrdersListFragment -> COMPLETED_ORDERS_PAGE_POSITION to fragmentFromManager
                else -> null
            }?.also {
                // Take restored page fragments out of the manager and keep them for reuse here
                fragment.childFragmentManager.beginTransaction().remove(it.second).commit()
            }
        }
        .toMap()
        .toMutableMap()

    /**
     * Any position other than 0 or 1 throws, which getItemCount keeps out of reach by reporting
     * two pages.
     */
    private fun createPageFragment(position: Int): Fragment = when (position) {
        ACTIVE_ORDERS_PAGE_POSITION ->
            ActiveOrdersListFragment.newInstance()

        COMPLETED_ORDERS_PAGE_POSITION -> CompletedOrdersListFragment.create()
        else -> error("position $position was not expected in this adapter")
    }

    override fun createFragment(position: Int): Fragment {
        // The first fragment made for a position is cached, so later calls for it return the same
        // instance.
        return fragmentsByPosition[position] ?: createPageFragment(position).also {
            fragmentsByPosition[position] = it
        }
    }

    override fun getItemCount(): Int {
        return PAGE_COUNT
    }

    companion object {
        private const val PAGE_COUNT = 2
        const val ACTIVE_ORDERS_PAGE_POSITION = 0
        const val COMPLETED_ORDERS_PAGE_POSITION = 1
    }
}
