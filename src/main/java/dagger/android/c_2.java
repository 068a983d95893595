package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class c_2<T> implements dagger.internal.Factory<DispatchingAndroidInjector<T>> {
    /**
     * Builds a DispatchingAndroidInjector from factory maps keyed by class and by string. Both
     * maps are passed as given.
     */
    private final Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> classKeyedFactories;
    private final Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> stringKeyedFactories;

    public c_2(Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> classKeyedFactories, Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> stringKeyedFactories) {
        this.classKeyedFactories = classKeyedFactories;
        this.stringKeyedFactories = stringKeyedFactories;
    }

    @Override
    public DispatchingAndroidInjector<T> get() {
        return a(classKeyedFactories.get(), stringKeyedFactories.get());
    }

    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classKeyedFactories, Map<String, Provider<AndroidInjector.Factory<?>>> stringKeyedFactories) {
        return new DispatchingAndroidInjector<>(classKeyedFactories, stringKeyedFactories);
    }
}
