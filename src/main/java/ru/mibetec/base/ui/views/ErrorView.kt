package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import api.error.toApiError
import my.delivery.R

/**
 * Loading-error state of a screen: the error's message above a retry button. Screens show it in
 * place of their content, pass the failure to [showError] and bind the reload to
 * [setOnRetryAction].
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    private val retryButton = Button(context).apply { setText(R.string.retry) }
    private var retryAction: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.screen_horizontal_padding)
        setPadding(padding, padding, padding, padding)
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        retryButton.setOnClickListener { retryAction?.invoke() }
    }

    /**
     * The server's message of an API error; otherwise a network or an unknown error text.
     */
    fun showError(error: Throwable) {
        val apiError = error.toApiError()
        messageView.text = apiError.message
            ?: context.getString(if (apiError.isNetworkError) R.string.generic_network_error else R.string.error_unknown)
    }

    /**
     * Replaces the previous action; a tap on the retry button runs it.
     */
    fun setOnRetryAction(action: () -> Unit) {
        retryAction = action
    }
}
