package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * This is the same as MyPromoCodeBoxRowConstraints, with three links to the parent and no margins.
 */
internal object PromoCodeInputRowConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.top.linkTo(constrainAs.parent.top)
      constrainAs.start.linkTo(constrainAs.parent.start)
      constrainAs.end.linkTo(constrainAs.parent.end)
      constrainAs.width = Dimension.fillToConstraints
   }
}
