/*
 * Declares the injector for ManualCodeCheckInDialogFragment; the Builder factory creates an
 * injector bound to that dialog instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInDialogFragment;

public interface ManualCodeCheckInDialogFragmentSubcomponent extends dagger.android.AndroidInjector<ManualCodeCheckInDialogFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<ManualCodeCheckInDialogFragment> {}
}
