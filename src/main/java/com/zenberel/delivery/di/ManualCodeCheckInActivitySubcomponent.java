/*
 * Declares the injector for ManualCodeCheckInActivity, built per activity by passing it to the
 * Builder's create.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInActivity;

public interface ManualCodeCheckInActivitySubcomponent extends dagger.android.AndroidInjector<ManualCodeCheckInActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<ManualCodeCheckInActivity> {}
}
