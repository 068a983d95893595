/*
 * One recycler adapter that shows both tag info rows and message rows, with one delegate
 * registered for each.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate

class TimeslotsTagInfoAdapter : DelegatesAdapter<ViewTypedAdapter>(

    tagInfoAdapterDelegate(),

    messageAdapterDelegate(),

)
