/*
 * Declares the Dagger Android injector for GeofenceBroadcastReceiver, and its Factory builds one
 * from a receiver instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface GeofenceBroadcastReceiverSubcomponent extends AndroidInjector<GeofenceBroadcastReceiver> {

  interface Factory extends AndroidInjector.Factory<GeofenceBroadcastReceiver> {
  }
}
