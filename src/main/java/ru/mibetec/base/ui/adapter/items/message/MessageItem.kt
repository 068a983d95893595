package ru.mibetec.base.ui.adapter.items.message

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Этим классом мы инкапсулируем данные,
 * которые будем передавать в RecyclerView
 */
class MessageItem(val message: CharSequence) : ViewTypedAdapter()
