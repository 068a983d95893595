/*
 * Declares an empty abstract base that the transformer base classes extend.
 */
package com.zenberel.utils

abstract class AbstractUtilsBase
