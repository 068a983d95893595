/*
 * Declares the injector for ManualAssignFragment; its Builder takes the fragment and returns an
 * injector bound to it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment;

public interface ManualAssignFragmentSubcomponent extends dagger.android.AndroidInjector<ManualAssignFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<ManualAssignFragment> {}
}
