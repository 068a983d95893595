/*
 * Static setters that each assign one dependency to a field of an OrderInformationFragment, for
 * injection code to call on an existing fragment instance. Each setter only performs an assignment
 * with no check, so the order of calls is free and a null argument is stored as is. Several setter
 * or parameter names differ from the field they write, so the field names in the bodies are what
 * count.
 */
package com.zenberel.delivery.ui.orders.detail;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;

import phoneformat.PhoneFormatProvider;

import navigator.NavigatorStore;

import calls.PhoneCallsTrackingProvider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

import colors.ColorProvider;

import points.PointsFormatProvider;

import templates.ApiTemplateFormatter;

/**
 * Writes the fragment's fields directly, so those fields must stay visible from this package;
 * making one private breaks its setter.
 */
public final class OrderInformationFragmentInjector {
    public static void setApiTemplateFormatter(OrderInformationFragment instance, ApiTemplateFormatter apiTemplateFormatter) {
        instance.apiTemplateFormatter = apiTemplateFormatter;
    }

    public static void setAppConfig(OrderInformationFragment instance, AppConfigSource appConfig) {
        // Writes appConfigProvider, not a field named appConfig.
        instance.appConfigProvider = appConfig;
    }

    public static void setCheckInProvider(OrderInformationFragment instance, CheckInProvider checkInProvider) {
        instance.checkInProvider = checkInProvider;
    }

    public static void setCodPaymentProvider(OrderInformationFragment instance, CodPaymentProvider codPaymentProvider) {
        instance.codPaymentProvider = codPaymentProvider;
    }

    public static void setColors(OrderInformationFragment instance, ColorProvider colors) {
        // Overwrites any value already in the field, so a repeated call replaces the earlier
        // value.
        instance.colors = colors;
    }

    public static void setContractProvider(OrderInformationFragment instance, ContractProvider contractProvider) {
        instance.contractProvider = contractProvider;
    }

    public static void setCountry(OrderInformationFragment instance, Country country) {
        instance.country = country;
    }

    public static void setCourierProvider(OrderInformationFragment instance, CourierProvider courierProvider) {
        instance.courierProvider = courierProvider;
    }

    public static void setCurrencyFormatUtils(OrderInformationFragment instance, CurrencyFormatUtils currencyFormatter) {
        instance.currencyFormatUtils = currencyFormatter;
    }

    /**
     * Writes to the field dateFormatterContract.
     */
    public static void setDateFormatter(OrderInformationFragment instance, DateFormatter2 dateFormatterContract) {
        instance.dateFormatterContract = dateFormatterContract;
    }

    public static void setNavigatorStore(OrderInformationFragment instance, NavigatorStore navigatorStore) {
        // Writes navigatorProvider, even though the value is a NavigatorStore.
        instance.navigatorProvider = navigatorStore;
    }

    public static void setPhoneCallsTrackingProvider(OrderInformationFragment instance, PhoneCallsTrackingProvider phoneCallsTrackingProvider) {
        instance.phoneCallsTrackingProvider = phoneCallsTrackingProvider;
    }

    public static void setPhoneFormatProvider(OrderInformationFragment instance, PhoneFormatProvider phoneFormatProvider) {
        // Writes phoneFormatProviderContract, not a field named after the parameter.
        instance.phoneFormatProviderContract = phoneFormatProvider;
    }

    public static void setPointsFormatProvider(OrderInformationFragment instance, PointsFormatProvider pointsFormatProvider) {
        instance.pointsFormatProvider = pointsFormatProvider;
    }

    public static void setStringsProvider(OrderInformationFragment instance, Strings strings) {
        // The field written here is strings, although the setter is named setStringsProvider.
        instance.strings = strings;
    }

    public static void setVehicleProvider(OrderInformationFragment instance, VehicleRepository vehicleProvider) {
        // Stores the VehicleRepository in vehicleProvider; like the other setters, nothing here
        // requires it to be non-null.
        instance.vehicleProvider = vehicleProvider;
    }
}
