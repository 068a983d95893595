/*
 * Declares the injector for MainActivity, created per activity through the Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.MainActivity;

public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<MainActivity> {}
}
