/*
 * Declares a non-virtual form parameter whose values must be Booleans.
 */
package com.zenberel.delivery.model.registration

class BooleanParam(
    name: String
) : RegistrationParamBase(
    paramName = name,
    paramType = ParamType.BOOLEAN,
    isVirtualParameter = false
)
