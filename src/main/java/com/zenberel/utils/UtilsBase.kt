package com.zenberel.utils

import io.reactivex.CompletableTransformer

/**
 * Joins CompletableTransformer with AbstractUtilsBase and adds no members of its own.
 */
abstract class UtilsBase : CompletableTransformer, AbstractUtilsBase()
