/*
 * Hosts subclass content inside a sliding bottom panel that fills the window. onCreate inflates
 * the frame, starts the panel collapsed, takes the subclass view from createContentView and wires
 * the callbacks; onStart then schedules an animated expand. Every animated close, whether from
 * back, a tap beside the panel or dismissPanel, ends in dismiss once the collapse animation
 * reports COLLAPSED. While the user drags, the panel asks canChildScrollUp whether a scrolling
 * container under the touch can still scroll toward its top.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.utils.isTouchInsideView
import databinding.BottomPanelBinding
import my.delivery.R.style as StyleIds

/**
 * A dialog displaying a bottom panel.
 */
abstract class BottomPanelDialog(context: Context) :
    AlertDialog(context, StyleIds.bottomPanelDialog) {

    /**
     * Inflated on first use, which is in onCreate; every later access returns the same frame.
     */
    private val binding by lazy { BottomPanelBinding.inflate(LayoutInflater.from(context)) }

    /**
     * As setCancelable last set it: back and a tap beside the panel close it only while this holds.
     */
    private var canCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Cancelable unless the content built next (e.g. a non-cancellable message) says otherwise.
        setCancelable(true)
        // Starting collapsed without animation gives the expand in onStart a closed position to
        // animate from.
        binding.panel.collapse(animated = false)
        binding.contentContainer.addView(
            createContentView(
                LayoutInflater.from(context),
                binding.contentContainer
            ),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.panel.setMiddlePositionEnabled(false)
        binding.panel.setCanChildScrollUpCallback { _, ev -> canChildScrollUp(ev) }
        // This is registered after the initial collapse; from then on, reaching COLLAPSED is what
        // closes the dialog.
        binding.panel.setOnPositionChangeAnimationEndedCallback { position ->
            if (position == BottomPanel.Position.COLLAPSED) dismiss()
        }

        // Back collapses a cancelable panel with animation instead of dismissing at once. Returning
        // true consumes the key.
        this.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (canCancel) dismissPanel(animated = true)
                    true
                }
                else -> false
            }
        }

        // A tap on the root that no child consumes closes a cancelable panel.
        binding.root.setOnClickListener { if (canCancel) dismissPanel(animated = true) }
    }

    /**
     * Keeps canCancel in step with the flag, so the custom back and root-tap handling obey it too.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        canCancel = flag
    }

    override fun onStart() {
        super.onStart()

        // The expand is posted to the main thread with a 10 ms delay instead of running inside
        // onStart.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.panel.expand(animated = true)
        }, 10)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Filling the window makes the root cover all of it, so taps beside the panel land on the
        // root.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    protected abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View

    /**
     * When animated, this only starts the collapse, and the COLLAPSED callback dismisses later;
     * otherwise it dismisses at once without moving the panel.
     */
    fun dismissPanel(animated: Boolean) {
        if (animated) binding.panel.collapse(true)
        else super.dismiss()
    }

    /**
     * Returns null when the touch misses view. Otherwise it descends, at each level into the first
     * child in child order that contains the touch, and returns the deepest view reached.
     */
    private fun findTouchedView(view: View, ev: MotionEvent): View? {
        var targetView = view
        if (!ev.isTouchInsideView(targetView))
            return null
        if (targetView is ViewGroup) {
            val subViewHit = targetView.children
                .mapNotNull { child ->
                    if (ev.isTouchInsideView(child)) child else null
                }
                .firstOrNull()

            if (subViewHit == null) return targetView
            else targetView = subViewHit
        } else return targetView
        return findTouchedView(targetView, ev)
    }

    private fun canChildScrollUp(ev: MotionEvent): Boolean {
        val touchedView = findTouchedView(binding.root, ev)
        return touchedView?.canChildScrollUp(binding.root) ?: false
    }

    /**
     * Walks up the parents from the touched view. The first RecyclerView, ScrollView or
     * NestedScrollView it meets answers with canScrollVertically(-1). Reaching limitView, or a
     * parent that is not a View, gives false.
     */
    private fun View.canChildScrollUp(limitView: View): Boolean {
        val parentView = parent as? View
        return when {
            this == limitView -> false
            this is RecyclerView -> canScrollVertically(-1)
            this is ScrollView || this is NestedScrollView -> canScrollVertically(-1)
            parentView != null -> parentView.canChildScrollUp(limitView)
            else -> false
        }
    }
}
