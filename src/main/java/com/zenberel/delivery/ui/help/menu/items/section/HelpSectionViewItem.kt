/*
 * Holds one help section row's id, name and expanded flag as a list item. Equality and hashing
 * cover all three fields, so toggling expansion makes a new item unequal to the old one.
 */
package com.zenberel.delivery.ui.help.menu.items.section

import com.zenberel.delivery.model.help.local.HelpSection
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class HelpSectionViewItem(
    val id: Long,
    val name: String,
    val isExpanded: Boolean
) : ViewTypedAdapter() {

    /**
     * Takes id and name from the section, while the expanded flag comes from the caller.
     */
    constructor(section: HelpSection, expanded: Boolean) : this(section.id, section.name, expanded)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpSectionViewItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // The boolean counts as 1 or 0 in the hash.
        result = 31 * result + if (isExpanded) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HelpSectionViewItem(id=$id, name=$name, isExpanded=$isExpanded)"
    }

}
