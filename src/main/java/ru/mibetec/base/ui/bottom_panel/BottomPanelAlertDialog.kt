/*
 * Fills a bottom panel with an alert built from an AlertMessage. The alert has an optional icon, a
 * title, message text and an optional caller-supplied view, plus one full-width button for each
 * option that is present. All of this is built in createContentView, which the base dialog calls
 * from onCreate. That same call applies the message's cancel flag and its cancel and dismiss
 * listeners. A button click runs the option's action and then starts the animated collapse, after
 * which the base dialog dismisses itself.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import databinding.BottomPanelAlertBinding
import java.util.Locale
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.createButton
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.appCompatDpToPx

class BottomPanelAlertDialog(
    context: Context,
    private val message: AlertMessage,
    private val customView: View? = null,
) :
    BottomPanelDialog(context) {

    private lateinit var binding: BottomPanelAlertBinding

    /**
     * Lowercases the whole text with the default locale and then title-cases only the first
     * character, so "SAVE CHANGES" becomes "Save changes"; empty text comes back empty.
     */
    private fun CharSequence.capitalizeFirst(): String {
        val locale = Locale.getDefault()
        val lower = toString().lowercase(locale)
        return if (lower.isNotEmpty()) lower.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(locale) else char.toString()
        } else lower
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = BottomPanelAlertBinding.inflate(inflater, container, false)

        val icon = message.icon
        // A missing icon and an icon resource of 0 are treated alike: the icon view is hidden.
        if (icon == null || icon.iconRes == 0)
            binding.iconView.visibility = View.GONE
        else
            binding.iconView.setImageResource(icon.iconRes)

        TextViewUtils.setTextOrHide(binding.titleView, message.title)
        TextViewUtils.setTextOrHide(binding.messageView, message.message)

        addCustomView(binding.customViewContainer)

        val buttonsContainerLP = binding.buttonsContainer.layoutParams
        buttonsContainerLP.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.buttonsContainer.layoutParams = buttonsContainerLP

        fun AlertOption.createButtonView(): AppCompatButton =
            style.createButton(context).also { button ->
                button.text = title.capitalizeFirst()
                // The option's action runs before the collapse starts; the dialog is really
                // dismissed only when the collapse animation ends.
                button.setOnClickListener {
                    onClick?.invoke()
                    dismissPanel(true)
                }
            }

        // Buttons follow positive, neutral, negative order, and absent options are skipped; with
        // none left, the whole button row is hidden.
        val options = listOfNotNull(
            message.positiveOption,
            message.neutralOption,
            message.negativeOption
        )

        if (options.isEmpty())
            binding.buttonsContainer.visibility = View.GONE
        else options.forEach {
            val button = it.createButtonView()
            val buttonLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the top margin changes, to 8 dp, which spaces each button from the view above
            // it.
            buttonLp.setMargins(
                buttonLp.leftMargin,
                appCompatDpToPx(this@BottomPanelAlertDialog, 8),
                buttonLp.rightMargin,
                buttonLp.bottomMargin
            )
            binding.buttonsContainer.addView(button, buttonLp)
        }

        // This goes through BottomPanelDialog's setCancelable override, so it also decides whether
        // back and a tap beside the panel close it. It runs after the base onCreate has set
        // cancelable to true, so the message's flag wins.
        setCancelable(message.isCancellable)
        setCanceledOnTouchOutside(message.isCancellable)
        message.onCancelListener?.let { setOnCancelListener(it) }
        setOnDismissListener(message.onDismissListener)

        return binding.root
    }

    protected fun addCustomView(customViewContainer: FrameLayout) {
        val view = customView
        if (view != null)
            customViewContainer.addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        else
            customViewContainer.visibility = View.GONE
    }

}
