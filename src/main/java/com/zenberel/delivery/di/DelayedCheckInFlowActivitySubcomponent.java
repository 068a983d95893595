/*
 * Declares the injector for DelayedCheckInFlowActivity, created from the activity instance through
 * the nested Builder.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;

public interface DelayedCheckInFlowActivitySubcomponent extends dagger.android.AndroidInjector<DelayedCheckInFlowActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DelayedCheckInFlowActivity> {}
}
