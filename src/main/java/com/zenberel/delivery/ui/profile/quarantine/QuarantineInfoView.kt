/*
 * Vertical row for a quarantine document. It inflates its layout, then puts a header into
 * binding.layout: either a bare icon or an icon with a title, chosen by the Style given. Finally
 * it sets the document name.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.binding.QuarantineDocumentViewBinding
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.dpToPx

/**
 * Title and style have no defaults, so the view cannot be built from XML with only a context and
 * attributes.
 */
@SuppressLint("ViewConstructor")
class QuarantineInfoView(
  context: Context,
  title: String,
  style: Style,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  LinearLayout(context, attrs, defStyleAttr) {

  private val binding = QuarantineDocumentViewBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    // Style is sealed, so these two branches cover every case and need no else.
    val styleView = when (style) {
      is Style.Icon -> {
        ImageView(context).apply {
          setImageResource(style.iconResId)
        }
      }
      is Style.Text -> {
        TextView(context).apply {
          setCompoundDrawablesWithIntrinsicBounds(getDrawable(context, style.iconResId), null, null, null)
          // 8 dp converted to pixels for the gap between the icon and the text.
          compoundDrawablePadding = dpToPx(8)
          gravity = Gravity.CENTER_VERTICAL
          includeFontPadding = false
          text = style.title
        }
      }
    }
    // The header goes into the inflated inner layout, not directly into this LinearLayout.
    binding.layout.addView(styleView)
    binding.documentName.setText(title)
  }

  /**
   * Text draws the icon left of its title; Icon shows only the image.
   */
  sealed class Style {
    data class Text(
      @DrawableRes val iconResId: Int,
      val title: String
    ) : Style()

    data class Icon(
      @DrawableRes val iconResId: Int
    ) : Style()
  }
}
