package ru.mibetec.base.ui.adapter.items.message

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateViewBinding
import databinding.MessageItemBinding

/**
 * Вспомогательный класс, который осуществляет биндинг
 */
class MessageTextBinder(private val adapterDelegateViewBinding: AdapterDelegateViewBinding<MessageItem, MessageItemBinding>) :
    (List<Any?>) -> Unit {
    /**
     * Payloads are ignored; the full message text is always set from the current item.
     */
    override fun invoke(it: List<Any?>) {
        // Вьюха уже настроена, поэтому сразу заполняем её данными из объекта
        adapterDelegateViewBinding.binding.messageText.text =
            adapterDelegateViewBinding.item.message
    }
}
