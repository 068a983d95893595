/*
 * Room queries for the two help tables, each filtered by HelpType, so deleting or reading one type
 * never touches the other type's rows.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HelpDao {

    @Query("DELETE FROM help_section_group WHERE type = :type")
    fun deleteSections(type: HelpType)

    @Query("DELETE FROM help_instruction_group WHERE type = :type")
    fun deleteInstructions(type: HelpType)

    /**
     * With REPLACE, a row whose id already exists is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSections(sections: List<HelpSection>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInstructions(updated: List<HelpInstruction>)

    /**
     * Rows come back ascending by sort_order, which saveResponse assigns from one counter shared
     * with instructions.
     */
    @Query("SELECT * FROM help_section_group WHERE type = :type ORDER BY sort_order ASC")
    fun getSections(type: HelpType): List<HelpSection>

    @Query("SELECT * FROM help_instruction_group WHERE type = :type ORDER BY sort_order ASC")
    fun getInstructions(type: HelpType): List<HelpInstruction>

}
