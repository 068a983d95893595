/*
 * Maps a received statistics line to a PeriodStatisticsLine by matching the icon by name and
 * wrapping the title and amount templates.
 */
package statistics

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.model.courier.statistics.local.PeriodStatistics.PeriodStatisticsLine

fun StatisticsItemDto.toLocalItem(): PeriodStatisticsLine {
    // Icon names are matched case-insensitively; unknown names give no icon
    val iconName = iconName?.let { name ->
        DetailIcon.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }

    // A missing title or amount throws here; toLocalItemOrNull catches it and drops the line.
    val title = ApiTemplate(title!!)
    val amount = ApiTemplate(amount!!)

    return PeriodStatisticsLine(
        iconName,
        title,
        amount
    )
}
