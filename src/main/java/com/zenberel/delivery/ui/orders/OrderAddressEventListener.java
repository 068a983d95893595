/*
 * Declares the callbacks an order address list sends to its host: closing the list, a changed
 * arrival status, confirming, opening or visiting an address, entered contact details, and a
 * refresh request.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.Order;

public interface OrderAddressEventListener {
  void onListClosed();

  void onArrivalStatusChanged(Order order, Address address, ArrivalStatus arrivalStatus);

  void onAddressConfirmed(Address address, boolean confirmed);

  void onAddressToggled(Address address, boolean isOpened);

  void onAddressVisited(Address address, boolean visited);

  void onContactEntered(String arrivalInfo, String entrance);

  void onRefreshRequested();
}
