/*
 * Static setters that assign Country and SessionProvider values straight into ApiUrlFragment
 * fields. Each setter is independent and overwrites any earlier value.
 */
package com.zenberel.delivery.ui.test_utils.api_url;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.session.SessionProvider;

public final class ApiUrlFragmentMembersInjector {
  public static void injectCountry(ApiUrlFragment instance, Country country) {
    instance.country = country;
  }

  public static void injectSession(ApiUrlFragment instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
