package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

/**
 * Three edges link to e() with no margins, the same as PromoCodeInputRowConstraints.
 */
internal object MyPromoCodeBoxRowConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.g().linkTo(constrainAs.e().e())
      constrainAs.f().linkTo(constrainAs.e().d())
      constrainAs.c().linkTo(constrainAs.e().b())
      constrainAs.n(Dimension.a())
   }
}
