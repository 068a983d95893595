package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.Order;

/**
 * Results of the order actions (OrderActionsPresenter) for the order details screen, which
 * registers itself with the presenter while it is started. The boolean of the address results
 * tells whether the server returned a message that is shown instead of the address dialog.
 */
public interface OrderDetailsCallbacks {
    /** A check-in was queued for later sending. */
    void onDataRefreshed();

    /** The order changed on the server and must be loaded again. */
    void onCheckInsUpdated();

    void onArrivalStatusChanged(Order order, Address address, ArrivalStatus status);

    void onAddressCompleted(Address address, boolean edited);

    void onAddressSkipped(Address address, boolean edited);

    void onAddressFinished(Address address, boolean edited);

    /** The courier confirmed the departure to the address, whose execution has now started. */
    void onDepartNotified(String orderId, String addressId);
}
