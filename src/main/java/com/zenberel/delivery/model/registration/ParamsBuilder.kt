/*
 * Collects registration form values keyed by parameter, checking each value against the
 * parameter's declared type before storing it; a null value clears the entry.
 */
package com.zenberel.delivery.model.registration

import android.graphics.Bitmap
import java.io.File

class ParamsBuilder {

    private val params = hashMapOf<FormParam, Any>()

    fun getValue(param: FormParam): Any? {
        return params[param]
    }

    /**
     * Returns the live map, not a copy, so later setParam calls show up in it.
     */
    fun getParams(): HashMap<FormParam, Any> {
        return params
    }

    fun setParam(param: FormParam, value: Any?): ParamsBuilder {
        if (value == null) {
            params.remove(param)
            return this
        }

        // A blank or whitespace-only text value clears the entry instead of storing it, so "  "
        // removes any earlier text.
        if (param.paramType == ParamType.TEXT && (value as? String).isNullOrBlank()) {
            params.remove(param)
            return this
        }

        if (param.paramType == ParamType.IMAGE && value !is Bitmap) {
            throw RuntimeException("Image param should be of type Bitmap!")
        }

        if (param.paramType == ParamType.TEXT && value !is String) {
            throw RuntimeException("Param: ${param.paramName} should be of type String!")
        }

        if (param.paramType == ParamType.BOOLEAN && value !is Boolean) {
            throw RuntimeException("Param: ${param.paramName} should be of type Boolean!")
        }

        if (param.paramType == ParamType.FILE && value !is File) {
            throw RuntimeException("Param: ${param.paramName} should be of type File!")
        }

        // Reached once the type checks above pass; an existing entry for the same param is
        // replaced.
        params[param] = value
        return this
    }
}
