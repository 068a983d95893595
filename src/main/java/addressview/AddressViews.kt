package addressview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.OrderListRegularAddressBinding
import app.ui.binding.OrderListSubwayAddressBinding
import ru.mibetec.base.utils.setTextOrGone

/** An address row of an order card: its number (tinted with the subway line colour), the address and the distance. */
class RegularAddressView(
    context: Context,
    subwayColor: Int,
    index: String,
    address: String,
    distance: CharSequence?
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val binding = OrderListRegularAddressBinding.inflate(LayoutInflater.from(context), this)
        binding.indexView.text = index
        binding.indexView.setTextColor(subwayColor)
        binding.nameView.text = address
        binding.distanceView.setTextOrGone(distance)
    }
}

/** An address row near a subway station: the station name in its line colour, the address below it. */
class SubwayAddressView(
    context: Context,
    color: Int,
    index: String,
    text: String,
    address: String?,
    distance: CharSequence?
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val binding = OrderListSubwayAddressBinding.inflateInto(LayoutInflater.from(context), this)
        binding.indexView.text = index
        binding.indexView.setTextColor(color)
        binding.nameView.text = text
        binding.addressView.setTextOrGone(address)
        binding.distanceView.setTextOrGone(distance)
    }
}

/** Stands for the middle addresses of an order that are left out of the card. */
class CollapsedAddressView(context: Context) : TextView(context) {

    init {
        text = "\u2026"
    }
}
