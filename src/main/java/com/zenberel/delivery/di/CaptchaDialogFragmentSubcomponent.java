/*
 * Declares the Android injector for CaptchaDialogFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment;
import dagger.android.AndroidInjector;

public interface CaptchaDialogFragmentSubcomponent extends AndroidInjector<CaptchaDialogFragment> {

    interface Builder extends AndroidInjector.Factory<CaptchaDialogFragment> {

    }
}
