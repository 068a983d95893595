/*
 * Holds a form parameter's name, type and virtual flag as constructor properties.
 */
package com.zenberel.delivery.model.registration

abstract class RegistrationParamBase(
    override val paramName: String,
    override val paramType: ParamType,
    override val isVirtualParameter: Boolean
) : FormParam
