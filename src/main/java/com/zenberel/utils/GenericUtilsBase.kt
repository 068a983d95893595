package com.zenberel.utils

import io.reactivex.SingleTransformer as y_2

/**
 * Implements y_2 with T for both type arguments.
 */
abstract class GenericUtilsBase<T> : AbstractUtilsBase(), y_2<T, T>
