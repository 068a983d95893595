/*
 * Supplies the ViewPager2 tabs of the route home screen from an ordered list of RouteHomePage
 * values, keeping one fragment per page. On construction it pulls any fragments of the three known
 * kinds out of the host's child fragment manager and caches them by page. getFragmentForPage then
 * returns the cached fragment, or builds one through the factory and caches it. setPages swaps the
 * list, and DiffUtil turns the difference into adapter notifications. Item ids are page ordinals,
 * so getItemId and containsItem agree on which page is which.
 */
package com.zenberel.delivery.ui.contract.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import java.util.LinkedList

class RouteHomePagerAdapter(
  fragment: RouteHomeFragment,
  private val fragmentFactory: (RouteHomePage) -> Fragment
) : FragmentStateAdapter(fragment) {

  private val fragmentCache: MutableMap<RouteHomePage, Fragment>
  private var pages: LinkedList<RouteHomePage>

  init {
    // Restored child fragments are taken out of the fragment manager and cached by page
    fragmentCache = fragment.childFragmentManager.fragments.mapNotNull {
      // Fragments of any other class map to null and are dropped by mapNotNull, so they stay in
      // the fragment manager and are not cached.
      when (it) {
        is RouteDetailsFragment -> RouteHomePage.CONTRACT_ROUTE to it
        is ActiveOrdersListFragment -> RouteHomePage.HANGING_ACTIVE_ORDERS to it
        is CompletedOrdersListFragment -> RouteHomePage.COMPLETED_ORDERS to it
        else -> null
      }
    }.apply {
      // commitNow removes each cached fragment synchronously before the constructor returns; the
      // same instance is later handed back from the cache when its page is created.
      forEach { (_, f) ->
        fragment.childFragmentManager.beginTransaction().remove(f).commitNow()
      }
    }.toMap().toMutableMap()
    pages = LinkedList()
  }

  /**
   * An id is the page's enum ordinal, not its position, so a page keeps its id when another page
   * is inserted before it.
   */
  override fun containsItem(itemId: Long): Boolean = pages.any { it.ordinal.toLong() == itemId }

  override fun createFragment(position: Int) = getFragmentAt(position)

  override fun getItemCount() = pages.size

  /**
   * Positions outside the current list get -1, which matches no page in containsItem.
   */
  override fun getItemId(position: Int) = when (position) {
    in pages.indices -> pages[position].ordinal.toLong()
    else -> -1L
  }

  fun getFragmentAt(position: Int): Fragment {
    val page = pages[position]
    return getFragmentForPage(page)
  }

  fun getFragmentForPage(page: RouteHomePage): Fragment {
    // A page's fragment is created at most once while the adapter lives; later calls reuse the
    // cached instance.
    val fragment = fragmentCache[page] ?: fragmentFactory(page)
    fragmentCache[page] = fragment
    return fragment
  }

  fun getPageAt(position: Int) = pages[position]

  fun setPages(activePages: List<RouteHomePage>) {
    // pages is a LinkedList and activePages any List, but list equality compares elements in
    // order, so an identical page sequence skips the diff and notifies nothing.
    if (pages == activePages) return
    val oldPages = pages
    pages = LinkedList(activePages)
    DiffUtil.calculateDiff(PagesDiffCallback(oldPages, pages)).dispatchUpdatesTo(this)
  }

  private class PagesDiffCallback(
    private val oldPages: LinkedList<RouteHomePage>,
    private val newPages: LinkedList<RouteHomePage>
  ) : DiffUtil.Callback() {

    /**
     * Both checks compare only the enum value, because a page has no content beyond its identity;
     * a page at a new position is reported as a move.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldPages[oldItemPosition] == newPages[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldPages[oldItemPosition] == newPages[newItemPosition]

    override fun getNewListSize() = newPages.size

    override fun getOldListSize() = oldPages.size
  }
}
