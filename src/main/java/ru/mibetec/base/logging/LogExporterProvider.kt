/*
 * Gives callers the exporter created by Log.initialize, or null before that.
 */
package ru.mibetec.base.logging

class LogExporterProvider {
    val logExporter: LogExporter?
        get() = Log.fileLogger
}
