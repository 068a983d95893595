/*
 * Declares the Dagger Android injector for GoodsAndServicesTaxFormActivity, plus the Factory that
 * builds it from a given activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxFormActivitySubcomponent extends
    AndroidInjector<GoodsAndServicesTaxFormActivity> {

  interface Factory extends AndroidInjector.Factory<GoodsAndServicesTaxFormActivity> {}
}
