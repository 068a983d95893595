package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.GoodsTaxRegisteredSwitchBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Delegate for the GST registration switch of the GST form.
 */
fun registeredAdapterDelegate(onCheckedChange: (item: RegisteredItem, isChecked: Boolean) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    newAdapterDelegate<RegisteredItem, ViewTypedAdapter, GoodsTaxRegisteredSwitchBinding>(
        { inflater, parent ->
            GoodsTaxRegisteredSwitchBinding.inflate(inflater, parent, false)
        }
    ) {
        // Created once per view holder and reused across binds; it reads the bound item only when
        // a change fires.
        val onCheckChangedListener = CheckedChangeListener(onCheckedChange, this)

        bind {
            binding.registeredSwitch.setText(item.period)
            // Detach the listener so setting the bound state does not report a change
            binding.registeredSwitch.setOnCheckedChangeListener(null)
            // An unknown (null) registration state is shown as unchecked.
            binding.registeredSwitch.isChecked = item.registered ?: false
            // Reattached after the state is set, so only later toggles reach onCheckedChange.
            binding.registeredSwitch.setOnCheckedChangeListener(onCheckChangedListener)
        }
    }
