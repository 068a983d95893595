package orderitems

/**
 * Which parts of the back-payment block the client changed.
 */
data class BackPaymentHighlightState(val isAmountHighlighted: Boolean, val isDetailsHighlighted: Boolean)
