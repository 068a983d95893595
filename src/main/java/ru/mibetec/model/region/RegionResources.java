package ru.mibetec.model.region;

/**
 * Raw resource id. It stays valid only while it matches the app's generated resource table.
 */
public final class RegionResources {
    // Android resource id
    public final static int layoutResId;

    static {
        layoutResId = 2131689971;
    }
}
