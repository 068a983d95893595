/*
 * Registers injection factories for the wallet, balance, top-up, withdrawal, transactions and
 * bank-selection screens into the class-keyed map. Before adding any entry, register builds four
 * providers that the entries capture. Three are memoized with DoubleCheck, so the top-up service,
 * the bank account and the transactions cache are each built on first use and then shared by every
 * screen injected through this map. The fourth makes a new points formatter on each call.
 * Withdrawal also reuses the waiting-page parent-chain router lookup, deferred until its presenter
 * is built.
 */
package com.zenberel.delivery.di;

import bank.BankAccount;
import bank.WithdrawApi;

import bankapi.BankListApi;

import com.zenberel.delivery.model.banks.local.BankListNetworkResource;
import com.zenberel.delivery.model.top_up.TopUpBalanceProviderFactory;
import com.zenberel.delivery.model.top_up.TopUpBalanceService;
import com.zenberel.delivery.ui.balance.BalanceActivity;
import com.zenberel.delivery.ui.balance.BalanceFragment;
import com.zenberel.delivery.ui.balance.BalanceListFactory;
import com.zenberel.delivery.ui.balance.BalancePresenterFactory;
import com.zenberel.delivery.ui.balance.BalancePresenterFactory2;
import com.zenberel.delivery.ui.banks.BankSelectorFragment;
import com.zenberel.delivery.ui.banks.BankSelectorPresenterFactory;
import com.zenberel.delivery.ui.banks.BankSelectorPresenterFactory2;
import com.zenberel.delivery.ui.profile.wallet.WalletFragment;
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentInjector;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowFragment;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowPresenterFactory;
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowPresenterProvider;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragment;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersFragmentMembersInjector;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresenterFactory;
import com.zenberel.delivery.ui.top_up.parameters.TopUpParametersPresenterFactory2;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresenterFactory;
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPagePresenterFactory2;
import com.zenberel.delivery.ui.transactions.TransactionsFragment;
import com.zenberel.delivery.ui.transactions.TransactionsPresenterFactory;
import com.zenberel.delivery.ui.transactions.TransactionsPresenterFactory2;
import com.zenberel.delivery.ui.transactions.TransactionsRouterFactory;
import com.zenberel.delivery.ui.withdrawal.WithdrawFragment;
import com.zenberel.delivery.ui.withdrawal.WithdrawFragmentInjector;
import com.zenberel.delivery.ui.withdrawal.WithdrawPresenterFactory;
import com.zenberel.delivery.ui.withdrawal.WithdrawPresenterProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import balance.BalanceTransactionsCache;
import balance.BalanceTransactionsProvider;
import points.PointsFormatProvider;
import transactionapi.TransactionApi;

/** The wallet (balances), the balance details, top-up and withdrawal. */
final class WalletInjectors {
  private WalletInjectors() {}

  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // DoubleCheck.provider builds the instance on the first get() and returns that same instance
    // afterwards, under a lock. The arguments are read from c's providers at that first get, not
    // when register runs.
    Provider<TopUpBalanceService> topUp = DoubleCheck.provider(() -> new TopUpBalanceProviderFactory().create(
        c.appConfigProvider.get(), c.abTestProvider.get(), c.courierProvider.get(), c.apiBuilderProvider.get()));
    // The bank account combines a bank list resource (network API, database and clock) with a
    // withdrawal API and the courier. The API builder is asked twice, once for each API interface.
    Provider<BankAccount> bankAccount = DoubleCheck.provider(() -> new BankAccount(
        new BankListNetworkResource(c.apiBuilderProvider.get().createNewApi(BankListApi.class),
            c.dataDatabaseProvider.get(), c.clockProvider.get()),
        c.apiBuilderProvider.get().createNewApi(WithdrawApi.class), c.courierProvider.get()));
    // This provider is not memoized: each get() constructs a new PointsFormatProvider, so every
    // injection gets its own.
    Provider<PointsFormatProvider> points = PointsFormatProvider::new;
    // The cache is exposed under the BalanceTransactionsProvider type, and the same instance backs
    // every transactions screen.
    Provider<BalanceTransactionsProvider> transactions = DoubleCheck.provider(() -> new BalanceTransactionsCache(
        c.apiBuilderProvider.get().createNewApi(TransactionApi.class), c.dataDatabaseProvider.get(),
        c.clockProvider.get()));

    // Eleven members are set directly on the fragment at injection time. Bank account and top-up
    // are the shared memoized instances, while points is new for each injection.
    map.put(WalletFragment.class, () -> (AndroidInjector.Factory<WalletFragment>) instance ->
        (AndroidInjector<WalletFragment>) fragment -> {
          WalletFragmentInjector.injectAppConfig(fragment, c.appConfigProvider.get());
          WalletFragmentInjector.injectBankAccount(fragment, bankAccount.get());
          WalletFragmentInjector.injectCountry(fragment, c.countryBinding.get());
          WalletFragmentInjector.injectCourierProvider(fragment, c.courierProvider.get());
          WalletFragmentInjector.injectCurrencyFormatUtils(fragment, c.currencyFormatProvider.get());
          WalletFragmentInjector.injectDateFormatter(fragment, c.dateFormatterProvider.get());
          WalletFragmentInjector.injectLanguage(fragment, c.languageProvider.get());
          WalletFragmentInjector.injectPointsFormatProvider(fragment, points.get());
          WalletFragmentInjector.injectProfileSettingsProvider(fragment, c.profileSettingsProvider.get());
          WalletFragmentInjector.injectStrings(fragment, c.stringsProvider.get());
          WalletFragmentInjector.injectTopUpProvider(fragment, topUp.get());
        });
    // Both activities go through the same injectBaseActivity method reference on c, and the
    // factory argument is unused.
    map.put(BalanceActivity.class, () -> (AndroidInjector.Factory<BalanceActivity>) instance ->
        (AndroidInjector<BalanceActivity>) c::injectBaseActivity);
    map.put(BalanceFragment.class, () -> (AndroidInjector.Factory<BalanceFragment>) instance ->
        (AndroidInjector<BalanceFragment>) fragment -> {
          // One module object serves both the list factory and the presenter factory, so both are
          // built from the same instance. The list factory gets the fragment through a supplier.
          BalancePresenterFactory module = new BalancePresenterFactory();
          fragment.setPresenterProvider(BalancePresenterFactory2.create(module,
              BalanceListFactory.create(module, () -> fragment), c.currencyFormatProvider, points));
        });
    map.put(TopUpBalanceActivity.class, () -> (AndroidInjector.Factory<TopUpBalanceActivity>) instance ->
        (AndroidInjector<TopUpBalanceActivity>) c::injectBaseActivity);
    map.put(TopUpFlowFragment.class, () -> (AndroidInjector.Factory<TopUpFlowFragment>) instance ->
        (AndroidInjector<TopUpFlowFragment>) fragment -> fragment.setPresenterProvider(
            TopUpFlowPresenterFactory.create(new TopUpFlowPresenterProvider(), () -> fragment, c.abTestProvider,
                c.courierProvider)));
    map.put(TopUpParametersFragment.class, () -> (AndroidInjector.Factory<TopUpParametersFragment>) instance ->
        (AndroidInjector<TopUpParametersFragment>) fragment -> {
          TopUpParametersFragmentMembersInjector.injectCurrencyFormatUtils(fragment, c.currencyFormatProvider.get());
          // Currency formatting is injected into the fragment before the presenter provider is
          // set. The presenter gets the fragment through a supplier along with its other
          // providers.
          fragment.setPresenterProvider(TopUpParametersPresenterFactory2.create(new TopUpParametersPresenterFactory(),
              () -> fragment, c.abTestProvider, c.appConfigProvider, c.currencyFormatProvider, c.stringsProvider,
              c.courierProvider, c.profileSettingsProvider));
        });
    // The top-up provider passed here is the shared memoized one, so the payment page and the
    // wallet see the same TopUpBalanceService instance.
    map.put(PaymentPageFragment.class, () -> (AndroidInjector.Factory<PaymentPageFragment>) instance ->
        (AndroidInjector<PaymentPageFragment>) fragment -> fragment.setPresenterProvider(
            PaymentPagePresenterFactory2.create(new PaymentPagePresenterFactory(), c.appConfigProvider, topUp,
                c.courierProvider, () -> fragment, c.stringsProvider)));
    map.put(WithdrawFragment.class, () -> (AndroidInjector.Factory<WithdrawFragment>) instance ->
        (AndroidInjector<WithdrawFragment>) fragment -> {
          WithdrawFragmentInjector.injectCurrencyFormatUtils(fragment, c.currencyFormatProvider.get());
          // Withdrawal shares the memoized bank account with the wallet and the bank selector. Its
          // router comes from WaitingPageInjectors.flowRouter, which is called only when the
          // presenter asks for it.
          fragment.setPresenterProvider(WithdrawPresenterFactory.create(new WithdrawPresenterProvider(),
              c.appConfigProvider, bankAccount, c.currencyFormatProvider,
              () -> WaitingPageInjectors.flowRouter(fragment), c.stringsProvider, c.courierProvider));
        });
    map.put(TransactionsFragment.class, () -> (AndroidInjector.Factory<TransactionsFragment>) instance ->
        (AndroidInjector<TransactionsFragment>) fragment -> {
          TransactionsPresenterFactory module = new TransactionsPresenterFactory();
          // As with the balance screen, a single module object feeds both the router factory and
          // the presenter factory; transactions is the shared cache.
          fragment.setPresenterProvider(TransactionsPresenterFactory2.create(module,
              TransactionsRouterFactory.create(module, () -> fragment), transactions, c.currencyFormatProvider,
              c.dateFormatterProvider, c.stringsProvider, points));
        });
    // The bank selector receives the memoized provider itself, not a value, so the account is
    // built on this screen's first get if no other screen has asked for it yet.
    map.put(BankSelectorFragment.class, () -> (AndroidInjector.Factory<BankSelectorFragment>) instance ->
        (AndroidInjector<BankSelectorFragment>) fragment -> fragment.setPresenterProvider(
            BankSelectorPresenterFactory2.create(new BankSelectorPresenterFactory(), bankAccount, c.courierProvider)));
  }
}
