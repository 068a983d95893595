package ru.mibetec.base.ui.adapter.items.message

import adapterdelegates.AdapterDelegate
import adapterdsl.ViewBindingAdapterDelegate
import databinding.MessageItemBinding
import ru.mibetec.base.ui.adapter.ParentInflater
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Handles only MessageItem. The binding is inflated unattached, using an inflater built from the
 * parent's context.
 */
fun messageAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>>  {
    return ViewBindingAdapterDelegate(
        { inflater, parent ->
            MessageItemBinding.inflate(inflater, parent, false)
        },
        MessageItemPredicate,

        { adapterDelegateViewBinding ->
            // создаём свой обработчик, куда передаём ссылку на binding,
            // чтобы использовать его для заполнения вью
            adapterDelegateViewBinding.bind(MessageTextBinder(adapterDelegateViewBinding))
        },
        ParentInflater
    )
}
