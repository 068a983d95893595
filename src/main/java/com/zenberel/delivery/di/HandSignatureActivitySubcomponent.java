/*
 * Declares the Dagger Android injector for HandSignatureActivity, with a Factory that creates it
 * per instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.HandSignatureActivity;

import dagger.android.AndroidInjector;

public interface HandSignatureActivitySubcomponent extends AndroidInjector<HandSignatureActivity> {

    interface Factory extends AndroidInjector.Factory<HandSignatureActivity> {}
}
