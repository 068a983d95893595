/*
 * Declares the Android injector for MarketingSettingsFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragment;
import dagger.android.AndroidInjector;

public interface MarketingSettingsFragmentSubcomponent extends AndroidInjector<MarketingSettingsFragment> {

    interface Builder extends AndroidInjector.Factory<MarketingSettingsFragment> {

    }
}
