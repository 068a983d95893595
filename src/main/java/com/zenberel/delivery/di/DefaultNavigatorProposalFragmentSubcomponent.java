/*
 * Declares the injector for DefaultNavigatorProposalFragment, built per fragment instance by the
 * nested Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragment;

public interface DefaultNavigatorProposalFragmentSubcomponent extends dagger.android.AndroidInjector<DefaultNavigatorProposalFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DefaultNavigatorProposalFragment> {}
}
