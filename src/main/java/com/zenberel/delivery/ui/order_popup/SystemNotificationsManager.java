package com.zenberel.delivery.ui.order_popup;

import android.content.Context;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;

import ru.mibetec.model.shared.order_list.OrderListItem;

/**
 * The system notification that goes with an order popup; OrderPopupNotificationController posts it.
 */
public interface SystemNotificationsManager {
    void show(Context context, OrderPopup orderPopup, int popupId, OrderListItem orderListItem);

    void showGeneric(Context context, String title, String text);

    void dismiss(int popupId);

    void dismissGeneric();
}
