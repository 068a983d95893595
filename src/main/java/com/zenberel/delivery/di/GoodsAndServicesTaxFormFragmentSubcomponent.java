/*
 * Declares the Dagger Android injector for GoodsAndServicesTaxFormFragment, plus the Factory that
 * builds it from a given fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragment;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxFormFragmentSubcomponent extends AndroidInjector<GoodsAndServicesTaxFormFragment> {

  interface Factory extends AndroidInjector.Factory<GoodsAndServicesTaxFormFragment> {}

}
