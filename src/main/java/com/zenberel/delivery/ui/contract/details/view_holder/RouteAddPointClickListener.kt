/*
 * Turns a no-argument action into a View.OnClickListener that runs it on each click.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.View

internal class RouteAddPointClickListener(
    private val onClick: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke()
    }
}
