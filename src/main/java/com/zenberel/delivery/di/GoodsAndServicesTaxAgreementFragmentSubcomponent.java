/*
 * Declares the Dagger Android injector for GoodsAndServicesTaxAgreementFragment, with a nested
 * Factory that creates it from the fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragment;

import dagger.android.AndroidInjector;

public interface GoodsAndServicesTaxAgreementFragmentSubcomponent extends AndroidInjector<GoodsAndServicesTaxAgreementFragment> {
  interface Factory extends AndroidInjector.Factory<GoodsAndServicesTaxAgreementFragment> {
  }
}
