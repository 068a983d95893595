/*
 * DAlertDialog that shows a title over a SingleChoiceLayout list instead of buttons. Its
 * AlertMessage has no options, so the button row is hidden. Picking an item reports the item's
 * position and closes the dialog.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.widget.FrameLayout
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout

class SingleChoiceAlertDialog(context: Context,
                              title: String,
                              private val items: List<SingleChoiceLayout.ChoiceItem>,
                              private val selected: Int?,
                              private val onItemSelected: (position: Int) -> Unit
) : DAlertDialog(context, AlertMessage(title = title, positiveOption = null), null) {

    override fun setupCustomView(customViewContainer: FrameLayout) {
        // selected may be null and is passed on unchanged.
        val view = SingleChoiceLayout(context, "", null, 0, items, selected)
        // The callback gets the position before the dialog dismisses.
        view.setOnItemSelectedListener { position -> onItemSelected(position); dismiss()}
        customViewContainer.addView(view, -1, -2)
    }

}
