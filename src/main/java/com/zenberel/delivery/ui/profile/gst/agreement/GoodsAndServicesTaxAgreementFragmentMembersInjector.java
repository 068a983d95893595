/*
 * Assigns an AuthorizationProvider straight into the fragment's authorizationProvider field, which
 * must therefore be visible to this package.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationProvider;

public final class GoodsAndServicesTaxAgreementFragmentMembersInjector {
  public static void injectAuthorizationProvider(GoodsAndServicesTaxAgreementFragment instance,
      AuthorizationProvider authorizationProvider) {
    instance.authorizationProvider = authorizationProvider;
  }
}
