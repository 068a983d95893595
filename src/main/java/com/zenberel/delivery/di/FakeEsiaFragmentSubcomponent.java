/*
 * Declares the Android injector for FakeEsiaFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment;
import dagger.android.AndroidInjector;

public interface FakeEsiaFragmentSubcomponent extends AndroidInjector<FakeEsiaFragment> {

    interface Builder extends AndroidInjector.Factory<FakeEsiaFragment> {

    }
}
