package com.zenberel.delivery.ui.util.upload.file;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public abstract class UploadFilePresenterProxyFactory implements Factory<UploadFilePresenter> {
    /**
     * Builds the presenter by calling the factory's create with arguments in its parameter order.
     * The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UploadFilePresenter proxyProvidePresenter(UploadFilePresenterFactory instance,
                                                            CourierProvider courierProvider, UploadFileFragment fragment, ProfileSettingsProvider profileSettingsProvider, Strings strings) {
        return Preconditions.checkNotNullFromProvides(
                instance.create(courierProvider, fragment, profileSettingsProvider, strings));
    }
}
