package points

import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Bonus points for display: the number grouped by the locale, with at most two fraction digits ("1,250",
 * "12.5"). The screens put the "points" label beside it.
 */
class PointsFormatProvider @JvmOverloads @Inject constructor(private val locale: Locale = Locale.getDefault()) {

    fun format(points: Number): String =
        NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 2 }.format(points)

    fun formatPoints(points: Number): String = format(points)
}
