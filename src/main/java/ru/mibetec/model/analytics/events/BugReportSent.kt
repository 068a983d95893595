/*
 * Defines a singleton analytics event named bug_report_sent with no parameters.
 */
package ru.mibetec.model.analytics.events

object BugReportSent : Event(name = "bug_report_sent")
