package items

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Header row of the banned page: the ban icon, its title and the reason text.
 */
data class BanInfoItem(
    @DrawableRes val icon: Int,
    val title: CharSequence,
    val description: CharSequence,
) : ViewTypedAdapter()
