package ru.mibetec.model.region;

import my.delivery.R;

/**
 * Raw resource id.
 */
public final class RegionResources {
    // Android resource id
    public final static int rawResId;

    static {
        rawResId = R.raw.regions;
    }
}
