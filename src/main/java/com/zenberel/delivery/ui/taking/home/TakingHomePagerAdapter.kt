/*
 * Backs a ViewPager2 with one fragment per order page, keeping the page order in a list and each
 * page's fragment in a map. At construction, child fragments that already provide an order page
 * are taken out of the host's fragment manager and reused from the map. Item ids are page
 * ordinals, so a page keeps its fragment when its position changes.
 */
package com.zenberel.delivery.ui.taking.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.orders.OrderPageProvider
import java.util.LinkedList

class TakingHomePagerAdapter(fragment: TakingHomeFragment, private val createFragmentFunction: (OrderPage) -> Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Each removal is committed at once so the fragment is detached before the pager asks for it
     * again; if two fragments report the same page, toMap keeps the later one.
     */
    private val fragmentCache: MutableMap<OrderPage, Fragment> = fragment.childFragmentManager.fragments.mapNotNull {
        if (it is OrderPageProvider) {
            val page = it.orderPage
            val fragmentManager = fragment.childFragmentManager
            fragmentManager.beginTransaction().remove(it).commitNow()
            page to it
        } else {
            null
        }
    }.toMap().toMutableMap()

    private var pages = LinkedList<OrderPage>()

    fun setPages(activeTypes: List<OrderPage>) {
        // List equality compares elements in order, so an identical list dispatches nothing.
        if (pages == activeTypes) {
            return
        }

        val oldPages = pages
        val newPages = LinkedList<OrderPage>(activeTypes)
        pages = newPages
        DiffUtil.calculateDiff(PagesDiffCallback(oldPages = oldPages, newPages = newPages)).dispatchUpdatesTo(this)
    }

    override fun containsItem(itemId: Long): Boolean = pages.any { itemId == it.ordinal.toLong() }

    override fun createFragment(position: Int): Fragment = getFragmentAt(position)

    override fun getItemCount(): Int = pages.size

    /**
     * A position outside the list yields -1 instead of throwing.
     */
    override fun getItemId(position: Int): Long = if (position in pages.indices) pages[position].ordinal.toLong() else -1L

    fun getFragmentAt(position: Int) = getFragment(pages[position])

    /**
     * A page's fragment is created at most once and then reused, whether it is requested by
     * position or by page.
     */
    fun getFragment(page: OrderPage): Fragment = fragmentCache.getOrPut(page) { createFragmentFunction(page) }

    fun getPageAt(position: Int): OrderPage = pages[position]

    fun indexOfPage(orderPage: OrderPage): Int = pages.indexOf(orderPage)

    private class PagesDiffCallback(private val oldPages: LinkedList<OrderPage>, private val newPages: LinkedList<OrderPage>) : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldPages[oldItemPosition] == newPages[newItemPosition]

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldPages[oldItemPosition] == newPages[newItemPosition]

        override fun getNewListSize(): Int = newPages.size

        override fun getOldListSize(): Int = oldPages.size
    }
}
