package com.zenberel.utils

import io.reactivex.SingleTransformer

/**
 * Implements SingleTransformer with T for both type arguments.
 */
abstract class GenericUtilsBase<T> : AbstractUtilsBase(), SingleTransformer<T, T>
