/*
 * Contract through which the presenter hands finished list items to the dialog.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

interface FullTariffDetailsView {
    fun showSections(items: List<ViewTypedAdapter>)
}
