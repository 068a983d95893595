/*
 * Declares the Android injector for EditOrderFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.ui.edit_order.EditOrderFragment;

public interface EditOrderFragmentSubcomponent extends AndroidInjector<EditOrderFragment> {

    interface Builder extends AndroidInjector.Factory<EditOrderFragment> {

    }
}
