/*
 * Dagger Android injector for RegistrationTransportTypeFieldFragment; its nested Builder is the
 * factory that yields an injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment;

public interface RegistrationTransportTypeFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationTransportTypeFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationTransportTypeFieldFragment> {}
}
