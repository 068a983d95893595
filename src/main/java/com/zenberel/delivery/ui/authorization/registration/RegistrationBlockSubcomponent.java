package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.HasBicycleFragment;

/**
 * Per-fragment injector for HasBicycleFragment; Builder creates one per fragment instance.
 */
public interface RegistrationBlockSubcomponent extends dagger.android.AndroidInjector<HasBicycleFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<HasBicycleFragment> {}
}
