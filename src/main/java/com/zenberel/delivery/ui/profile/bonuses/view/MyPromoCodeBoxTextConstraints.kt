package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.dp

/**
 * Only two links are set here, with no width set, unlike the title lambda in this box.
 */
internal class MyPromoCodeBoxTextConstraints(private val titleRef: ConstrainedLayoutReference) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.end.linkTo(constrainAs.parent.end)
      constrainAs.top.linkTo(titleRef.bottom, 12.dp)
   }
}
