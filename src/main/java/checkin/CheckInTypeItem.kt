package checkin

import androidx.annotation.DrawableRes
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.CodPaymentType

/**
 * One row of the check-in type selector (CheckInTypeFragment): a check-in method, or a delayed
 * (cash-on-delivery) payment type.
 */
sealed class CheckInTypeItem(
    val text: String,
    @DrawableRes val iconRes: Int
) : ViewTypedAdapter() {

    class MethodItem(
        text: String,
        @DrawableRes iconRes: Int,
        val methods: List<Address.CheckInMethod>
    ) : CheckInTypeItem(text, iconRes)

    class PaymentItem(
        text: String,
        @DrawableRes iconRes: Int,
        val paymentType: CodPaymentType,
        val isQr: Boolean = false,
        val isExternal: Boolean = false,
        val description: String
    ) : CheckInTypeItem(text, iconRes)
}
