/*
 * Room entity for one help instruction in help_instruction_group, optionally linked to a section
 * through section_id.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import remote.HelpInstructionDto

@Entity(tableName = "help_instruction_group")
data class HelpInstruction(

    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "section_id")
    val sectionId: Long?,
    val name: String,
    val url: String,
    @ColumnInfo(name = "sort_order")
    override val sortOrder: Int,
    val type: HelpType

) : HelpElement {

    /**
     * Builds the entity from the network dto. A null id, name or url throws through !!, which
     * aborts saveResponse before its transaction runs.
     */
    constructor(dto: HelpInstructionDto, sectionId: Long?, sortOrder: Int, type: HelpType) : this(
        dto.id!!,
        sectionId,
        dto.name!!,
        dto.url!!,
        sortOrder,
        type
    )

}
