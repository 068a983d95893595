/*
 * Room entity for one help section in help_section_group; its instructions are held only in
 * memory.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import remote.HelpSectionDto

@Entity(tableName = "help_section_group")
data class HelpSection(

    @PrimaryKey
    val id: Long,
    val name: String,
    @ColumnInfo(name = "sort_order")
    override val sortOrder: Int,
    val type: HelpType

): HelpElement {

    /**
     * Room ignores this field, so instructions are not stored with the section; getCachedData
     * refills it from help_instruction_group after each read.
     */
    @Ignore
    @get: Ignore
    var instructions: List<HelpInstruction> = emptyList()

    /**
     * Builds the entity from the dto; a null id or name throws through !!.
     */
    constructor(dto: HelpSectionDto, sortOrder: Int, type: HelpType) : this(
        dto.id!!,
        dto.name!!,
        sortOrder,
        type
    )

}
