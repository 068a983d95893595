package com.zenberel.delivery.ui.profile.courier_info.view

import ck.a_2

/**
 * Stateless singleton of type a_2<Unit>, so every preview shares one instance.
 */
internal object PreviewToolbarClick4 : a_2<Unit> {
    // Nothing happens on click in the preview.
    override fun invoke() {}
}
