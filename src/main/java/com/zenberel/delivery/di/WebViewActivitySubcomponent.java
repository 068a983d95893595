/*
 * Declares the injector for WebViewActivity, built per activity by the Builder.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.web_view.WebViewActivity;

public interface WebViewActivitySubcomponent extends dagger.android.AndroidInjector<WebViewActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<WebViewActivity> {}
}
