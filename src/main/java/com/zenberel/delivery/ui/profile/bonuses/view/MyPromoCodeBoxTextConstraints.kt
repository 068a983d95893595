package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.d_2
import kotlin.jvm.internal.Lambda
import q0.h_2

/**
 * Only two links are set here, with no n() call, unlike the title lambda in this box.
 */
internal class MyPromoCodeBoxTextConstraints(private val titleRef: d_2) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
   override fun invoke(constrainAs: ConstrainScope) {
      constrainAs.c().linkTo(constrainAs.e().b())
      constrainAs.g().linkTo(titleRef.a(), h_2(12f))
   }
}
