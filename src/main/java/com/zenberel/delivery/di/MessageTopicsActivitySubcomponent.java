/*
 * Declares the Android injector for MessageTopicsActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.MessageTopicsActivity;
import dagger.android.AndroidInjector;

public interface MessageTopicsActivitySubcomponent extends AndroidInjector<MessageTopicsActivity> {

    interface Builder extends AndroidInjector.Factory<MessageTopicsActivity> {

    }
}
