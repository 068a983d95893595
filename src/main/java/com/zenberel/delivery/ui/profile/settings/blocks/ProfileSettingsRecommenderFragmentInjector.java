/*
 * Sets six dependencies on the recommender fragment, each through its own static method that
 * assigns one field directly: app config, date formatter, phone formatter, settings provider,
 * recommender type provider and time zone provider. The methods do not depend on each other or
 * check for null, so a method that is not called leaves its field at whatever it already held.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import timezone.TimeZoneProvider;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider;

public final class ProfileSettingsRecommenderFragmentInjector {
    /**
     * The target field here is appConfigSource, not the appConfigProvider used by other fragments.
     */
    public static void injectAppConfig(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        AppConfigSource provider
    ) {
        profileSettingsRecommenderFragment.appConfigSource = provider;
    }

    /**
     * The DateFormatter2 goes into the dateFormatter field.
     */
    public static void injectDateFormatter(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        DateFormatter2 formatter
    ) {
        profileSettingsRecommenderFragment.dateFormatter = formatter;
    }

    /**
     * The PhoneFormatUtils goes into the phoneFormatUtils field.
     */
    public static void injectPhoneFormatter(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        PhoneFormatUtils formatter
    ) {
        profileSettingsRecommenderFragment.phoneFormatUtils = formatter;
    }

    public static void injectProvider(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsRecommenderFragment.profileSettingsProvider = provider;
    }

    public static void injectRecommenderTypeProvider(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        RecommenderTypeProvider provider
    ) {
        profileSettingsRecommenderFragment.recommenderTypeProvider = provider;
    }

    public static void injectTimeZoneProvider(
        ProfileSettingsRecommenderFragment profileSettingsRecommenderFragment,
        TimeZoneProvider timeZoneProvider
    ) {
        profileSettingsRecommenderFragment.timeZoneProvider = timeZoneProvider;
    }
}
