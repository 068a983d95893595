/*
 * Adapter whose sole delegate renders AdapterItem rows and passes a click on a row to the given
 * callback.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ItemAdapter<T>(onClickListener: (AdapterItem<T>) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(itemAdapterDelegate(onClickListener))
