/*
 * Holds either a result value or an exception, both defaulting to null.
 */
package com.talledor.base.coroutines

data class DeferredResult<T>(val data: T? = null, val error: java.lang.Exception? = null)
