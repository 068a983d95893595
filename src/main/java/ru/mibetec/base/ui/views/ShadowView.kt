package ru.mibetec.base.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge shadow of ShadowFrameLayout: a gradient from the top or bottom edge that shows while the
 * attached content can still scroll towards that edge, and hides when it can't.
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class ShadowPosition { TOP, BOTTOM }

    var position: ShadowPosition = ShadowPosition.TOP
        set(value) {
            field = value
            val orientation = if (value == ShadowPosition.TOP) {
                GradientDrawable.Orientation.TOP_BOTTOM
            } else {
                GradientDrawable.Orientation.BOTTOM_TOP
            }
            background = GradientDrawable(orientation, intArrayOf(SHADOW_COLOR, Color.TRANSPARENT))
        }

    init {
        position = ShadowPosition.TOP
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                update(recyclerView::canScrollVertically)
            }
        })
        update(recyclerView::canScrollVertically)
    }

    fun attachToScrollableView(view: ScrollableView) {
        view.addOnScrollChangedListener { update(view::canScrollVertically) }
        update(view::canScrollVertically)
    }

    fun attachToWebView(webView: SupportWebView) {
        webView.setOnScrollChangeListener { _, _, _, _, _ -> update(webView::canScrollVertically) }
        update(webView::canScrollVertically)
    }

    /** The top shadow shows while the content can scroll up (-1), the bottom one while it can scroll down (1). */
    private fun update(canScrollVertically: (Int) -> Boolean) {
        val direction = if (position == ShadowPosition.TOP) -1 else 1
        alpha = if (canScrollVertically(direction)) 1f else 0f
    }

    private companion object {
        const val SHADOW_COLOR = 0x33000000
    }
}
