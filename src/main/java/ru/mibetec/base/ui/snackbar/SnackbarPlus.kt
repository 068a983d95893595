package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup

/**
 * A snackbar shown at the top of an activity's content by its [SnackbarManager]: a [title] line,
 * an optional [message] line and optional actions. It hides by timeout, swipe or action.
 */
class SnackbarPlus private constructor(
    private val activity: Activity,
    val container: ViewGroup,
    val style: Style,
    title: CharSequence,
) {
    enum class Style(val backgroundColor: Int) {
        NEUTRAL(0xFF2D2928.toInt()),
        SUCCESS(0xFF53BB01.toInt()),
        ERROR(0xFFF04240.toInt()),
    }

    enum class DismissEvent { TIMEOUT, SWIPE, CONSECUTIVE, ACTION, MANUAL }

    class Action(val title: CharSequence, val onClick: () -> Unit)

    /**
     * A fixed time that the snackbar stays.
     */
    class Duration(val millis: Long)

    val view: SnackbarView = SnackbarView(container.context, style)

    var title: CharSequence = title
        private set

    var message: CharSequence? = null
        private set

    /**
     * A fixed show time; without it the time follows the text length when [autoDismiss] is set.
     */
    var duration: Duration? = null

    var autoDismiss: Boolean? = true

    var isShowing = false

    private var shownListener: () -> Unit = {}
    private var dismissedListener: (DismissEvent) -> Unit = {}

    init {
        view.setTexts(title, null)
    }

    fun setSubtitle(subtitle: CharSequence?): SnackbarPlus {
        message = subtitle
        view.setTexts(title, subtitle)
        return this
    }

    /**
     * Shows only [action], or no action when it is null.
     */
    fun setAction(action: Action?): SnackbarPlus {
        view.clearActions()
        action?.let { addAction(it) }
        return this
    }

    fun addAction(action: Action): SnackbarPlus {
        view.addAction(action)
        return this
    }

    fun onShown(listener: () -> Unit): SnackbarPlus {
        shownListener = listener
        return this
    }

    fun onDismissed(listener: (DismissEvent) -> Unit): SnackbarPlus {
        dismissedListener = listener
        return this
    }

    /**
     * Tells the listener that the snackbar is shown.
     */
    fun onShown() = shownListener()

    /**
     * Tells the listener why the snackbar went away.
     */
    fun onDismiss(event: DismissEvent) = dismissedListener(event)

    fun show(): SnackbarPlus {
        SnackbarManager.forActivity(activity).showSnackbar(this)
        return this
    }

    fun dismiss() {
        SnackbarManager.forActivity(activity).hideSnackbar(this, DismissEvent.MANUAL)
    }

    companion object {

        @JvmStatic
        fun make(activity: Activity, style: Style, message: CharSequence): SnackbarPlus =
            SnackbarPlus(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, style, message)

        /**
         * Makes a snackbar over the activity content that holds [view].
         */
        @JvmStatic
        fun make(view: View, style: Style, message: CharSequence): SnackbarPlus {
            val activity = view.context.findActivity()
                ?: throw IllegalArgumentException("The view is not shown in an activity")
            return make(activity, style, message)
        }

        @JvmStatic
        fun create(activity: Activity, style: Style, message: CharSequence): SnackbarPlus =
            make(activity, style, message)

        @JvmStatic
        fun show(activity: Activity, style: Style, message: CharSequence): SnackbarPlus =
            make(activity, style, message).show()

        @JvmStatic
        fun show(view: View, style: Style, message: CharSequence): SnackbarPlus =
            make(view, style, message).show()

        private fun Context.findActivity(): Activity? {
            var context: Context? = this
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }
    }
}
