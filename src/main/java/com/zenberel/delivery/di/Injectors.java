package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The injector of every Activity, Fragment, Service, Receiver and ContentProvider that the component can inject,
 * keyed by class, as DispatchingAndroidInjector takes them. Each area of the app registers its own in its *Injectors
 * class.
 */
final class Injectors {
  private Injectors() {}

  static Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories(DaggerDeliveryComponent c) {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    StartInjectors.register(c, map);
    AuthInjectors.register(c, map);
    PushInjectors.register(c, map);
    GateInjectors.register(c, map);
    WaitingPageInjectors.register(c, map);
    WalletInjectors.register(c, map);
    SupportInjectors.register(c, map);
    SettingsInjectors.register(c, map);
    MainInjectors.register(c, map);
    OrdersInjectors.register(c, map);
    OnboardingInjectors.register(c, map);
    ProfileInjectors.register(c, map);
    return map;
  }
}
