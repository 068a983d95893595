/*
 * Adapts a no-argument callback to a View click listener and ignores the clicked view.
 */
package ru.mibetec.base.ui.adapter.items.retry

import android.view.View

internal class RetryClickListener(
    private val onRetryPressed: () -> Unit,
) : View.OnClickListener {

    override fun onClick(view: View) {
        onRetryPressed.invoke()
    }
}
