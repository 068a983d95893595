/*
 * Displays a contact line: a main text, an optional secondary info text and an icon, all from a
 * layout inflated into this FrameLayout. The XML attributes src, text and hint set the icon and
 * texts at inflation. Afterwards, setContactTexts or setContactInfo replace the texts, and
 * setActionIcon shows or hides the icon.
 */
package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import my.delivery.R

class ContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainView: TextView
    private val infoView: TextView
    private val iconView: ImageView

    init {
        inflate(getContext(), R.layout.view_order_details_contact, this)

        mainView = findViewById<TextView>(R.id.main)!!
        infoView = findViewById<TextView>(R.id.info)!!
        iconView = findViewById<ImageView>(R.id.icon)!!

        applyAttributes(context, attrs)
    }

    @SuppressLint("ResourceType")
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // When the view is built from code without attributes, the child views keep whatever the
        // layout defines.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.src, android.R.attr.text, android.R.attr.hint)
        )

        // Index 0 matches android.R.attr.src in the array above. Unlike the texts, the icon is set
        // even when the attribute is missing, in which case it is passed id 0.
        iconView.setImageResource(typedArray.getResourceId(0, 0))

        typedArray.getResourceId(1, 0).let {
            if (it != 0) mainView.setText(it)
        }

        typedArray.getResourceId(2, 0).let {
            // Without a hint resource the info line is hidden rather than left empty.
            if (it != 0) infoView.setText(it) else infoView.visibility = View.GONE
        }

        typedArray.recycle()
    }

    fun setActionIcon(actionIcon: Int?) {
        if (actionIcon != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(actionIcon)
        } else {
            iconView.visibility = View.GONE
        }
    }

    val contactInfo: CharSequence
        get() = mainView.text

    fun setContactInfo(main: String) {
        setContactTexts(main, null)
    }

    fun setContactTexts(main: String, hintTextString: String?) {
        mainView.text = main
        infoView.text = hintTextString
        // A null hint hides the info line, but an empty string still shows it.
        infoView.visibility = if (hintTextString == null) View.GONE else View.VISIBLE
    }

}
