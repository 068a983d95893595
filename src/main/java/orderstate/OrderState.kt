package orderstate

import java.math.BigDecimal
import ru.mibetec.model.order.local.Order

/**
 * The order as the bottom-button rules see it, built by OrderMapper.mapOrder.
 */
class OrderState(
    val id: String,
    val addresses: List<AddressState>,
    val hasChanges: Boolean,
    val isOrderChangesConfirmationRequired: Boolean,
    val isAccepted: Boolean,
    val orderType: Order.Type,
    val isBackpaymentPhotoRequired: Boolean,
    val backpaymentDetails: String?,
    val backpaymentAmount: BigDecimal?,
    val isCourierCodPaymentPhotoRequired: Boolean,
    val courierCodPaymentAmount: BigDecimal?,
    val isTakingModeEnabled: Boolean,
    val isContractOrder: Boolean,
    val hasPendingCheckIns: Boolean
) {
    val orderId: String get() = id
    val addressStates: List<AddressState> get() = addresses
    val isActive: Boolean get() = orderType == Order.Type.ACTIVE
    val isTakingMode: Boolean get() = isTakingModeEnabled
    // Changes that need no confirmation may be rejected.
    val hasOptionalChanges: Boolean get() = hasChanges && !isOrderChangesConfirmationRequired
    val isBackpaymentRequired: Boolean get() = isBackpaymentPhotoRequired
    val isCodPhotoRequired: Boolean get() = isCourierCodPaymentPhotoRequired
    val codPhotoAmount: BigDecimal? get() = courierCodPaymentAmount
    // Check-ins still waiting to be sent were made offline.
    val isOfflineCheckIn: Boolean get() = hasPendingCheckIns
}
