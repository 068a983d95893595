/*
 * Whether a captcha wait is open or not.
 */
package ru.mibetec.model.captcha.local

enum class CaptchaExpectancy {
    WAITING,
    IDLE
}
