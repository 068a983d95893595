/*
 * Declares the injector for ManualCodeCheckInFragment, created per fragment instance by the nested
 * Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInFragment;

public interface ManualCodeCheckInFragmentSubcomponent extends dagger.android.AndroidInjector<ManualCodeCheckInFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<ManualCodeCheckInFragment> {}
}
