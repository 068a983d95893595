/*
 * Static helpers that fill fields of a TestUtilsListFragment instance, one dependency per method.
 * Every method is a single assignment with no null check or validation. Calling a setter again
 * overwrites the previous value. No method reads any other field, so the order of calls does not
 * change the result.
 */
package com.zenberel.delivery.ui.test_utils.list;

import app.abtest.AbTestProvider;

import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import java.util.Set;

import notifications.NotificationsManagerChecker;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.session.SessionProviderContract;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.utils.ResettablePrefs;
import ru.mibetec.model.appconfig.AppConfigSource;

import testsettings.TestUtilsProvider;

import app.locale.resources.TextSource;

import time.Clock;

/**
 * Static setters write TestUtilsListFragment fields directly.
 */
public final class TestUtilsListFragmentMembersInjector {
  /**
   * Writes the AbTestProvider reference as given. Passing null clears the field.
   */
  public static void injectAbTestingProvider(TestUtilsListFragment instance,
      AbTestProvider abTestingProvider) {
    instance.abTestingProvider = abTestingProvider;
  }

  /**
   * Stores the AppConfigSource in appConfigProvider with no conversion.
   */
  public static void injectAppConfig(TestUtilsListFragment instance, AppConfigSource appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectAppReview(TestUtilsListFragment instance, AppReviewPolicy appReviewProvider) {
    instance.appReviewProvider = appReviewProvider;
  }

  /**
   * Stores the Clock instance, so the fragment reads time through whatever implementation is
   * passed here.
   */
  public static void injectClock(TestUtilsListFragment instance, Clock clock) {
    instance.clock = clock;
  }

  /**
   * The parameter type is CountryProvider, even though the field is named countryProviderContract.
   */
  public static void injectCountryProvider(TestUtilsListFragment instance,
      CountryProvider countryProviderContract) {
    instance.countryProviderContract = countryProviderContract;
  }

  public static void injectNotificationsManagerChecker(TestUtilsListFragment instance,
      NotificationsManagerChecker notificationsManagerChecker) {
    instance.notificationsManagerChecker = notificationsManagerChecker;
  }

  public static void injectOnboarding(TestUtilsListFragment instance, OnboardingSource onboardingProvider) {
    instance.onboardingProvider = onboardingProvider;
  }

  public static void injectOrderPopupHandler(TestUtilsListFragment instance,
      OrderPopupHandler orderPopupHandler) {
    instance.orderPopupHandler = orderPopupHandler;
  }

  /**
   * Stores the TextSource in rawResourceReader as given.
   */
  public static void injectRawResourceReader(TestUtilsListFragment instance, TextSource rawResourceReader) {
    instance.rawResourceReader = rawResourceReader;
  }

  public static void injectRegistrationForm(TestUtilsListFragment instance,
      RegistrationFormProviderContract registrationFormProvider) {
    instance.registrationFormProvider = registrationFormProvider;
  }

  /**
   * Assigns the Set reference itself without copying it, so later changes to that set are visible
   * through the field.
   */
  public static void injectResettableStorageSet(TestUtilsListFragment instance,
      Set<ResettablePrefs> resettableStorageSet) {
    instance.resettableStorageSet = resettableStorageSet;
  }

  /**
   * Stores a SessionProviderContract. The api_url injector uses SessionProvider instead.
   */
  public static void injectSession(TestUtilsListFragment instance,
      SessionProviderContract sessionProviderContract) {
    instance.sessionProviderContract = sessionProviderContract;
  }

  public static void injectStrings(TestUtilsListFragment instance, Strings stringResources) {
    instance.stringResources = stringResources;
  }

  /**
   * Last setter, and like the others a plain field write that can be called in any order relative
   * to the rest.
   */
  public static void injectTestUtilsProvider(TestUtilsListFragment instance,
      TestUtilsProvider testUtilsProvider) {
    instance.testUtilsProvider = testUtilsProvider;
  }
}
