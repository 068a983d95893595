/*
 * Spacer row model holding a dimension resource id for its size.
 */
package app.list.items

import androidx.annotation.DimenRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class SpaceItem(@DimenRes val space: Int) : ViewTypedAdapter()
