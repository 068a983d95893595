package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.d_2
import kotlin.jvm.internal.Lambda
import q0.h_2

/**
 * The 16f gap keeps the title clear of shareButtonRef. The 12f offset from titleRef matches the
 * header title.
 */
internal class MyPromoCodeTitleConstraints(private val titleRef: d_2, private val shareButtonRef: d_2) :
   Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.g().linkTo(titleRef.a(), h_2(12f))
      constrainAs.f().linkTo(titleRef.d())
      constrainAs.c().linkTo(shareButtonRef.d(), h_2(16f))
      constrainAs.n(Dimension.a())
   }
}
