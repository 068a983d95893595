package com.zenberel.delivery.ui.util.upload.photo;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public abstract class UploadPhotoPresenterProxyFactory implements Factory<UploadPhotoPresenter> {
    /**
     * Builds the presenter by calling the factory's createPresenter with arguments in its
     * parameter order. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UploadPhotoPresenter proxyProvidePresenter(UploadPhotoPresenterFactory instance,
                                                             CourierProvider courierProvider, UploadPhotoFragment fragment, ProfileSettingsProvider profileSettingsProvider, Strings strings) {
        return Preconditions.checkNotNullFromProvides(
                instance.createPresenter(courierProvider, fragment, profileSettingsProvider, strings));
    }
}
