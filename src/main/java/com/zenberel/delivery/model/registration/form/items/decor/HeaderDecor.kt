package com.zenberel.delivery.model.registration.form.items.decor

import com.zenberel.delivery.model.registration.form.structure.NoValidationBlock

/**
 * Header before a group of fields.
 */
open class HeaderDecor(
    val text: Int,
    val isRequired: Boolean = false,
    val displayStyle: HeaderDecorDisplayStyle = HeaderDecorDisplayStyle.WITH_MARGIN,
    /** Whether a divider line is drawn above the header. */
    val hasDivider: Boolean = false
) : NoValidationBlock() {

    /**
     * WITH_MARGIN is the default for every header; WITHOUT_MARGIN must be passed explicitly.
     */
    enum class HeaderDecorDisplayStyle {
        WITH_MARGIN,
        WITHOUT_MARGIN
    }
}
