/*
 * Declares the Android injector for FirstOrderDialogFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment;
import dagger.android.AndroidInjector;

public interface FirstOrderDialogFragmentSubcomponent extends AndroidInjector<FirstOrderDialogFragment> {

    interface Builder extends AndroidInjector.Factory<FirstOrderDialogFragment> {

    }
}
