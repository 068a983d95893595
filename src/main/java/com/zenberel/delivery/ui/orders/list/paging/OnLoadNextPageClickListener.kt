/*
 * Adapts a no-argument callback into a View click listener that ignores the clicked view.
 */
package com.zenberel.delivery.ui.orders.list.paging

import android.view.View

internal class OnLoadNextPageClickListener(private val onLoadNextPageClicked: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onLoadNextPageClicked()
    }
}
