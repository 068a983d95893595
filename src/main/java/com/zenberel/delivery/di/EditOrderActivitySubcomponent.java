/*
 * Declares the injector for EditOrderActivity, built per activity by the Builder factory.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.edit_order.EditOrderActivity;

public interface EditOrderActivitySubcomponent extends dagger.android.AndroidInjector<EditOrderActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<EditOrderActivity> {}
}
