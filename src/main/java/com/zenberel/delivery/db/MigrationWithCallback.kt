package com.zenberel.delivery.db

import u1.b_2
import w1.j_2

/**
 * Lets a plain (j_2) -> Unit function, such as the objects in this package, serve as the step from
 * startVersion to endVersion.
 */
class MigrationWithCallback(
    startVersion: Int,
    endVersion: Int,
    private val callback: (j_2) -> Unit,
) : b_2(startVersion, endVersion) {

    override fun a(db: j_2) {
        callback(db)
    }
}
