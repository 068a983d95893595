/*
 * Maps each server detail icon to the drawable that shows it, with some icons sharing one
 * drawable. Any icon not listed gets a question-mark circle. The other four functions are aliases
 * that return exactly what getIconRes returns.
 */
package templates

import androidx.annotation.DrawableRes
import my.delivery.R
import ru.mibetec.base.model.templates.local.DetailIcon

/**
 * The drawable that shows a server detail icon; an icon without art of its own shows the question mark.
 */
object DetailIconMapper {

    @JvmStatic
    @DrawableRes
    fun getIconRes(icon: DetailIcon): Int = when (icon) {
        DetailIcon.CASH, DetailIcon.COD -> R.drawable.ic_order_list_cash
        DetailIcon.CARD, DetailIcon.TRANSFER_TO_CARD -> R.drawable.ic_card_outlined
        DetailIcon.WALLET -> R.drawable.ic_wallet_outlined
        DetailIcon.QIWI -> R.drawable.ic_order_list_qiwi
        DetailIcon.POINTS, DetailIcon.STAR -> R.drawable.ic_star_outlined
        DetailIcon.SHARE -> R.drawable.ic_share
        DetailIcon.CHECKMARK_CIRCLE -> R.drawable.ic_checkmark_circle
        DetailIcon.CLOSE_CIRCLE -> R.drawable.ic_close
        DetailIcon.CALENDAR -> R.drawable.bg_day_base
        DetailIcon.RUNNING_MAN, DetailIcon.COURIER -> R.drawable.ic_courier
        DetailIcon.PARCEL -> R.drawable.ic_parcel
        DetailIcon.FLASH -> R.drawable.ic_flash
        DetailIcon.FUNNEL -> R.drawable.ic_filter
        DetailIcon.LOCATION, DetailIcon.HOME -> R.drawable.ic_address_pin_precise
        DetailIcon.CART -> R.drawable.ic_bag_outlined
        DetailIcon.BICYCLE -> R.drawable.ic_bike
        DetailIcon.SUBWAY_STATION -> R.drawable.ic_transport_metro_colored
        DetailIcon.TRUCK -> R.drawable.ic_order_list_cargo
        DetailIcon.MOTOBOX -> R.drawable.ic_order_list_moto
        DetailIcon.MOPED -> R.drawable.ic_moped
        DetailIcon.CAR, DetailIcon.CAR_FRONT -> R.drawable.ic_car
        DetailIcon.VAN -> R.drawable.ic_van
        DetailIcon.PEOPLE, DetailIcon.PERSON -> R.drawable.ic_person_18
        DetailIcon.FILE -> R.drawable.ic_file_pdf_outlined
        DetailIcon.CLOCK, DetailIcon.SAMEDAY -> R.drawable.common_ic_clock
        DetailIcon.MAP -> R.drawable.ic_map_outlined
        // A DetailIcon value added to the enum without a branch here falls to the else and shows
        // the question mark. No compile error appears, because the else already makes the when
        // exhaustive.
        DetailIcon.INFO_CIRCLE -> R.drawable.info_icon
        else -> R.drawable.ic_detail_icon_question_mark_circle
    }

    /**
     * Gives the same result as getIconRes for every icon; for example, CASH and COD both give
     * ic_order_list_cash.
     */
    @JvmStatic
    @DrawableRes
    fun toResId(icon: DetailIcon): Int = getIconRes(icon)

    @JvmStatic
    @DrawableRes
    fun map(icon: DetailIcon): Int = getIconRes(icon)

    @JvmStatic
    @DrawableRes
    fun iconFor(icon: DetailIcon): Int = getIconRes(icon)

    @JvmStatic
    @DrawableRes
    fun getDrawableRes(icon: DetailIcon): Int = getIconRes(icon)
}
