/*
 * Declares the Android injector for NewMessageActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.NewMessageActivity;
import dagger.android.AndroidInjector;

public interface NewMessageActivitySubcomponent extends AndroidInjector<NewMessageActivity> {

    interface Builder extends AndroidInjector.Factory<NewMessageActivity> {

    }
}
