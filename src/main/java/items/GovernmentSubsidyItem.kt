package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** A government subsidy row of the self-employed subsidies step, with its check state. */
data class GovernmentSubsidyItem(val subsidyId: Long, val title: String, val isChecked: Boolean) : ViewTypedAdapter()
