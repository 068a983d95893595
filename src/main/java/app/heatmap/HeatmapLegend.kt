package app.heatmap

/**
 * Описание легенды для карты тепловой активности
 */
data class HeatmapLegend(
    val icon: Int?,
    val title: String?,
    val colors: List<Int>,
    val firstSubtitle: String?,
    val lastSubtitle: String?
)
