package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class c_2<T> implements dagger.internal.d_2<DispatchingAndroidInjector<T>> {
    /**
     * Builds a DispatchingAndroidInjector from factory maps keyed by class and by string. Both
     * maps are passed as given.
     */
    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classKeyedFactories, Map<String, Provider<AndroidInjector.Factory<?>>> stringKeyedFactories) {
        return new DispatchingAndroidInjector<>(classKeyedFactories, stringKeyedFactories);
    }
}
