/*
 * Stores the given Country in the region fragment's country field by direct assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.model.country.Country;

public final class ProfileSettingsRegionFragmentInjector {
    public static void injectCountry(
        ProfileSettingsRegionFragment profileSettingsRegionFragment,
        Country country
    ) {
        profileSettingsRegionFragment.country = country;
    }
}
