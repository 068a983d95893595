/*
 * Static setters that assign a Country, a topics repository and a report provider to fields of an
 * existing NewMessageActivity. Each call overwrites whatever value the field held, and none of
 * them checks its argument for null.
 */
package com.zenberel.delivery.ui.messages;

import com.zenberel.delivery.model.messages.report.ReportProvider;

import topics.AppModule;

import ru.mibetec.base.model.country.Country;

public final class NewMessageActivityInjector {
  public static void injectCountry(NewMessageActivity instance,
      Country country) {
    instance.country = country;
  }

  public static void injectTopicsRepository(NewMessageActivity instance,
      AppModule topicsRepository) {
    instance.topicsRepository = topicsRepository;
  }

  public static void injectReportProvider(NewMessageActivity instance,
      ReportProvider reportProvider) {
    instance.reportProvider = reportProvider;
  }
}
