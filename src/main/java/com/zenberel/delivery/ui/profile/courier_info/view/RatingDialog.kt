/*
 * Bottom-panel dialog that shows rating rules and activity-rating rules, each as an optional title
 * and message, with a single close button. When the panel asks for its content, createContentView
 * inflates the binding, fills every text and wires the button. Tapping the button dismisses the
 * panel.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RatingRulesDialogBinding
import ru.mibetec.base.ui.bottom_panel.BottomPanelDialog
import ru.mibetec.base.utils.TextViewUtils

class RatingDialog(
    context: Context,
    private val ratingTitle: String?,
    private val ratingMessage: String?,
    private val activityRatingTitle: String?,
    private val activityRatingMessage: String?,
    private val closeButton: String
) : BottomPanelDialog(context) {

    /**
     * Assigned only in createContentView, so reading it before the panel builds its content throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RatingRulesDialogBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RatingRulesDialogBinding.inflate(inflater, container, false)

        TextViewUtils.setOptionalText(binding.ratingTitle, ratingTitle)
        TextViewUtils.setOptionalText(binding.ratingMessage, ratingMessage)
        TextViewUtils.setOptionalText(binding.activityRatingTitle, activityRatingTitle)
        TextViewUtils.setOptionalText(binding.activityRatingMessage, activityRatingMessage)
        // closeButton is non-null, so the button label is always set, unlike the four optional
        // texts above.
        binding.doneButton.text = closeButton
        binding.doneButton.setOnClickListener { onCloseClicked(it) }

        return binding.root
    }

    private fun onCloseClicked(view: View) {
        dismissPanel(true)
    }
}
