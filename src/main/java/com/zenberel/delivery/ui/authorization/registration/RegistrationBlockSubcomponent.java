package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBlockFragment;

/**
 * Per-fragment injector for RegistrationBlockFragment; Builder creates one per fragment instance.
 */
public interface RegistrationBlockSubcomponent extends dagger.android.AndroidInjector<RegistrationBlockFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationBlockFragment> {}
}
