/*
 * Places the panel by translationY alone: it keeps its full laid-out height and is pushed down by
 * its height minus the visible height of the current position. Programmatic moves go through
 * moveTo, which stores the position, reports a change and applies the translation, either at once
 * or animated. Touch handling is split between two methods that share the drag fields:
 * onInterceptTouchEvent decides, once the slop is passed, whether a vertical drag belongs to the
 * panel or to its content. onTouchEvent then moves the panel with the finger and snaps it to the
 * nearest allowed position on release.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A panel at the bottom of its parent that shows [minHeight] pixels when collapsed, [middleHeight]
 * in the middle position and its whole height when expanded. It can be dragged between these
 * positions and snaps to the nearest one; a drag is left to the content while the content can
 * still scroll up.
 */
class BottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class Position { COLLAPSED, MIDDLE, EXPANDED }

    fun interface OnPositionChangedCallback {
        fun onPositionChanged(position: Position)
    }

    fun interface CanChildScrollUpCallback {
        fun canChildScrollUp(panel: BottomPanel, event: MotionEvent): Boolean
    }

    /**
     * Visible height when collapsed; the layout's android:minHeight until it is set.
     */
    var minHeight: Int = minimumHeight
        /**
         * Renamed on the JVM so that this setter does not clash with the explicit setMinHeight
         * below. A new value places the panel again at once, without animation.
         */
        @JvmName("assignMinHeight")
        set(value) {
            field = value
            applyPosition(false)
        }

    /**
     * Visible height in the middle position.
     */
    var middleHeight: Int = 0
        @JvmName("assignMiddleHeight")
        set(value) {
            field = value
            applyPosition(false)
        }

    /**
     * Visible height when expanded: the whole panel.
     */
    val maxHeight: Int
        get() = height

    /**
     * Only nearestPosition reads this. Turning it off does not move the panel; it only keeps later
     * drags from snapping to MIDDLE.
     */
    private var middlePositionEnabled = true

    val isMiddlePositionEnabled: Boolean
        get() = middlePositionEnabled

    var isDraggable: Boolean = true

    var position: Position = Position.EXPANDED
        private set

    /**
     * onPositionChanged fires only when moveTo changes the position, before the panel moves.
     * onAnimationEnded fires after every placement of a laid-out panel, even an unchanged one or
     * one made by a height setter.
     */
    private var onPositionChanged: OnPositionChangedCallback? = null
    private var onAnimationEnded: OnPositionChangedCallback? = null
    private var canChildScrollUp: CanChildScrollUpCallback? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw screen coordinates, so moving the panel does not shift them; downY is where the gesture
     * started and lastY is the last point that onTouchEvent applied.
     */
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false

    fun setMinHeight(height: Int) {
        minHeight = height
    }

    fun setMiddleHeight(height: Int) {
        middleHeight = height
    }

    fun setMiddlePositionEnabled(enabled: Boolean) {
        middlePositionEnabled = enabled
    }

    fun setOnPositionChangedCallback(callback: OnPositionChangedCallback?) {
        onPositionChanged = callback
    }

    fun setOnPositionChangeAnimationEndedCallback(callback: OnPositionChangedCallback?) {
        onAnimationEnded = callback
    }

    fun setCanChildScrollUpCallback(callback: CanChildScrollUpCallback?) {
        canChildScrollUp = callback
    }

    fun collapse(animated: Boolean) = moveTo(Position.COLLAPSED, animated)

    fun expand(animated: Boolean) = moveTo(Position.EXPANDED, animated)

    fun setExpanded(expanded: Boolean) = if (expanded) expand(true) else collapse(true)

    fun setPaddings(top: Int = paddingTop, bottom: Int = paddingBottom) {
        setPadding(paddingLeft, top, paddingRight, bottom)
    }

    /**
     * Heights larger than the panel are clamped: with height 600 and minHeight 800, COLLAPSED
     * shows all 600 pixels.
     */
    private fun visibleHeight(position: Position): Int = when (position) {
        Position.COLLAPSED -> minHeight
        Position.MIDDLE -> middleHeight
        Position.EXPANDED -> height
    }.coerceIn(0, height)

    /**
     * With height 600, minHeight 100 and middleHeight 300, the translations are 500 for COLLAPSED,
     * 300 for MIDDLE and 0 for EXPANDED.
     */
    private fun translationFor(position: Position): Float = (height - visibleHeight(position)).toFloat()

    private fun moveTo(target: Position, animated: Boolean) {
        val changed = target != position
        position = target
        if (changed) onPositionChanged?.onPositionChanged(target)
        applyPosition(animated)
    }

    private fun applyPosition(animated: Boolean) {
        // A cancelled animation does not run its end action, so only the latest placement reports
        // an end.
        animate().cancel()
        if (height == 0) {
            // Not laid out yet; onSizeChanged places the panel.
            return
        }
        val target = translationFor(position)
        if (animated) {
            animate().translationY(target).withEndAction { onAnimationEnded?.onPositionChanged(position) }.start()
        } else {
            translationY = target
            onAnimationEnded?.onPositionChanged(position)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // After a resize the panel is placed again without animation or callbacks, but a
        // translation held by the finger during a drag is left alone.
        if (!dragging) translationY = translationFor(position)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                lastY = downY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Total distance from the down point; a positive value means the finger moved
                // down, toward collapsing.
                val dy = event.rawY - downY
                if (abs(dy) > touchSlop) {
                    val contentScrolls = canChildScrollUp?.canChildScrollUp(this, event) == true
                    // Down drags go to the content while it can scroll up, and up drags of an
                    // expanded panel always do.
                    val leaveToContent = (dy > 0 && contentScrolls) || (dy < 0 && position == Position.EXPANDED)
                    if (!leaveToContent) {
                        dragging = true
                        // Tracking restarts here so that the first move the panel handles does not
                        // jump by the slop distance. Returning true takes the rest of the gesture
                        // away from the children.
                        lastY = event.rawY
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                lastY = downY
                // Claims the gesture when no child took the down event, so the panel itself can be
                // dragged.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                val dy = event.rawY - lastY
                lastY = event.rawY
                // Clamped between expanded and collapsed: with the numbers above, a translation of
                // 480 plus a 40 pixel move gives 500.
                translationY = (translationY + dy).coerceIn(translationFor(Position.EXPANDED), translationFor(Position.COLLAPSED))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    moveTo(nearestPosition(), true)
                }
            }
        }
        return true
    }

    private fun nearestPosition(): Position {
        val positions = Position.values().filter { it != Position.MIDDLE || isMiddlePositionEnabled }
        // Ties go to the earlier enum entry. At translation 350 the distances are 150, 50 and 350,
        // so MIDDLE wins; with MIDDLE disabled, COLLAPSED wins.
        return positions.minByOrNull { abs(translationFor(it) - translationY) } ?: Position.COLLAPSED
    }
}
