/*
 * Declares the injector for UploadFileFragment, created per fragment through its Builder.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment;

public interface UploadFileFragmentSubcomponent extends dagger.android.AndroidInjector<UploadFileFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<UploadFileFragment> {}
}
