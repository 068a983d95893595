/*
 * Turns the details into one flat list of items and pushes it to the view when the view attaches.
 * Each section becomes a header item followed by its rows, so two sections with 2 and 3 rows yield
 * 7 items, in section order.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import templates.ApiTemplateFormatter
import items.RowItem
import items.SectionItem
import my.delivery.R
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.prepend

class FullTariffDetailsPresenter(
    private val details: FullTariffDetails,
    private val formatter: ApiTemplateFormatter,
    private val strings: Strings,
) : BasePresenter<FullTariffDetailsView>() {

    private fun getFallbackTitle(): String =
        strings.getString(R.string.timeslots_details_full_tariff_details_title)

    private fun toRowItem(row: FullTariffDetails.Row): RowItem = RowItem(
        mark = row.mark,
        value = formatter.format(
            template = row.template,
            intervalFormat = DateFormatter.IntervalFormat.FULL
        )
    )

    override fun onViewAttached(view: FullTariffDetailsView) {
        val items = details.sections.map { section ->
            val sectionTitle = section.title?.let {
                formatter.format(it)
            } ?: getFallbackTitle()
            val sectionItem = SectionItem(sectionTitle)
            val rows = section.rows.map(this::toRowItem)
            prepend(sectionItem, rows)
        }.flatten()
        view.showSections(items)
    }
}
