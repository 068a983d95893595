/*
 * Dagger Android injector for RegistrationBirthdayFieldFragment; the nested Builder is the factory
 * that creates one for a given fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBirthdayFieldFragment;

public interface RegistrationBirthdayFieldSubcomponent extends dagger.android.AndroidInjector<RegistrationBirthdayFieldFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RegistrationBirthdayFieldFragment> {}
}
