package phoneformat

import javax.inject.Inject
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils

/**
 * Hands the phone formatter to the presenters that format and check phone numbers.
 */
class PhoneFormatProvider @Inject constructor(
    val phoneFormatUtils: PhoneFormatUtils
)
