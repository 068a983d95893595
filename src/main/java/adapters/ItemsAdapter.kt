package adapters

import com.zenberel.delivery.ui.help.menu.items.extra.helpExtraAdapterDelegate
import com.zenberel.delivery.ui.help.menu.items.instruction.helpInstructionAdapterDelegate
import com.zenberel.delivery.ui.help.menu.items.section.helpSectionAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The help menu: sections (a tap toggles them), instructions (by id) and extra items (by string id).
 */
class ItemsAdapter(
    onSectionToggle: (Long) -> Unit,
    onInstructionClick: (Long) -> Unit,
    onExtraAction: (String) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    helpSectionAdapterDelegate(onSectionToggle),
    helpInstructionAdapterDelegate(onInstructionClick),
    helpExtraAdapterDelegate(onExtraAction)
) {
    fun submitItems(items: List<ViewTypedAdapter>) = submitList(items)
}
