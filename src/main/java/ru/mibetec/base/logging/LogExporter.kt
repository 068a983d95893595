package ru.mibetec.base.logging

import io.reactivex.Single

/**
 * Provides export of the collected logs.
 */
interface LogExporter {
    /**
     * The collected logs as Base64 text. FileLogger builds it from combineLogs.
     */
    val encodedLogs: Single<String>
}
