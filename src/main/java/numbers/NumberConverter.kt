package numbers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Small number conversions for display, JSON and drawing.
 */
object NumberConverter {

    /** At most one fraction digit, none for a whole number: 1.5 gives "1.5", 2.0 gives "2". */
    @JvmStatic
    fun format(value: Float): String = DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.getDefault())).format(value)

    /** A whole value as an Int, any other as it is; null stays null. */
    @JvmStatic
    fun toNumber(value: Float?): Number? = value?.let { if (it % 1f == 0f) it.toInt() else it }

    @JvmStatic
    fun toNumber(value: Double?): Number? = value?.let { if (it % 1.0 == 0.0) it.toInt() else it }

    /** The nearest whole number. */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
