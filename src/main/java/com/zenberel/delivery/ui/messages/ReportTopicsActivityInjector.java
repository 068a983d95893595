/*
 * Static setter that assigns the ReportTopicsComponent an activity reads its topics resource from.
 */
package com.zenberel.delivery.ui.messages;

import topics.ReportTopicsComponent;

public final class ReportTopicsActivityInjector {
  public static void injectTopicsComponent(ReportTopicsActivity instance,
      ReportTopicsComponent topicsComponent) {
    instance.topicsComponent = topicsComponent;
  }
}
