/*
 * Declares the injector for UploadPhotoFragment, created per fragment through its Builder.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment;

public interface UploadPhotoFragmentSubcomponent extends dagger.android.AndroidInjector<UploadPhotoFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<UploadPhotoFragment> {}
}
