package warning

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The warning row heading the order editing list; its layout carries the whole text.
 */
class WarningItem : ViewTypedAdapter()
