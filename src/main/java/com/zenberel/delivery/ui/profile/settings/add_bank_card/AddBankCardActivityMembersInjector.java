/*
 * Writes the given CourierProvider into the activity's package-visible courierProvider5 field,
 * which refreshCourier reads.
 */
package com.zenberel.delivery.ui.profile.settings.add_bank_card;

import ru.mibetec.model.courier.CourierProvider;

public final class AddBankCardActivityMembersInjector {

    public static void injectCourierProvider(AddBankCardActivity instance,
            CourierProvider courierProvider5) {
        instance.courierProvider5 = courierProvider5;
    }
}
