/*
 * Declares the Dagger Android injector for TopUpBalanceActivity, with a Factory that creates it
 * per activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;

import dagger.android.AndroidInjector;

public interface TopUpBalanceActivitySubcomponent extends AndroidInjector<TopUpBalanceActivity> {

  interface Factory extends AndroidInjector.Factory<TopUpBalanceActivity> {

  }
}
