/*
 * Maps each screen-factory type that the UI code depends on to a concrete implementation, with one
 * creation method per type. Most methods take no arguments and construct their implementation
 * directly. The rest pass through collaborators such as ProfileSettingsProvider, CourierProvider
 * or the ProfileDependencies made by createLinkScreenFactory. Several imports are renamed with
 * "as", so a name in a return statement is not always the navigation class of that name. Check the
 * import list before changing a mapping. Every call constructs a new object, and the module keeps
 * no state of its own.
 */
package com.zenberel.delivery.di

import android.content.Context
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.navigation.AddContractPointFlowScreenFactory
import com.zenberel.delivery.navigation.AddressSelectionScreenFactory
import com.zenberel.delivery.navigation.AuthorizationScreenFactory as AuthorizationNavigationFactory
import com.zenberel.delivery.navigation.BonusesScreenFactory
import com.zenberel.delivery.navigation.ChangeLanguageScreenFactory
import com.zenberel.delivery.navigation.CheckinIssuesScreenFactory as CheckinIssuesNavigationFactory
import com.zenberel.delivery.navigation.CompletedOrdersScreenFactory as CompletedOrdersNavigationFactory
import com.zenberel.delivery.navigation.ContractScreenFactory
import com.zenberel.delivery.navigation.CountrySelectFactory
import com.zenberel.delivery.navigation.EditOrderScreenFactory as EditOrderNavigationFactory
import com.zenberel.delivery.navigation.HelpScreenFactory
import com.zenberel.delivery.navigation.HomeNavigationFactory
import com.zenberel.delivery.navigation.HomePageFactory
import com.zenberel.delivery.navigation.LanguageSelectFactory
import com.zenberel.delivery.navigation.LinkNavigationFactory
import com.zenberel.delivery.navigation.LinkScreenFactory
import com.zenberel.delivery.navigation.MainNavigationFactory
import com.zenberel.delivery.navigation.NotificationDetailsLinkFactory
import com.zenberel.delivery.navigation.NotificationsLinkFactory
import com.zenberel.delivery.navigation.PickerScreenFactory
import com.zenberel.delivery.navigation.ProfileFlowNavigationFactory
import com.zenberel.delivery.navigation.ProfileNavigationFactory
import com.zenberel.delivery.navigation.RegistrationNavigationFactory
import com.zenberel.delivery.navigation.RegistrationV2NavigationFactory
import com.zenberel.delivery.navigation.SelfEmployedFactory
import com.zenberel.delivery.navigation.SelfEmployedRegistrationFactory
import com.zenberel.delivery.navigation.SelfieHelpFactory
import com.zenberel.delivery.navigation.TakingHomeScreenFactory as TakingFlowNavigationFactory
import com.zenberel.delivery.navigation.TaxiHomeScreenFactory
import com.zenberel.delivery.navigation.TaxiOrdersScreenFactory
import com.zenberel.delivery.navigation.TimeSlotDetailsScreenFactory
import com.zenberel.delivery.navigation.TimeSlotsScreenFactory
import com.zenberel.delivery.navigation.TimeslotListScreenFactory
import com.zenberel.delivery.navigation.TimeslotsCalendarNavigationFactory
import com.zenberel.delivery.navigation.TimeslotsFlowNavigationFactory
import com.zenberel.delivery.navigation.TimeslotsListNavigationFactory
import com.zenberel.delivery.navigation.TimeslotsTagInfoScreenFactory
import com.zenberel.delivery.navigation.UnauthorizedNavigationFactory
import com.zenberel.delivery.navigation.WaitingPageBannedScreenFactory
import com.zenberel.delivery.navigation.WaitingPageNavigationFactory
import com.zenberel.delivery.navigation.VerifyCodeScreenFactory
import com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory
import com.zenberel.delivery.ui.authorization.registration.RegistrationScreenFactory
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationRouter as RegistrationV2ScreenFactory
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreenFactory
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory
import com.zenberel.delivery.ui.contract.details.RouteDetailsScreenFactory
import com.zenberel.delivery.ui.contract.flow.RouteFlowScreenFactory
import com.zenberel.delivery.ui.contract.home.RouteHomeScreenFactory
import com.zenberel.delivery.ui.country.change_language_flow.ScreenFactory as ChangeLanguageFlowScreenFactory
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenFactory
import com.zenberel.delivery.ui.country.select_language_flow.ScreenFactoryContract as SelectLanguageFlowScreenFactory
import com.zenberel.delivery.ui.main.store.MainCommands
import com.zenberel.delivery.ui.notification_details.viewmodel.ScreenFactory as NotificationDetailsScreenFactory
import com.zenberel.delivery.ui.notifications.viewmodel.ScreenFactory as NotificationsScreenFactory
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersScreenFactory
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusScreenFactory
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import com.zenberel.delivery.ui.profile.self_employed.ScreenFactoryContract as SelfEmployedScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationScreenFactory
import com.zenberel.delivery.ui.profile.selfie.store.SelfieRouterProvider
import com.zenberel.delivery.ui.taking.flow.TakingFlowScreenFactory
import com.zenberel.delivery.ui.taking.home.TakingHomeScreenFactory
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowScreenFactory
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreenFactory
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreenFactory
import com.zenberel.delivery.ui.timeslots.calendar.ScreenFactory
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsViewModel
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreenFactory
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreenFactory
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreenFactory
import com.zenberel.delivery.ui.unauthorized.ScreenFactoryContract
import com.zenberel.delivery.ui.waiting_page.banned.ScreenFactory as BannedScreenFactory
import com.zenberel.delivery.ui.waiting_page.flow.ScreenFactory as WaitingPageFlowScreenFactory
import announcements.AnnouncementScreenFactory
import links.ProfileDependencies
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreenFactory
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory
import ru.mibetec.ui.edit_order.EditOrderScreenFactory
import ru.mibetec.ui.return_options.ReturnOptionsFlow

class NavigationFactoryModule {


  /**
   * The selfie store asks for a SelfieRouterProvider; the navigation package's SelfieHelpFactory
   * fills that role.
   */
  fun createSelfieStoreFactory(): SelfieRouterProvider {
    return SelfieHelpFactory()
  }

  fun createAddressSelectionFactory(): SimpleSelectAddressScreenFactory {
    return AddressSelectionScreenFactory()
  }

  /**
   * TakingFlowNavigationFactory is an import alias for navigation.TakingHomeScreenFactory, so the
   * taking flow is served by that class.
   */
  fun createTakingFlowFactory(): TakingFlowScreenFactory {
    return TakingFlowNavigationFactory()
  }

  /**
   * HomeNavigationFactory is imported under its own name and is a different class from the one
   * behind createTakingFlowFactory above.
   */
  fun createTakingHomeFactory(): TakingHomeScreenFactory {
    return HomeNavigationFactory()
  }

  fun createTaxiHomeFlowFactory(): TaxiHomeFlowScreenFactory {
    return TaxiHomeScreenFactory()
  }

  fun createTaxiOrdersFlowFactory(): TaxiOrdersFlowScreenFactory {
    return TaxiOrdersScreenFactory()
  }

  fun createTimeslotsBookingFactory(): TimeslotBookingScreenFactory {
    return TimeSlotsScreenFactory()
  }

  /**
   * The declared return type is TimeslotDetailsViewModel, so callers see the
   * TimeSlotDetailsScreenFactory only through that type.
   */
  fun createTimeslotsDetailsFactory(): TimeslotDetailsViewModel {
    return TimeSlotDetailsScreenFactory()
  }

  /**
   * Repeat booking is served by TimeslotListScreenFactory, while the plain list below uses
   * TimeslotsListNavigationFactory; the two similar names are different classes.
   */
  fun createTimeslotsRepeatBookingFactory(): TimeslotRepeatBookingScreenFactory {
    return TimeslotListScreenFactory()
  }

  /**
   * ScreenFactory without a prefix is the one from ui.timeslots.calendar; the other ScreenFactory
   * imports are all renamed. The given ProfileSettingsProvider goes straight into the constructor.
   */
  fun createTimeslotsCalendarFactory(profileSettingsProvider: ProfileSettingsProvider): ScreenFactory {
    return TimeslotsCalendarNavigationFactory(profileSettingsProvider)
  }

  fun createTimeslotsFilterFactory(): TimeslotsFilterScreenFactory {
    return TimeslotsTagInfoScreenFactory()
  }

  fun createTimeslotsFlowFactory(): TimeslotsFlowScreenFactory {
    return TimeslotsFlowNavigationFactory()
  }

  fun createTimeslotsListFactory(): TimeslotsListScreenFactory {
    return TimeslotsListNavigationFactory()
  }

  /**
   * Unqualified ScreenFactoryContract is the ui.unauthorized one. The self-employed and
   * select-language contracts with the same simple name are imported under aliases.
   */
  fun createUnauthorizedFactory(): ScreenFactoryContract {
    return UnauthorizedNavigationFactory()
  }

  fun createWaitingPageFlowFactory(): WaitingPageFlowScreenFactory {
    return WaitingPageNavigationFactory()
  }


  fun createAddContractPointFactory(): AddContractPointScreenFactory {
    return AddContractPointFlowScreenFactory()
  }

  /**
   * Takes the ProfileDependencies produced by createLinkScreenFactory and hands it to
   * LinkNavigationFactory, which is returned as an AnnouncementScreenFactory.
   */
  fun createLinkFlowFactory(linkScreenFactory: ProfileDependencies): AnnouncementScreenFactory {
    return LinkNavigationFactory(linkScreenFactory)
  }

  /**
   * AuthorizationNavigationFactory is the alias for navigation.AuthorizationScreenFactory. The
   * return type AuthorizationScreenFactory is the ui.authorization type of the same simple name.
   */
  fun createAuthorizationFactory(): AuthorizationScreenFactory {
    return AuthorizationNavigationFactory()
  }

  fun createBannedFactory(): BannedScreenFactory {
    return WaitingPageBannedScreenFactory()
  }

  fun createBonusesFactory(linkScreenFactory: ProfileDependencies): BonusScreenFactory {
    return BonusesScreenFactory(linkScreenFactory)
  }

  fun createChangeLanguageFlowFactory(): ChangeLanguageFlowScreenFactory {
    return ChangeLanguageScreenFactory()
  }

  /**
   * CheckinIssuesNavigationFactory aliases navigation.CheckinIssuesScreenFactory. The return type
   * CheckInIssuesScreenFactory, with a capital I, comes from the checkin_issues UI package.
   */
  fun createCheckinIssuesFactory(): CheckInIssuesScreenFactory {
    return CheckinIssuesNavigationFactory()
  }

  /**
   * CompletedOrdersNavigationFactory aliases navigation.CompletedOrdersScreenFactory, while the
   * return type is the ui.orders.completed class of the same simple name.
   */
  fun createCompletedOrdersFactory(): CompletedOrdersScreenFactory {
    return CompletedOrdersNavigationFactory()
  }

  /**
   * Both collaborators go to ProfileNavigationFactory in parameter order: profile settings first,
   * then the shared link dependencies.
   */
  fun createCourierInfoFactory(
    profileSettingsProvider: ProfileSettingsProvider,
    linkScreenFactory: ProfileDependencies,
  ): CourierInfoScreenFactory {
    return ProfileNavigationFactory(profileSettingsProvider, linkScreenFactory)
  }

  /**
   * EditOrderNavigationFactory aliases navigation.EditOrderScreenFactory, while the return type is
   * the edit_order UI type of the same simple name.
   */
  fun createEditOrderFactory(): EditOrderScreenFactory {
    return EditOrderNavigationFactory()
  }

  /**
   * This is the only method here that needs a Context. Its ProfileDependencies result has the type
   * that createLinkFlowFactory, createBonusesFactory, createCourierInfoFactory,
   * createNotificationDetailsFactory and createNotificationsFactory take as linkScreenFactory.
   */
  fun createLinkScreenFactory(context: Context): ProfileDependencies {
    return LinkScreenFactory(context)
  }

  fun createMainStoreFactory(): MainCommands {
    return MainNavigationFactory()
  }

  /**
   * Notification details and the notifications list each get their own wrapper around the same
   * kind of ProfileDependencies; both return types are aliased ScreenFactory imports.
   */
  fun createNotificationDetailsFactory(linkScreenFactory: ProfileDependencies): NotificationDetailsScreenFactory {
    return NotificationDetailsLinkFactory(linkScreenFactory)
  }

  fun createNotificationsFactory(linkScreenFactory: ProfileDependencies): NotificationsScreenFactory {
    return NotificationsLinkFactory(linkScreenFactory)
  }

  /**
   * This is the only factory here that depends on CourierProvider; it is passed first, followed by
   * the profile settings.
   */
  fun createProfileFlowFactory(
    courierProvider: CourierProvider,
    profileSettingsProvider: ProfileSettingsProvider,
  ): ProfileFlowRouter {
    return ProfileFlowNavigationFactory(courierProvider, profileSettingsProvider)
  }

  fun createRegistrationFactory(): RegistrationScreenFactory {
    return RegistrationNavigationFactory()
  }

  /**
   * RegistrationV2ScreenFactory is an alias for RegistrationRouter in the registration_v2 package.
   * RegistrationNavigationFactory above serves the older registration screens.
   */
  fun createRegistrationV2Factory(): RegistrationV2ScreenFactory {
    return RegistrationV2NavigationFactory()
  }

  /**
   * RetryVerifyPhoneFlowScreenFactory is implemented by VerifyCodeScreenFactory, the only
   * verification mapping in this module.
   */
  fun createVerifyFactory(): RetryVerifyPhoneFlowScreenFactory {
    return VerifyCodeScreenFactory()
  }

  /**
   * ReturnOptionsFlow from the return_options package is implemented by PickerScreenFactory.
   */
  fun createReturnOptionsFactory(): ReturnOptionsFlow {
    return PickerScreenFactory()
  }

  /**
   * The three contract route types map, in the order of these methods, to ContractScreenFactory,
   * HomePageFactory and HelpScreenFactory. The implementation names do not follow the type names,
   * so confirm which class serves which type before swapping one.
   */
  fun createContractDetailsFactory(): RouteDetailsScreenFactory {
    return ContractScreenFactory()
  }

  fun createContractFlowFactory(): RouteFlowScreenFactory {
    return HomePageFactory()
  }

  fun createContractHomeFactory(): RouteHomeScreenFactory {
    return HelpScreenFactory()
  }

  /**
   * Country selection and language selection use separate factories, CountrySelectFactory and
   * LanguageSelectFactory, each built without arguments.
   */
  fun createSelectCountryFlowFactory(): SelectCountryFlowScreenFactory {
    return CountrySelectFactory()
  }

  /**
   * SelectLanguageFlowScreenFactory aliases ScreenFactoryContract from
   * ui.country.select_language_flow, a different type from the one returned by
   * createUnauthorizedFactory.
   */
  fun createSelectLanguageFlowFactory(): SelectLanguageFlowScreenFactory {
    return LanguageSelectFactory()
  }

  /**
   * SelfEmployedScreenFactory aliases ScreenFactoryContract from ui.profile.self_employed, and
   * registration for that flow has its own factory below.
   */
  fun createSelfEmployedFactory(): SelfEmployedScreenFactory {
    return SelfEmployedFactory()
  }

  fun createSelfEmployedRegistrationFactory(): SelfEmployedRegistrationScreenFactory {
    return SelfEmployedRegistrationFactory()
  }
}
