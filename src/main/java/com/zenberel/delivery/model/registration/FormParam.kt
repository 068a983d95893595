package com.zenberel.delivery.model.registration

/**
 * A parameter that a registration form fills: its name, the type of value it takes and whether it stays out of
 * the submitted request (virtual parameters only steer the form).
 */
interface FormParam {
    val paramName: String
    val paramType: ParamType
    val isVirtualParameter: Boolean
}
