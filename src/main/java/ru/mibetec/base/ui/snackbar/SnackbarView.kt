/*
 * Builds the card in its constructor: a padded vertical column of title, message and action row on
 * a rounded background in the style's color. Button taps fan out to the registered listeners.
 * onInterceptTouchEvent takes a gesture away from the buttons once it passes the slop.
 * onTouchEvent then moves the card and, on release, reports either a dismiss direction or a
 * cancelled drag through single callbacks.
 */
package ru.mibetec.base.ui.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * The view of a [SnackbarPlus]: its texts and action buttons on the style's color. It can be
 * dragged sideways or up; a long enough drag dismisses it in that direction.
 */
@SuppressLint("ViewConstructor")
class SnackbarView(context: Context, style: SnackbarPlus.Style) : FrameLayout(context) {

    interface Listener {
        fun onActionClicked(action: SnackbarPlus.Action)
    }

    private val titleView = TextView(context).apply { setTextColor(Color.WHITE) }
    private val messageView = TextView(context).apply { setTextColor(Color.WHITE) }
    private val actionsView = LinearLayout(context).apply { gravity = Gravity.END }

    /**
     * Each tap on any action button goes to every listener here, such as a
     * SnackbarManagerListener. A listener added twice is called twice, and none is ever removed.
     */
    private val listeners = mutableListOf<Listener>()
    private var onDragStarted: () -> Unit = {}
    private var onDragCancelled: () -> Unit = {}
    private var onDismissed: (SnackbarManager.DismissDirection) -> Unit = {}

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * The translation when the current drag began; it is the base for upward movement and for the
     * dismiss test.
     */
    private var startTranslationY = 0f

    var isDragging = false
        private set

    init {
        // Sizes are in dp scaled by density: at density 2 the padding is 24 pixels and the corner
        // radius is 16 pixels.
        val padding = (12 * resources.displayMetrics.density).toInt()
        background = GradientDrawable().apply {
            setColor(style.backgroundColor)
            cornerRadius = 8 * resources.displayMetrics.density
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView)
            addView(messageView)
            addView(actionsView)
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
    }

    fun setTexts(title: CharSequence, message: CharSequence?) {
        titleView.text = title
        messageView.text = message
        // A null or empty message is hidden, so no blank line is left under the title.
        messageView.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
    }

    fun addAction(action: SnackbarPlus.Action) {
        val button = Button(context).apply {
            text = action.title
            setOnClickListener { listeners.forEach { it.onActionClicked(action) } }
        }
        actionsView.addView(button)
    }

    fun clearActions() = actionsView.removeAllViews()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun setOnDragStarted(callback: () -> Unit) {
        onDragStarted = callback
    }

    fun setOnDragCancelled(callback: () -> Unit) {
        onDragCancelled = callback
    }

    fun setOnDismissed(callback: (SnackbarManager.DismissDirection) -> Unit) {
        onDismissed = callback
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            // Returning true sends the child button a cancel and the rest of the gesture to
            // onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (isDrag(event)) return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // The first move past the slop starts the drag once and records the starting
                // translation.
                if (!isDragging && isDrag(event)) {
                    isDragging = true
                    startTranslationY = translationY
                    onDragStarted()
                }
                if (isDragging) {
                    // Offsets are measured from the down point, not the last move. dx 40 with dy
                    // -10 moves the card sideways by 40; dx 10 with dy -50 lifts it by 50; dy +30
                    // with dx 10 keeps it at the start.
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Sideways drags move sideways; upward drags move up; the view never goes down.
                    if (abs(dx) >= abs(dy)) translationX = dx else translationY = startTranslationY + minOf(dy, 0f)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                isDragging = false
                // A third of the view's size decides. With width 300, translationX must pass 100
                // either way; with height 90, the card must be lifted more than 30. Right is
                // checked first, then left, then top.
                val direction = when {
                    translationX > width / 3f -> SnackbarManager.DismissDirection.TO_RIGHT
                    translationX < -width / 3f -> SnackbarManager.DismissDirection.TO_LEFT
                    translationY < startTranslationY - height / 3f -> SnackbarManager.DismissDirection.TO_TOP
                    else -> null
                }
                // The view does not reset its translation here; whoever set the callback handles
                // that.
                if (direction != null) onDismissed(direction) else onDragCancelled()
            }
        }
        return true
    }

    /**
     * Sideways movement in either direction, or upward movement, beyond the slop counts; downward
     * movement never does.
     */
    private fun isDrag(event: MotionEvent): Boolean =
        abs(event.rawX - downX) > touchSlop || downY - event.rawY > touchSlop
}
