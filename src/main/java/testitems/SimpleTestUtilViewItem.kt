package testitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One developer menu row: [title] is read on every bind, so it can show current state;
 * [imageResource] is a drawable shown at the end of the row (0: none); [action] runs on a tap.
 */
class SimpleTestUtilViewItem(
    val title: () -> String,
    val imageResource: Int,
    val action: () -> Unit,
) : ViewTypedAdapter()
