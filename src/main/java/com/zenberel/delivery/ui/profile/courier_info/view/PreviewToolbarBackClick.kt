package com.zenberel.delivery.ui.profile.courier_info.view


/**
 * Stateless singleton of type () -> Unit, so every preview shares one instance.
 */
internal object PreviewToolbarBackClick : () -> Unit {
    // Nothing happens on click in the preview.
    override fun invoke() {}
}
