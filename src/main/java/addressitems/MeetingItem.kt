package addressitems

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * How to meet the recipient at an order address.
 */
data class MeetingItem(@DrawableRes val iconRes: Int, val text: CharSequence, val isActive: Boolean) : ViewTypedAdapter()
