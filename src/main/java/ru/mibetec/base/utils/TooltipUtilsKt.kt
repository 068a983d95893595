/*
 * Builds a padded TextView and shows it as a PopUpViewTooltip anchored to the target view. It uses
 * the tooltip colours and 6 dp corners and arrow. The caller gets the shown TooltipView back.
 */
package ru.mibetec.base.utils

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.joda.time.Duration
import my.delivery.R.color as ColorIds

/**
 * Shows a text tooltip anchored to [target].
 */
fun Fragment.showTooltip(
    message: String,
    target: View,
    duration: Duration = Duration.standardSeconds(45),
    position: PopUpViewTooltip.Position = PopUpViewTooltip.Position.BOTTOM
): PopUpViewTooltip.TooltipView {
    val textView = TextView(requireContext()).apply {
        setText(message)
        setTextColor(fragmentColor(ColorIds.tooltipText))
        setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6))
    }

    val tooltip = PopUpViewTooltip.on(target)
        .color(fragmentColor(ColorIds.tooltipBackground))
        .customView(textView)
        .corner(fragmentDpToPx(6))
        .position(position)
        .arrowWidth(fragmentDpToPx(6))
        .arrowHeight(fragmentDpToPx(6))
        .autoHide(duration.isLongerThan(Duration.ZERO), duration.millis)
        .clickToHide(true)
        .show()

    return tooltip
}
