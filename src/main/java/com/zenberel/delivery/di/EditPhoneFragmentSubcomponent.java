/*
 * Declares the Android injector for EditPhoneFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.checkin.delayed.EditPhoneFragment;
import dagger.android.AndroidInjector;

public interface EditPhoneFragmentSubcomponent extends AndroidInjector<EditPhoneFragment> {

    interface Builder extends AndroidInjector.Factory<EditPhoneFragment> {

    }
}
