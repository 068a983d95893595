/*
 * Adapts a no-argument callback to View.OnClickListener, ignoring the clicked view.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.View

internal class ManualAssignClickListener(
    val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
    }
}
