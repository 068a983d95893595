package courier.bonus

/**
 * A missing flag counts as false.
 */
internal fun Boolean?.orDefault(): Boolean = this ?: false

/**
 * Null, empty and blank texts all become null, so callers test one case.
 */
internal fun String?.nullIfBlankOrEmpty(): String? = if (isNullOrBlank()) null else this
