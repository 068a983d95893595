/*
 * Carries no data; its class alone tells it apart from other items.
 */
package summary

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class EmptyItem : ViewTypedAdapter()
