/*
 * Contract driven by the surge presenter: showText displays the banner with text, and hide removes
 * it.
 */
package com.zenberel.delivery.ui.surge_pricing

interface SurgePricingIndicatorView {
    fun showText(text: CharSequence)
    fun hide()
}
