/*
 * Builds a vertical list of choice rows under an optional centered title; each row has text, an
 * optional icon and a tick on the selected row. Rows are inflated from a layout once, in init. A
 * click on a row maps to its position in itemsContainer and is passed to onItemSelected, which
 * setOnItemSelectedListener can replace.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import my.delivery.R.color as ColorIds
import my.delivery.R.id as ItemIds
import my.delivery.R.layout as LayoutIds
import my.delivery.R.style as StyleIds
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.TextViewUtils
import androidx.core.content.ContextCompat.getColor
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewDpToPx

class SingleChoiceLayout(
    context: Context,
    title: String = "",
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var items: List<ChoiceItem> = arrayListOf(),
    private var selected: Int? = null,
    private var onItemSelected: (Int)->Unit = {}
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val itemLayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )
    // Holds only the rows, never the title, so a row's child index equals its item index.
    private val itemsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    class ChoiceItem(
        val iconResId: Int = 0,
        val bgResId: Int = 0,
        val text: StringValue,
        val textColorRes: Int = ColorIds.defaultText
    )

    init {
        orientation = LinearLayout.VERTICAL
        /**
         * A blank title adds no view at all. Otherwise a centered text with 16 dp side padding and
         * 24 dp vertical padding goes above the rows.
         */
        if (title.isNotBlank()) {
            val tv = TextView(context).apply {
                setPaddings(
                    start = viewDpToPx(this@SingleChoiceLayout, 16),
                    top = viewDpToPx(this@SingleChoiceLayout, 24),
                    end = viewDpToPx(this@SingleChoiceLayout, 16),
                    bottom = viewDpToPx(this@SingleChoiceLayout, 24)
                )
                TextViewUtils.setTextAppearanceRes(this, StyleIds.titleText)
                gravity = Gravity.CENTER
                text = title
            }
            addView(tv)
        }
        addView(itemsContainer, itemLayoutParams)
        populateItems()
    }

    private fun populateItems() {
        // Clears earlier rows first, so a repeat call rebuilds the list instead of appending to
        // it.
        itemsContainer.removeAllViews()
        for ((index, item) in items.withIndex()) {
            val itemView = View.inflate(context, LayoutIds.single_choice_item, null)
            itemView.setOnClickListener(this)

            itemView.findViewById<TextView>(ItemIds.text)!!.text = item.text.create(resources)
            itemView.findViewById<TextView>(ItemIds.text)!!.setTextColor(getColor(context, item.textColorRes))
            // The tick shows only on the row whose index equals selected; a null selected ticks no
            // row.
            itemView.findViewById<ImageView>(ItemIds.tick)!!.setVisibleOrGone(
                selected != null && index == selected
            )
            // An iconResId of 0 hides the icon, and a bgResId of 0 clears its background.
            itemView.findViewById<ImageView>(ItemIds.icon)!!.apply {
                setImageResource(item.iconResId)
                setVisibleOrGone(item.iconResId != 0)
                setBackgroundResource(item.bgResId)
            }

            itemsContainer.addView(itemView, itemLayoutParams)
        }
    }

    override fun onClick(v: View) {
        // This works because every row is a direct child of itemsContainer in item order; clicking
        // the second row gives 1.
        val index = itemsContainer.indexOfChild(v)
        onItemSelected(index)
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

}
