/*
 * Declares the Dagger Android injector for RetryVerifyPhoneFlowFragment, and its Factory creates
 * one from a given fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowFragment;

import dagger.android.AndroidInjector;

public interface RetryVerifyPhoneFlowFragmentSubcomponent extends AndroidInjector<RetryVerifyPhoneFlowFragment> {

    interface Factory extends AndroidInjector.Factory<RetryVerifyPhoneFlowFragment> {
    }
}
