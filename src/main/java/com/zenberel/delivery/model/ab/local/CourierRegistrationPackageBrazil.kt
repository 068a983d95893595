/*
 * Two test arms, CONTROL and TEST, plus a constant holding the control group's key.
 */
package com.zenberel.delivery.model.ab.local

enum class CourierRegistrationPackageBrazil {
    CONTROL,
    TEST;

    companion object {
        const val CONTROL_GROUP = "brazilDocuments"
    }
}
