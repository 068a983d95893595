/*
 * Declares the injector for ApiUrlFragment, created per fragment instance through its Builder
 * factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment;

public interface ApiUrlFragmentSubcomponent extends dagger.android.AndroidInjector<ApiUrlFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<ApiUrlFragment> {}
}
