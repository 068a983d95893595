/*
 * Shows a list of choices, with an optional title, in a bottom panel and reports the picked index.
 * The list sits in a NestedScrollView, which the base dialog's scroll check recognizes. A pick
 * calls onItemSelected and then starts the animated collapse.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import ru.mibetec.base.utils.appCompatDpToPx
import ru.mibetec.base.utils.setPaddings

class SingleChoiceBottomDialog(
    context: Context,
    private val title: String = "",
    private val items: List<SingleChoiceLayout.ChoiceItem>,
    private val selected: Int?,
    private val onItemSelected: (Int) -> Unit
) : BottomPanelDialog(context) {

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = SingleChoiceLayout(
            context,
            title = title,
            items = items,
            selected = selected,
        )
        // A 40 dp bottom padding with clipping off leaves space below the last row while letting
        // rows scroll through that space.
        view.clipToPadding = false
        view.setPaddings(bottom = appCompatDpToPx(this@SingleChoiceBottomDialog, 40))
        view.setOnItemSelectedListener {
            onItemSelected(it)
            dismissPanel(true)
        }

        return NestedScrollView(context).also {
            it.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
