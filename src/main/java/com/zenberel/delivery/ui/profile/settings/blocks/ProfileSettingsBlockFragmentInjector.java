/*
 * Sets the courierProvider field on a block fragment of any block type, using the method's own
 * type parameter so that one method serves every ProfileSettingsBlockFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock;

import ru.mibetec.model.courier.CourierProvider;

public final class ProfileSettingsBlockFragmentInjector<T extends ProfileSettingsBlock> {
    public static <T extends ProfileSettingsBlock> void injectCourierProvider(
        ProfileSettingsBlockFragment<T> profileSettingsBlockFragment,
        CourierProvider provider
    ) {
        profileSettingsBlockFragment.courierProvider = provider;
    }
}
