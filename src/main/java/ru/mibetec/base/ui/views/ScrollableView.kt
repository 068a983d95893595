package ru.mibetec.base.ui.views

/**
 * A scrolling view other than a RecyclerView or a web view that reports its scroll changes, so that
 * ShadowFrameLayout can fade its edge shadows in and out.
 */
interface ScrollableView {
    fun canScrollVertically(direction: Int): Boolean

    fun addOnScrollChangedListener(listener: () -> Unit)
}
