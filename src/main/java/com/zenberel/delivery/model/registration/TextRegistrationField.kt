/*
 * Declares a registration parameter of the TEXT type, passing false as the base's third argument.
 */
package com.zenberel.delivery.model.registration

class TextRegistrationField(name: String) : RegistrationParamBase(name, ParamType.TEXT, false)
