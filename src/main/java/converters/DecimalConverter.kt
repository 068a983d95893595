package converters

import java.math.BigDecimal

/**
 * Room type converter for BigDecimal columns stored as plain text (null stays null).
 */
class DecimalConverter {

    fun fromDecimal(value: BigDecimal?): String? = value?.toPlainString()

    fun toDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
