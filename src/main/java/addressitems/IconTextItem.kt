package addressitems

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * An icon with a line of text under an order address.
 */
data class IconTextItem(@DrawableRes val icon: Int, val text: CharSequence, val isActive: Boolean, val tag: String?) : ViewTypedAdapter()
