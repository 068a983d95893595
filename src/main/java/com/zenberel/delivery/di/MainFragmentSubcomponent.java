/*
 * Declares the injector for MainFragment, created per fragment through its nested Builder.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.view.MainFragment;

public interface MainFragmentSubcomponent extends dagger.android.AndroidInjector<MainFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<MainFragment> {}
}
