/*
 * Caches one HelpType's help content in Room through RoomNetworkResource. fetchRemote requests the
 * lowercase type name from HelpApi, and saveResponse flattens the response into section and
 * instruction rows. getCachedData rebuilds the ordered element tree from those rows. Both
 * directions depend on sortOrder: saving numbers every section and instruction with one running
 * counter, and reading sorts the top-level elements by it to restore response order.
 */
package com.zenberel.delivery.model.help.local

import io.reactivex.Single
import org.joda.time.Period
import remote.HelpApi
import remote.HelpResponse
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class HelpNetworkResource(
    private val api: HelpApi,
    private val database: DaoProvider,
    private val type: HelpType,
    clock: Clock
) : RoomNetworkResource<HelpResponse, List<HelpElement>>(clock, database, type.name) {

    private val dao = database.getDao(HelpDao::class.java)

    private val period = Period.minutes(15)

    override fun fetchRemote(): Single<HelpResponse> =
        api.get(type.name.lowercase())

    override fun getUpdatePeriod(): Period = period

    override fun getCachedData(): List<HelpElement> {
        // Combines sections and instructions(with or without the associated section) as a single list of "helpElements"
        // Sorts it to return the correct ordered list
        val instructions = dao.getInstructions(type)
        val sections = dao.getSections(type)
        // Gives each section its own instructions, already in sort_order from getInstructions.
        sections.forEach { section ->
            section.instructions = instructions.filter {
                it.sectionId == section.id
            }
        }
        val helpElements = mutableListOf<HelpElement>().apply {
            addAll(sections)
            // Only instructions without a section appear at top level; the others are reachable
            // only through their section.
            addAll(instructions.filter {
                it.sectionId == null
            })
            // For example, sections at 0 and 3 plus a loose instruction at 5 end up ordered 0, 3,
            // 5, whichever list they came from.
            if (size > 1) {
                sortBy { it.sortOrder }
            }
        }
        return helpElements
    }

    override fun saveResponse(response: HelpResponse) {
        // One counter spans all groups. A group with a section and two instructions takes 0, 1 and
        // 2, and the next group starts at 3.
        var helpElementsIndex = 0
        val sections = mutableListOf<HelpSection>()
        val instructions = mutableListOf<HelpInstruction>()
        // Saves the list of groups of instructions in two different lists, sections and instructions
        response.groups?.forEach { group ->
            val section = group.section?.let {
                HelpSection(it, helpElementsIndex++, type)
            }
            val groupInstructions = mutableListOf<HelpInstruction>()
            group.instructions.orEmpty().forEach { instruction ->
                groupInstructions.add(HelpInstruction(instruction, section?.id, helpElementsIndex++, type))
            }
            // A group with no instructions is dropped along with its section, but its index was
            // already used, so sortOrder can have gaps.
            if (groupInstructions.isNotEmpty()) {
                section?.instructions = groupInstructions
                // When the group has no section, its instructions are still saved with a null
                // sectionId and become top-level elements.
                section?.let { sections.add(it) }
                instructions.addAll(groupInstructions)
            }
        }
        // Deleting by type first removes elements missing from the new response, which REPLACE
        // inserts alone would leave in place.
        val transaction: () -> Unit = {
            // Deletes all the previous sections and instructions before saving the new ones
            dao.deleteSections(type)
            dao.deleteInstructions(type)
            dao.insertSections(sections)
            dao.insertInstructions(instructions)
        }

        database.runInTransaction(transaction)
    }

}
