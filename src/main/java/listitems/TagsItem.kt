package listitems

import com.zenberel.delivery.model.timeslots.local.Tag

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Пункт списка с набором тэгов
 */
data class TagsItem(
    val title: String,
    val tags: List<Tag>
) : ViewTypedAdapter()
