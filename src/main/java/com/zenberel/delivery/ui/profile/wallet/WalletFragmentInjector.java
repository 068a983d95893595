/*
 * Static setters that each store one dependency directly in a WalletFragment field, so those
 * fields must be reachable from this package. The eleven methods write eleven different fields, so
 * they can be called in any order. Each stores its argument as given, null included, and a second
 * call replaces the earlier value.
 */
package com.zenberel.delivery.ui.profile.wallet;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.top_up.TopUpBalanceService;

import bank.BankAccount;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import points.PointsFormatProvider;

public final class WalletFragmentInjector {
  /**
   * Field names differ from method names in several places: injectAppConfig writes
   * appConfigProvider and injectBankAccount writes bankProviderContract.
   */
  public static void injectAppConfig(WalletFragment targetInstance, AppConfigSource arg) {
    targetInstance.appConfigProvider = arg;
  }

  public static void injectBankAccount(WalletFragment targetInstance, BankAccount arg) {
    targetInstance.bankProviderContract = arg;
  }

  public static void injectCountry(WalletFragment targetInstance, Country arg) {
    targetInstance.country = arg;
  }

  public static void injectCourierProvider(WalletFragment targetInstance, CourierProvider arg) {
    targetInstance.courierProvider = arg;
  }

  public static void injectCurrencyFormatUtils(WalletFragment targetInstance, CurrencyFormatUtils arg) {
    targetInstance.currencyFormatUtils = arg;
  }

  public static void injectDateFormatter(WalletFragment targetInstance, DateFormatter2 arg) {
    targetInstance.dateFormatter = arg;
  }

  public static void injectLanguage(WalletFragment targetInstance, Language arg) {
    targetInstance.language = arg;
  }

  public static void injectPointsFormatProvider(WalletFragment targetInstance, PointsFormatProvider arg) {
    targetInstance.pointsFormatProvider = arg;
  }

  public static void injectProfileSettingsProvider(WalletFragment targetInstance, ProfileSettingsProvider arg) {
    targetInstance.profileSettingsProvider = arg;
  }

  public static void injectStrings(WalletFragment targetInstance, Strings arg) {
    targetInstance.strings = arg;
  }

  /**
   * The service is stored under the field name topUpBalanceProvider.
   */
  public static void injectTopUpProvider(WalletFragment targetInstance, TopUpBalanceService arg) {
    targetInstance.topUpBalanceProvider = arg;
  }

}
