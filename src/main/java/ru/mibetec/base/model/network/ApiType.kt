package ru.mibetec.base.model.network

/**
 * The version of the courier API that an API interface is written for; [path] is put after the host in its
 * base URL.
 */
enum class ApiType(val path: String) {
    NEW_2_x("api/courier/2.x/")
}
