/*
 * Declares the injector that fills the @Inject fields of a DateTimeIntervalPickerFragment, made
 * through the nested Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment;

public interface DateTimeIntervalPickerFragmentSubcomponent extends AndroidInjector<DateTimeIntervalPickerFragment> {
  interface Factory extends AndroidInjector.Factory<DateTimeIntervalPickerFragment> {}
}
