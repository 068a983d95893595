package com.zenberel.utils

import mj.y_2

/**
 * Implements y_2 with T for both type arguments.
 */
class GenericUtilsBase<T> : AbstractUtilsBase(), y_2<T, T>
