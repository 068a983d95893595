package com.zenberel.utils

import io.reactivex.CompletableTransformer as f_2

/**
 * Joins f_2 with AbstractUtilsBase and adds no members of its own.
 */
abstract class UtilsBase : f_2, AbstractUtilsBase()
