package com.zenberel.delivery.model.help.local

/**
 * An entry of the help menu: a section or an instruction, shown in sortOrder.
 */
interface HelpElement {
    val sortOrder: Int
}
