/*
 * Builds the delegate for MessageItem rows: MessageItemPredicate picks the entries it handles,
 * ParentInflater supplies the inflater, MessageItemBinding inflates without attaching, and the
 * setup block registers MessageTextBinder to fill the text on each bind.
 */
package ru.mibetec.base.ui.adapter.items.message

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.MessageItemBinding
import ru.mibetec.base.ui.adapter.ParentInflater
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun messageAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>>  {
    return adapterDelegateViewBinding<MessageItem, ViewTypedAdapter, MessageItemBinding>(
        { inflater, parent ->
            MessageItemBinding.inflate(inflater, parent, false)
        },
        MessageItemPredicate,
        ParentInflater,
    ) {
        // создаём свой обработчик, куда передаём ссылку на binding,
        // чтобы использовать его для заполнения вью
        bind(MessageTextBinder(this))
    }
}
