package detailitemviews

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import my.delivery.R
import ru.mibetec.base.utils.setTextOrGone

/** A title with an optional value under it. */
open class TextDetailItemView(context: Context, title: CharSequence, value: CharSequence?) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.screen_horizontal_padding)
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(TextView(context).apply {
            text = title
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        })
        addView(TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            setTextOrGone(value)
        })
    }
}

/** A subway point: the station icon in its line colour [icon], the station name and the address. */
class IconDetailItemView(context: Context, icon: Int, title: CharSequence, value: CharSequence?) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_transport_metro_colored)
            imageTintList = ColorStateList.valueOf(icon)
        })
        addView(TextDetailItemView(context, title, value))
    }
}

/** Stands for a batch without address points. */
class EmptyDetailItemView(context: Context) : LinearLayout(context)
