/*
 * Holds chart entries together with CompositePayEntry rows as a ViewTypedAdapter item.
 */
package summary

import chart.ChartEntry
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class CompositePayViewItem(
    val chartEntries: List<ChartEntry>,
    val detailedEntries: List<CompositePayEntry>,
) : ViewTypedAdapter()
