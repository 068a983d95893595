/*
 * Row model for one help instruction and its indent level.
 */
package com.zenberel.delivery.ui.help.menu.items.instruction

import com.zenberel.delivery.model.help.local.HelpInstruction
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class HelpInstructionViewItem(val id: Long, val name: String, val isSecondLevel: Boolean) : ViewTypedAdapter() {
    /**
     * Builds a row from a HelpInstruction, at first level by default.
     */
    constructor(instruction: HelpInstruction, secondLevel: Boolean = false) : this(instruction.id, instruction.name, secondLevel)
}
