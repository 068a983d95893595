package ru.mibetec.ui.courier.statistics.view

import com.google.accompanist.pager.PagerState

/**
 * A function that returns current page position in a pager.
 */
class PagerCurrentPageProvider(private val pagerState: PagerState) : () -> Int {

    /**
     * The pager state is read again on every call, so no page value is kept here.
     */
    override fun invoke(): Int = pagerState.currentPage
}
