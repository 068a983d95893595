/*
 * Builds the tag legend for one day. It collects the tag codes used by that day's slots, looks the
 * tags up, and keeps only those that have a description. It then sends either one row per tag or a
 * single "empty" message to the view.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import tagitems.TagInfoItem

class TimeslotsTagInfoPresenter(
    private val date: LocalDate,
    private val provider: TimeslotsProviderContract,
    private val strings: Strings,
    private val router: Router,
    private val timeSlotListProvider: TimeSlotListProvider,
) : BaseMoxyPresenter<TimeslotsTagInfoView>() {

    fun close() {
        router.exit()
    }

    /**
     * Moxy calls this once, when the first view attaches; AddToEndSingle then replays these
     * results to later views.
     */
    override fun onFirstViewAttach() {
        viewState.showButtonText(strings.getString(R.string.common_got_it))

        val listState = timeSlotListProvider.getListState(date)
        val result = listState.list

        // For example, slots with codes [A, B] and [B, null] give [A, B], so each tag is looked up
        // and shown once.
        val tagCodes = result.slots.flatMap { it.tagCodes }.filterNotNull().distinct()

        val tags = provider.getTagsByCodes(tagCodes).filter { it.tagDescription != null }

        // If no tag with a description remains, including when the day has no slots, the list
        // holds only the message row.
        val items = if (tags.isNotEmpty()) {
            tags.map {
                TagInfoItem(
                    title = it.tagName,
                    color = it.tagColor,
                    description = it.tagDescription ?: strings.getString(R.string.timeslots_tag_info_description_empty)
                )
            }
        } else {
            listOf(MessageItem(strings.getString(R.string.timeslots_tag_info_list_empty)))
        }

        viewState.showItems(items)
    }
}
