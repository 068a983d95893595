package ru.mibetec.base.logging

import mj.t_2

/**
 * Provides export of the collected logs.
 */
interface LogExporter {
    /**
     * The collected logs as Base64 text. FileLogger builds it from combineLogs.
     */
    val encodedLogs: t_2<String>
}
