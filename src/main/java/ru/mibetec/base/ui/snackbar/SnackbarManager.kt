/*
 * Shows SnackbarPlus views stacked at the top of their container, with one manager per activity
 * obtained through forActivity. The newest snackbar sits first in the shared controls list, and
 * each list change triggers repositionAll. repositionAll slides every view to an offset built from
 * the heights of the views above it. Each snackbar gets an Rx timer that hides it on the main
 * thread. Dragging pauses that timer, a cancelled drag restarts it, and a swipe hides the snackbar
 * in the swipe's direction.
 */
package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.utils.contextDpToPx
import ru.mibetec.base.utils.contextDpToPxFloat

class SnackbarManager private constructor(private val activity: Activity) {

    /**
     * Holds a snackbar's running animator and pending timer, so that a new animation or a hide can
     * cancel them first.
     */
    private data class SnackbarControl(
        val snackbar: SnackbarPlus,
        var currentAnimator: ViewPropertyAnimator? = null,
        var dismissTimer: Disposable? = null
    )

    enum class DismissDirection { TO_TOP, TO_RIGHT, TO_LEFT }

    /**
     * push adds to the head, so index 0 is the newest and topmost snackbar, and last is the
     * oldest.
     */
    private val controls = LinkedList<SnackbarControl>()

    private fun animateDismiss(
        control: SnackbarControl,
        direction: DismissDirection,
        onAnimationComplete: () -> Unit = {}
    ) {
        val view = control.snackbar.view
        val margin = activity.resources.getDimensionPixelSize(R.dimen.snackbar_margin)
        // Cancelling the running positioning animation keeps it from fighting the dismissal.
        control.currentAnimator?.cancel()
        val anim = view.animate()
        when (direction) {
            DismissDirection.TO_TOP -> anim.translationY(-view.height.toFloat())

            // The extra two margins push the view fully past the side margin; for example, a width
            // of 300 px with a 16 px margin moves it 332 px.
            DismissDirection.TO_RIGHT -> anim.translationX(view.width.toFloat() + 2 * margin)

            DismissDirection.TO_LEFT -> anim.translationX(-view.width.toFloat() - 2 * margin)
        }
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.withEndAction { onAnimationComplete() }
        control.currentAnimator = anim

        control.currentAnimator!!.start()
    }

    private fun animateToPosition(
        control: SnackbarControl,
        index: Int,
        onAnimationComplete: () -> Unit = {}
    ) {
        val view = control.snackbar.view
        // An unmeasured view would get a wrong shift, so it is skipped; showSnackbar's doOnLayout
        // repositions it once it has a size.
        if (view.width == 0 || view.height == 0) return
        val margin = activity.resources.getDimensionPixelSize(R.dimen.snackbar_margin)
        val padding = contextDpToPx(view.context, 4)
        control.currentAnimator?.cancel()
        val anim = view.animate()
        // Total height of the snackbars stacked above this one
        val shift = controls.foldIndexed(0) { i, acc, control ->
            if (i < index) acc + control.snackbar.view.height
            else acc
        }
        // For example, at index 2 with views of 100 and 80 px above and a 16 px margin, the offset
        // is 16 + 180 + 2 × padding.
        anim.translationY((margin + shift + padding * index).toFloat())
        anim.translationX(0F)
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.withEndAction { onAnimationComplete() }
        control.currentAnimator = anim

        control.currentAnimator!!.start()
    }

    private fun repositionAll() {
        // A view under the user's finger is left alone, and setOnDragCancelled repositions it
        // later.
        controls.forEachIndexed { index, control ->
            if (!control.snackbar.view.isDragging) animateToPosition(control, index)
        }
    }

    fun hideSnackbar(
        snackbar: SnackbarPlus,
        event: SnackbarPlus.DismissEvent,
        direction: DismissDirection = DismissDirection.TO_TOP
    ) {
        // An unknown or already hidden snackbar matches nothing, so a second hide does nothing.
        controls.firstOrNull { it.snackbar == snackbar }?.let { control ->
            controls.remove(control)
            control.currentAnimator?.cancel()
            control.dismissTimer?.dispose()
            // The view leaves its container, and the callbacks run, only after the dismissal
            // animation ends.
            animateDismiss(control, direction) {
                snackbar.container.removeView(snackbar.view)
                control.snackbar.isShowing = false
                control.snackbar.onDismiss(event)
            }
            repositionAll()
        }
    }

    fun showSnackbar(snackbar: SnackbarPlus) {

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val margin = activity.resources.getDimensionPixelSize(R.dimen.snackbar_margin)
        params.rightMargin = margin
        params.leftMargin = margin

        snackbar.container.addView(snackbar.view, params)
        // Starting far above the screen makes the first reposition slide the view down into place.
        snackbar.view.translationY = contextDpToPxFloat(snackbar.view.context, -1000F)
        snackbar.view.addListener(SnackbarManagerListener(snackbar, this))
        snackbar.isShowing = true

        snackbar.onShown()

        val control = SnackbarControl(snackbar)

        val startDismissTimer: () -> Unit = {
            snackbar.let { snackbar ->
                // Explicit duration wins; otherwise the timeout grows with the text length, bounded to 3..8 seconds
                val timeout = when {
                    snackbar.duration != null -> snackbar.duration!!.millis

                    snackbar.autoDismiss != null -> {
                        // For example, a 20-character title with a 100-character message gives
                        // 6000 ms, while a 10-character title alone gives 500 ms, raised to 3000.
                        val baseDelay = snackbar.title.length.toLong() * 50L
                        val bodyDelay = snackbar.message?.length?.toLong()?.times(50L) ?: 0L
                        val totalDelay = baseDelay + bodyDelay
                        totalDelay.coerceIn(3000, 8000)
                    }

                    else -> 8_000L
                }

                // The timer's result is kept in the control so that a drag or a hide can dispose
                // of it.
                control.dismissTimer =
                    Completable.timer(timeout, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.mainThread())
                        .subscribe { hideSnackbar(snackbar, SnackbarPlus.DismissEvent.TIMEOUT) }
            }
        }

        snackbar.view.setOnDragStarted {
            // The pause is not resumed; a cancelled drag starts a fresh, full timeout.
            control.dismissTimer?.dispose()
        }

        snackbar.view.setOnDragCancelled {
            repositionAll()
            startDismissTimer()
        }

        snackbar.view.setOnDismissed { direction ->
            hideSnackbar(snackbar, SnackbarPlus.DismissEvent.SWIPE, direction)
        }

        if (controls.isNotEmpty()) {
            val similar = controls.firstOrNull {
                it.snackbar.title == snackbar.title && it.snackbar.message == snackbar.message
            }
            // A snackbar with the same title and message is replaced rather than duplicated.
            similar?.let { hideSnackbar(it.snackbar, SnackbarPlus.DismissEvent.CONSECUTIVE) }
        }

        controls.push(control)
        // Slides down into place once laid out (a view without a size is left where it is).
        snackbar.view.doOnLayout { repositionAll() }

        // At most three snackbars stay on screen; the oldest one goes away
        if (controls.size > 3) {
            // Because of push, last is the oldest snackbar.
            hideSnackbar(controls.last.snackbar, SnackbarPlus.DismissEvent.CONSECUTIVE)
        }

        startDismissTimer()
    }

    companion object {
        /**
         * The weak keys let a destroyed activity be collected, and the WeakReference keeps the
         * manager, which holds the activity, from keeping its own key alive.
         */
        private val instances: MutableMap<Activity, WeakReference<SnackbarManager>> = WeakHashMap()

        fun forActivity(activity: Activity): SnackbarManager {
            // If the manager was collected, a new one starts with an empty list.
            return instances[activity]?.get()
                ?: SnackbarManager(activity).also { instances[activity] = WeakReference(it) }
        }
    }

}
