/*
 * Holds two integer identifiers as compile-time constants read through static fields.
 */
package app.resources;

public final class ResourceIds {
    public static final int primaryId = 2131757574;
    public static final int secondaryId = 2131757575;
}
