/*
 * Dagger Android injector whose target is EmploymentTypeFragment; Builder is the
 * AndroidInjector.Factory that yields one for a given fragment.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.EmploymentTypeFragment;

public interface RegistrationFieldSubcomponent extends dagger.android.AndroidInjector<EmploymentTypeFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<EmploymentTypeFragment> {}
}
