/*
 * Injector for CourierStatisticsFragment; Factory.create ties one fragment instance to the
 * injector it returns.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment;

public interface CourierStatisticsFragmentSubcomponent extends AndroidInjector<CourierStatisticsFragment> {
  interface Factory extends AndroidInjector.Factory<CourierStatisticsFragment> {}
}
