/*
 * Registers dependency-injection factories for the waiting-page screens into a map keyed by screen
 * class, and finds the router a screen should navigate with. For each class, register stores a
 * provider of an AndroidInjector.Factory. Its injector gives the fragment either a presenter
 * provider or injected members, built from c's providers at injection time. Presenters that need
 * navigation get a deferred call to flowRouter, so the router is looked up from the fragment's
 * parent chain only when the presenter is created, not when the fragment is injected.
 */
package com.zenberel.delivery.di;

import androidx.fragment.app.Fragment;

import com.zenberel.delivery.navigation.WaitingPageBannedScreenFactory;
import com.zenberel.delivery.navigation.WaitingPageNavigationFactory;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment;
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.banned.BannedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragment;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesPresenterFactory2;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.RequisiteFragmentInjector;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageBooleanRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootFragment;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.root.WaitingPageRootPresenter_Factory;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenterFactory;
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalPresenter_Factory;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

import navigation.Router;

import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment;
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment;
import ru.mibetec.base.ui.base.BaseScreenActivity;
import ru.mibetec.base.ui.base.BaseTeaFlowFragment;

/** The waiting page (WaitingPageActivity's flow): review pending, resubmit, approved, failed and banned. */
final class WaitingPageInjectors {
  private WaitingPageInjectors() {}

  /**
   * Every entry ignores the factory's argument and returns an injector that works on whatever
   * fragment is passed to inject. A new module object is made on each injection, so fragment
   * instances share only what c's providers share. A later put for the same class replaces the
   * earlier entry.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The fragment reaches the presenter as a supplier of itself. The navigation factory is passed
    // as a constructor reference, so each get on that provider makes a new
    // WaitingPageNavigationFactory.
    map.put(WaitingPageFlowFragment.class, () -> (AndroidInjector.Factory<WaitingPageFlowFragment>) instance ->
        (AndroidInjector<WaitingPageFlowFragment>) fragment -> fragment.setPresenterProvider(
            WaitingPageFlowPresenterFactory2.create(new WaitingPageFlowPresenterFactory(), () -> fragment,
                WaitingPageNavigationFactory::new)));
    // Unlike the other entries, the root screen gets a finished presenter: get() is called here,
    // so the presenter is built during injection from the authorization, waiting-page and courier
    // providers.
    map.put(WaitingPageRootFragment.class, () -> (AndroidInjector.Factory<WaitingPageRootFragment>) instance ->
        (AndroidInjector<WaitingPageRootFragment>) fragment -> fragment.setPresenter(
            WaitingPageRootPresenter_Factory.create(new WaitingPageRootPresenterFactory(), c.authorizationProvider,
                c.waitingPageProvider, c.courierProvider).get()));
    map.put(WaitingForApprovalFragment.class, () -> (AndroidInjector.Factory<WaitingForApprovalFragment>) instance ->
        (AndroidInjector<WaitingForApprovalFragment>) fragment -> fragment.setPresenterProvider(
            WaitingForApprovalPresenter_Factory.create(new WaitingForApprovalPresenterFactory(), c.appConfigProvider,
                c.stringsProvider, c.waitingPageProvider)));
    map.put(ResubmitRequisitesFragment.class, () -> (AndroidInjector.Factory<ResubmitRequisitesFragment>) instance ->
        (AndroidInjector<ResubmitRequisitesFragment>) fragment -> fragment.setPresenterProvider(
            ResubmitRequisitesPresenterFactory2.create(new ResubmitRequisitesPresenterFactory(), c.waitingPageProvider,
                c.stringsProvider)));
    // The four requisite block fragments share one injection routine. The waiting-page value is
    // read from its provider at injection time, not deferred to later use.
    map.put(WaitingPageBooleanRequisiteFragment.class, () ->
        (AndroidInjector.Factory<WaitingPageBooleanRequisiteFragment>) instance ->
            (AndroidInjector<WaitingPageBooleanRequisiteFragment>) fragment ->
                RequisiteFragmentInjector.injectRequisite(fragment, c.waitingPageProvider.get()));
    map.put(WaitingPageFileRequisiteFragment.class, () ->
        (AndroidInjector.Factory<WaitingPageFileRequisiteFragment>) instance ->
            (AndroidInjector<WaitingPageFileRequisiteFragment>) fragment ->
                RequisiteFragmentInjector.injectRequisite(fragment, c.waitingPageProvider.get()));
    map.put(WaitingPagePhotoRequisiteFragment.class, () ->
        (AndroidInjector.Factory<WaitingPagePhotoRequisiteFragment>) instance ->
            (AndroidInjector<WaitingPagePhotoRequisiteFragment>) fragment ->
                RequisiteFragmentInjector.injectRequisite(fragment, c.waitingPageProvider.get()));
    map.put(WaitingPageTextRequisiteFragment.class, () ->
        (AndroidInjector.Factory<WaitingPageTextRequisiteFragment>) instance ->
            (AndroidInjector<WaitingPageTextRequisiteFragment>) fragment ->
                RequisiteFragmentInjector.injectRequisite(fragment, c.waitingPageProvider.get()));
    map.put(RegistrationApprovedFragment.class, () -> (AndroidInjector.Factory<RegistrationApprovedFragment>) instance ->
        (AndroidInjector<RegistrationApprovedFragment>) fragment -> fragment.setPresenterProvider(
            RegistrationApprovedPresenterFactory2.create(new RegistrationApprovedPresenterFactory(),
                c.waitingPageProvider, c.stringsProvider)));
    map.put(RegistrationFailedFragment.class, () -> (AndroidInjector.Factory<RegistrationFailedFragment>) instance ->
        (AndroidInjector<RegistrationFailedFragment>) fragment -> fragment.setPresenterProvider(
            RegistrationFailedPresenterFactory2.create(new RegistrationFailedPresenterFactory(), c.courierProvider)));
    map.put(BannedFragment.class, () -> (AndroidInjector.Factory<BannedFragment>) instance ->
        (AndroidInjector<BannedFragment>) fragment -> {
          // The chat dependency is set before the presenter provider. The router below is passed
          // as a lambda, so flowRouter runs only when the presenter is built, and by then the
          // fragment must be attached to its parents and activity.
          BannedFragmentInjector.injectChat(fragment, c.chatProvider.get());
          fragment.setPresenterProvider(BannedPresenterFactory2.create(new BannedPresenterFactory(),
              c.appConfigProvider, c.currencyFormatProvider, c.dateFormatterProvider, c.stringsProvider,
              c.waitingPageProvider, WaitingPageBannedScreenFactory::new, () -> flowRouter(fragment),
              c.courierProvider));
        });
    // This entry leaves the fragment untouched; it only gives the class a factory in the map.
    map.put(CompletedOrdersFragment.class, () -> (AndroidInjector.Factory<CompletedOrdersFragment>) instance ->
        (AndroidInjector<CompletedOrdersFragment>) fragment -> { });
  }

  /**
   * The router of the nearest flow that shows [fragment] (the screens it opens go into that flow), else the router
   * of its activity.
   */
  static Router flowRouter(Fragment fragment) {
    // The walk starts at the direct parent, so the nearest flow ancestor wins. For example, a
    // fragment inside a BaseTeaFlowFragment that itself sits in a BaseMoxyFlowFragment gets the
    // Tea flow's inner router. The fragment itself is never checked, only its ancestors.
    for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      if (parent instanceof BaseMoxyFlowFragment) {
        return ((BaseMoxyFlowFragment<?>) parent).getInnerCicerone().getRouter();
      }
      if (parent instanceof BaseTeaFlowFragment) {
        return ((BaseTeaFlowFragment<?, ?>) parent).getInnerCicerone().getRouter();
      }
      if (parent instanceof BaseMoxyDialogFlowFragment) {
        return ((BaseMoxyDialogFlowFragment<?>) parent).getInnerCicerone().getRouter();
      }
    }
    // This line is reached only when no ancestor is one of the three flow types, including for a
    // fragment with no parent. requireActivity throws if the fragment is detached, and the cast
    // fails unless the activity is a BaseScreenActivity.
    return ((BaseScreenActivity) fragment.requireActivity()).getRouter();
  }
}
