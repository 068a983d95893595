/*
 * Contract for putting a popup View on screen, removing it, and re-applying its window layout.
 */
package com.zenberel.delivery.ui.order_popup;

import android.content.Context;
import android.view.View;

public interface OrderPopupWindowManager {
    void showView(Context context, View view);

    void closeView(View view);

    void updateViewLayout(View view);
}
