/*
 * Surge pricing row holding ready text; the secondary constructor formats the given increase
 * percent into the localized title resource.
 */
package app.list.items

import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class SurgePricingItem(
    val text: CharSequence
) : ViewTypedAdapter() {

    constructor(
        earningsIncreasedPercent: Int,
        strings: Strings
    ) : this(strings.getFormattedString(R.string.surge_pricing_title, earningsIncreasedPercent))
}
