package com.zenberel.utils

/**
 * Исключение, возникающее, если не существует строки с заданным ключом
 */
class NoSuchStringException(message: String) : RuntimeException(message)
