/*
 * Places the element 12 dp below titleRef, aligned to its start, with its end 16 dp before
 * shareButtonRef's start.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.dp

internal class MyPromoCodeTitleConstraints(private val titleRef: ConstrainedLayoutReference, private val shareButtonRef: ConstrainedLayoutReference) :
   Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.top.linkTo(titleRef.bottom, 12.dp)
      constrainAs.start.linkTo(titleRef.start)
      constrainAs.end.linkTo(shareButtonRef.start, 16.dp)
      // Without fillToConstraints, the element would wrap its content and sit centred between the
      // start and end links instead of spanning them.
      constrainAs.width = Dimension.fillToConstraints
   }
}
