/*
 * Declares the injector for TimeslotsTagInfoFragment, built per fragment by the Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoFragment;

public interface TimeslotsTagInfoFragmentSubcomponent extends dagger.android.AndroidInjector<TimeslotsTagInfoFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<TimeslotsTagInfoFragment> {}
}
