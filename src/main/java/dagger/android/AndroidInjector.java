/*
 * Injects into instances of T; Factory creates an injector for each given instance.
 */
package dagger.android;

public interface AndroidInjector<T> {

    public interface Factory<T> {
        AndroidInjector<T> create(T instance);
    }

    void inject(T instance);
}
