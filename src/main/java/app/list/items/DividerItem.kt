/*
 * Divider row model carrying only a color int, annotated as @ColorInt.
 */
package app.list.items

import androidx.annotation.ColorInt
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class DividerItem(@ColorInt val color: Int) : ViewTypedAdapter()
