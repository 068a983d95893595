/*
 * Declares the per-instance injector for AuthorizationFlowFragment; the Builder's create takes the
 * fragment it will inject.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;

public interface AuthorizationFlowFragmentSubcomponent extends dagger.android.AndroidInjector<AuthorizationFlowFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AuthorizationFlowFragment> {}
}
