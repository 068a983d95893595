/*
 * Maps each preferred employment type to the string resource for its option title. The when has no
 * else branch, so a new enum constant without a mapping here fails to compile.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import my.delivery.R

val PreferredEmploymentType.titleRes: Int
    get() = when (this) {
        PreferredEmploymentType.FULL_TIME -> R.string.registration_preferred_employment_type_full_time
        PreferredEmploymentType.FLEXIBLE_HOURS -> R.string.registration_preferred_employment_type_flexible_hours
        PreferredEmploymentType.EXPRESS_DELIVERY -> R.string.registration_preferred_employment_type_express_delivery
    }
