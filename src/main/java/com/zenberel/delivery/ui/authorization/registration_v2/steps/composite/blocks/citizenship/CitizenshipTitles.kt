/*
 * Maps each citizenship value to its string resource for display; the exhaustive when means a new
 * enum constant will not compile until it gets a title here.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import my.delivery.R

val Citizenship.titleRes: Int
    get() = when (this) {
        Citizenship.DOMESTIC -> R.string.profile_citizenship_domestic
        Citizenship.FOREIGN -> R.string.profile_citizenship_foreign
    }
