package com.zenberel.delivery.ui.orders;

import android.location.Location;

import com.zenberel.delivery.model.cod.CodPayment;

import ru.mibetec.base.model.phone.PhoneNumber;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrderAbandonState;

/**
 * A base UI contract for the OrderDetails activity to be implemented.
 */
public interface OrderDetailsView {
    /**
     * Open check-in of the address of the order
     * @param order order of the address
     * @param address address to check in
     */
    void openOrderCheckIn(Order order, Address address, Location location, Integer accuracy);

    /**
     * Opens the form for one existing check-in, identified by checkInId, using the given method.
     */
    void openCheckInForm(String orderId, String addressClientId, String checkInId, String method, Location location, Integer accuracy);

    void openPhotoCapture(String orderId, String addressClientId, String checkInId, Location location, Integer accuracy);

    /**
     * Only the check-in id is passed in. The implementation supplies the order itself.
     */
    void openSignatureCapture(String checkinId, Location location, Integer accuracy);

    /**
     * @param payment a cod payment from an order
     */
    void openCodCard(CodPayment.Card payment, Integer mode);

    /**
     * @param payment a cod payment from an order
     * @param phone an order user phone
     */
    void openCodLink(CodPayment.Link payment, PhoneNumber phone);



    void onRefresh();

    /**
     * Sends any pending check-ins of the shown order.
     */
    void refreshCheckIns();

    /**
     * Requests the abandon conditions of the order
     * @param state abandon state from an order
     */
    void onConditionsRequested(OrderAbandonState state);


    void openLocationSettings();

    /**
     * Show a dialog offering to top up the balance
     */
    void showPaymentCardDialog(String title,
                               String message,
                               String positiveBtn,
                               String negativeBtn
    );

    /**
     * Shows general help about check-ins.
     */
    void openCheckInHelp();

}
