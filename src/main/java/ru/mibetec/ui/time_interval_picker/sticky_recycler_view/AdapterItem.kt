/*
 * Pairs a value of any type with the label shown for it.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class AdapterItem<T>(val value: T, val label: CharSequence) : ViewTypedAdapter()
