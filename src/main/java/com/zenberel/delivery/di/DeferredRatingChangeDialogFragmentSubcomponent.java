/*
 * Declares the injector for DeferredRatingChangeDialogFragment; its Builder receives the dialog
 * fragment and returns an injector bound to it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment;

public interface DeferredRatingChangeDialogFragmentSubcomponent extends dagger.android.AndroidInjector<DeferredRatingChangeDialogFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DeferredRatingChangeDialogFragment> {}
}
