package formatting

import java.math.BigDecimal

/**
 * The number as the screens show it: without trailing fraction zeros and without exponent,
 * e.g. 1250.0 gives "1250" and 12.50 gives "12.5".
 */
fun Double.toDisplayString(): String = BigDecimal.valueOf(this).stripTrailingZeros().toPlainString()
