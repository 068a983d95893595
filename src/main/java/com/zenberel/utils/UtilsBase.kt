package com.zenberel.utils

import mj.f_2

/**
 * Joins f_2 with AbstractUtilsBase and adds no members of its own.
 */
class UtilsBase : f_2, AbstractUtilsBase()
