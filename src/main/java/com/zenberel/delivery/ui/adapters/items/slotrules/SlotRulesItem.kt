package com.zenberel.delivery.ui.adapters.items.slotrules

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Ссылка на правила работы.
 */
class SlotRulesItem(val title: CharSequence, val url: String) : ViewTypedAdapter()
