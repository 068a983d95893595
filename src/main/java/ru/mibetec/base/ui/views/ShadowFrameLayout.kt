/*
 * FrameLayout that overlays up to two ShadowViews, one at the top and one at the bottom, each 28dp
 * tall and fully transparent at first. The enableTop and enableBottom attributes, which both
 * default to true, decide which shadows exist. When a RecyclerView, ScrollableView or
 * SupportWebView child is added, it is handed to each existing shadow, and the shadows are then
 * raised above it.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import my.delivery.R.styleable as StyleableIds
import ru.mibetec.base.utils.contextDpToPx

class ShadowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These stay true when the view is built without attributes.
     */
    private var topEnabled = true
    private var bottomEnabled = true

    private val topShadow: ShadowView?
    private val bottomShadow: ShadowView?

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.ShadowFrameLayout, 0, 0)
            topEnabled = a.getBoolean(StyleableIds.ShadowFrameLayout_enableTop, true)
            bottomEnabled = a.getBoolean(StyleableIds.ShadowFrameLayout_enableBottom, true)
            a.recycle()
        }

        // createShadow calls addView, which triggers onViewAdded while topShadow and bottomShadow
        // are still unassigned, so those null-safe calls skip. When the bottom shadow is added,
        // the top shadow is already set and is brought to the front.
        topShadow = if (topEnabled) createShadow(ShadowView.ShadowPosition.TOP) else null
        bottomShadow = if (bottomEnabled) createShadow(ShadowView.ShadowPosition.BOTTOM) else null
    }

    private fun createShadow(position: ShadowView.ShadowPosition): ShadowView {
        val view = ShadowView(context)
        view.position = position
        // Starts fully transparent; this class itself never changes the alpha again.
        view.alpha = 0f
        val height = contextDpToPx(context, 28)
        val params = LayoutParams(MATCH_PARENT, height)
        if (position == ShadowView.ShadowPosition.TOP) {
            params.gravity = Gravity.TOP
        } else {
            params.gravity = Gravity.BOTTOM
        }
        addView(view, params)
        return view
    }

    /**
     * The checks run in order, so a child that is both a RecyclerView and a ScrollableView is
     * attached only through the RecyclerView path.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)

        if (view is RecyclerView) {
            topShadow?.attachToRecyclerView(view)
            bottomShadow?.attachToRecyclerView(view)
        } else if (view is ScrollableView) {
            topShadow?.attachToScrollableView(view)
            bottomShadow?.attachToScrollableView(view)
        } else if (view is SupportWebView) {
            topShadow?.attachToWebView(view)
            bottomShadow?.attachToWebView(view)
        }
        // Keep the shadows above any added content
        topShadow?.bringToFront()
        // The bottom shadow is raised after the top one, so it ends up last in drawing order and
        // both sit above the newly added child.
        bottomShadow?.bringToFront()
    }
}
