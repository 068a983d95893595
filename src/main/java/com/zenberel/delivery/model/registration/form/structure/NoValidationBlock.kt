/*
 * Base for blocks that report no parameter as their own.
 */
package com.zenberel.delivery.model.registration.form.structure

abstract class NoValidationBlock : FormBlock() {
	final override fun hasParam(param: String): Boolean  = false
}
