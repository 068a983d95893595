package ru.mibetec.model.vehicle;

public final class VehicleIds {
  /**
   * Compile-time constant: readers inline it, so changes need them recompiled.
   */
  public static final int titleRes = 2131689981;
}
