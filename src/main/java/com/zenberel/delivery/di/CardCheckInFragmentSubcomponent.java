/*
 * Declares the Android injector for CardCheckInFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import dagger.android.AndroidInjector;

public interface CardCheckInFragmentSubcomponent extends AndroidInjector<CardCheckInFragment> {

    interface Builder extends AndroidInjector.Factory<CardCheckInFragment> {

    }
}
