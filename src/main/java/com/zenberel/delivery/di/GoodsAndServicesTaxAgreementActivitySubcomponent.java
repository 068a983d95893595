/*
 * Declares the Dagger Android injector for GoodsAndServicesTaxAgreementActivity, with a nested
 * Factory that creates it from the activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementActivity;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxAgreementActivitySubcomponent extends AndroidInjector<GoodsAndServicesTaxAgreementActivity> {

  interface Factory extends AndroidInjector.Factory<GoodsAndServicesTaxAgreementActivity> {}

}
