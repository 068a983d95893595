/*
 * Exposes the raw resource id of the vehicle type data as a constant.
 */
package ru.mibetec.model.vehicle;

import my.delivery.R;

public final class VehicleIds {
  public static final int rawResId = R.raw.vehicle_types;
}
