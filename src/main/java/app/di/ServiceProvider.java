/*
 * Dagger factory that supplies an ApiClient by asking the held AppComponent for it on each get
 * call. The static provide method does the work for get and can be called without an instance. A
 * null result is rejected by the Dagger precondition check, which throws instead of returning it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zenberel.delivery.di.AppComponent;

public final class ServiceProvider implements Factory<ApiClient> {
    private final AppComponent component;

    public ServiceProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    public static ServiceProvider create(AppComponent appComponent) {
        return new ServiceProvider(appComponent);
    }

    public static ApiClient provideApiClient(AppComponent appComponent) {
        return Preconditions.checkNotNullFromProvides(appComponent.apiClient());
    }

    @Override
    public ApiClient get() {
        return provideApiClient(this.component);
    }
}
