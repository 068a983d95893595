/*
 * Member injector for UnauthorizedFlowFragment; the nested Factory's create takes the fragment and
 * returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;

import dagger.android.AndroidInjector;

public interface UnauthorizedFlowFragmentSubcomponent extends AndroidInjector<UnauthorizedFlowFragment> {
  interface Factory extends AndroidInjector.Factory<UnauthorizedFlowFragment> {}
}
