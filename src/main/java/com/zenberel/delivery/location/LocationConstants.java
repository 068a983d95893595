/*
 * Holds an empty final class that declares no members.
 */
package com.zenberel.delivery.location;

public final class LocationConstants {
}
