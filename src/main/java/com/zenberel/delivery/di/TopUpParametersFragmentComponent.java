/*
 * Dagger Android injector for TopUpParametersFragment; its nested Builder is the factory for
 * injector instances.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment;
import dagger.android.AndroidInjector;

public interface TopUpParametersFragmentComponent extends AndroidInjector<TopUpParametersFragment> {
  interface Builder extends AndroidInjector.Factory<TopUpParametersFragment> {
  }
}
