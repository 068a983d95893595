package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Three edges link to the parent with no margins, the same as PromoCodeInputRowConstraints.
 */
internal object MyPromoCodeBoxRowConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.top.linkTo(constrainAs.parent.top)
      constrainAs.start.linkTo(constrainAs.parent.start)
      constrainAs.end.linkTo(constrainAs.parent.end)
      constrainAs.width = Dimension.fillToConstraints
   }
}
