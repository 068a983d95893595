/*
 * Dagger Android injector for RegistrationTurkishWorkingTypeFragment; its nested Builder is the
 * factory that yields an injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTurkishWorkingTypeFragment;

public interface RegistrationTurkishWorkingTypeSubcomponent extends dagger.android.AndroidInjector<RegistrationTurkishWorkingTypeFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationTurkishWorkingTypeFragment> {}
}
