/*
 * Declares the Android injector for FullTariffDetailsDialogFragment, whose nested Builder serves
 * as the AndroidInjector.Factory that creates it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment;
import dagger.android.AndroidInjector;

public interface FullTariffDetailsDialogFragmentSubcomponent extends AndroidInjector<FullTariffDetailsDialogFragment> {

    interface Builder extends AndroidInjector.Factory<FullTariffDetailsDialogFragment> {

    }
}
