package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

/**
 * Both links target the parent with no margin and no width is set, unlike the title and promo-code
 * row lambdas.
 */
internal object ActiveItemHeaderRowConstraints : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.start.linkTo(constrainAs.parent.start)
      constrainAs.top.linkTo(constrainAs.parent.top)
   }
}
