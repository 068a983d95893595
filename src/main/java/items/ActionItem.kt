package items

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A button row of the banned page; [action] runs when it is tapped.
 */
class ActionItem(
    @DrawableRes val icon: Int,
    val title: CharSequence,
    val action: () -> Unit,
) : ViewTypedAdapter()
