/*
 * Injector for InvisibleMileGalleryActivity members; Factory.create ties one activity instance to
 * the injector it returns.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;

import dagger.android.AndroidInjector;

public interface InvisibleMileGalleryActivitySubcomponent extends AndroidInjector<InvisibleMileGalleryActivity> {
  interface Factory extends AndroidInjector.Factory<InvisibleMileGalleryActivity> {}
}
