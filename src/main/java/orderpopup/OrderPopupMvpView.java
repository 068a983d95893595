/*
 * The calls the order popup presenter makes on its view: it sets the list of items, replaces an
 * action-buttons item, shows a dialog, opens an order or a batch, vibrates and hands out a system
 * View.
 */
package orderpopup;

import android.view.View;

import com.zenberel.delivery.ui.order_popup.view.OrderPopupDialog;

import java.util.List;

import app.list.items.ActionButtonsItem;
import ru.mibetec.base.ui.adapter.ViewTypedAdapter;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order_batch.local.OrderBatch;

/**
 * What the order popup presenter asks of the popup view (OrderPopupView).
 */
public interface OrderPopupMvpView {
    void showItems(List<ViewTypedAdapter> items);

    void replaceItem(ActionButtonsItem item);

    void showDialog(OrderPopupDialog dialog);

    void openOrderDetails(Order order);

    void openOrderBatch(OrderBatch orderBatch);

    void vibrate();

    View getSystemView();
}
