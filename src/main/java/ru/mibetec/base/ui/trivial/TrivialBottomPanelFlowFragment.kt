/*
 * Hosts a nested navigation flow inside a bottom panel shown as a dialog. newInstance stores the
 * root screen factory in a static map under the fragment's key, which initialScreenFactory reads
 * back and onFragmentDestroyed clears. The panel starts collapsed and onStart expands it after 100
 * ms. An overlay click or back makes the presenter call showLoading, which collapses the panel;
 * once the collapse animation ends, the presenter runs onDismissed and dismisses the dialog. While
 * the panel is dragged, it asks whether the touch lies in a scrollable child that can still scroll
 * up.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.github.terrakok.cicerone.Screen
import com.zenberel.utils.isTouchInsideView

import moxy.ktx.moxyPresenter

import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.databinding.TrivialBottomPanelFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding

class TrivialBottomPanelFlowFragment : BaseMoxyDialogFlowFragment<TrivialBottomPanelFlowPresenter>(),
    ScreenHost<() -> Unit>,
    TrivialBottomPanelFlowView {

    private val binding by viewBinding(TrivialBottomPanelFlowFragmentBinding::inflate)

    override val presenter: TrivialBottomPanelFlowPresenter by moxyPresenter { presenterProvider.get() }

    val initialScreenFactory: (() -> Screen)? by lazy {
        // The factory that newInstance registered under this fragmentKey; none when the fragment
        // is restored after the process was killed, and the child fragment manager has then
        // restored the root screen.
        fragmentsByKey[fragmentKey]
    }

    override val layoutId: Int = R.layout.trivial_bottom_panel_flow_fragment

    /**
     * The panel only collapses here; the dismissal follows later, from the animation-end callback
     * set in onViewCreated.
     */
    override fun showLoading() {
        binding.bottomPanel.collapse(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.overlay.setOnClickListener { presenter.onPanelShown() }
        // The panel starts collapsed, so the delayed expand posted in onStart is what opens it.
        binding.bottomPanel.collapse(false)
        binding.bottomPanel.setMiddlePositionEnabled(false) // use only collapsed and expanded states in this panel
        // This returns true only when the touch lands on a RecyclerView, ScrollView or
        // NestedScrollView inside the fragment container, or on a view inside one, that is not
        // scrolled to its top.
        binding.bottomPanel.setCanChildScrollUpCallback { _, event ->
            isTouchInsideScrollable(event)
        }
        binding.bottomPanel.setOnPositionChangeAnimationEndedCallback { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                presenter.onPanelCollapsed()
            }
        }
        // getInt returns 0 for a missing key, and 0 is never a valid resource id, so the check
        // below keeps the layout's own background in that case.
        val resId = arguments?.getInt("background")
        if (resId != null && resId != 0) {
            binding.bottomPanel.setBackgroundResource(resId)
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true consumes back here, because the flow closes only after the collapse
        // animation has finished.
        return true
    }

    /**
     * The flow's first screen is left (its router's exit): the panel collapses and then dismisses the flow, as
     * back does.
     */
    override fun closeFlow() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        // Expand the panel after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            showPanelDelayed()
        }, 100)
    }

    private fun showPanelDelayed() {
        // The posted runnable can run after the view has been destroyed, and then there is no
        // panel to expand.
        if (view == null) {
            return
        }
        binding.bottomPanel.expand(true)
    }

    private fun isTouchInsideScrollable(event: MotionEvent): Boolean {
        val child = findTouchedChild(binding.fragmentContainer, event) ?: return false
        return canScrollUpWithin(child, binding.fragmentContainer)
    }

    /**
     * This descends recursively to the deepest view under the touch. At each ViewGroup it takes
     * the first child, in index order, that contains the touch. For example, container →
     * FrameLayout → RecyclerView → item returns the item. It returns null if the touch is outside
     * the container.
     */
    private fun findTouchedChild(container: View, event: MotionEvent): View? {
        if (!event.isTouchInsideView(container)) {
            return null
        }

        if (container !is ViewGroup) {
            return container
        }
        val touchedChild = (0 until container.childCount)
            .asSequence()
            .map { i -> container.getChildAt(i) }
            .firstOrNull { child -> event.isTouchInsideView(child) }
        return if (touchedChild != null) {
            findTouchedChild(touchedChild, event)
        } else {
            container
        }
    }

    // Only the nearest scrolling container below the limit decides whether the child can scroll up
    private fun canScrollUpWithin(view: View, limit: View): Boolean {
        var current: View = view
        // This walks up parents from the touched view. For example, from an item the next step
        // reaches its RecyclerView, and canScrollVertically(-1) is true unless the list is at its
        // top. The limit itself is never tested, and a view with no View parent yields false.
        while (current != limit) {
            val parent = current.parent as? View
            if (current is RecyclerView || current is ScrollView || current is NestedScrollView) {
                return current.canScrollVertically(-1)
            }
            current = parent ?: return false
        }
        return false
    }

    companion object {
        /**
         * The map is shared by all instances and outlives them. Each entry is added in newInstance
         * and removed in onFragmentDestroyed.
         */
        private val fragmentsByKey = HashMap<String, () -> Screen>()

        fun newInstance(
            createRootScreen: () -> Screen,
            onDismissed: () -> Unit = {},
            backgroundRes: Int = R.color.bottom_panel_background,
        ): TrivialBottomPanelFlowFragment {
            val dialog = TrivialBottomPanelFlowFragment()
            dialog.arguments = Bundle().apply {
                putInt("background", backgroundRes)
            }
            // The key is read right after construction, so the lazy lookup in initialScreenFactory
            // finds this entry only if fragmentKey keeps the same value.
            fragmentsByKey[dialog.fragmentKey] = createRootScreen
            dialog.setOnDismissedRaw(onDismissed)
            return dialog
        }
    }

    override fun onFragmentDestroyed() {
        super.onFragmentDestroyed()
        fragmentsByKey.remove(fragmentKey)
    }
}
