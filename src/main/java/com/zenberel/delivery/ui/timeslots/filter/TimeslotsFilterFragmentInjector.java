/*
 * Member-injection helpers: each method writes one dependency, either a date formatter or a region
 * provider, straight into a TimeslotsFilterFragment field, with no null check and no required
 * order.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import ru.mibetec.base.formatter.date.DateFormatter2;

import ru.mibetec.model.region.RegionProviderContract;

public final class TimeslotsFilterFragmentInjector
  {
    public static void injectDateFormatter(TimeslotsFilterFragment target, DateFormatter2 dateFormatterContact)
      {
        target.dateFormatterContact = dateFormatterContact;
      }
    
    public static void injectRegion(TimeslotsFilterFragment target, RegionProviderContract regionProviderContract)
      {
        target.regionProviderContract = regionProviderContract;
      }
  }
