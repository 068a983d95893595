/*
 * Holds one shared composable lambda that draws nothing. When it runs, it only opens and closes a
 * trace section if tracing is on. When it may skip, it jumps to the end of its group.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable lambda singletons for SelfieLayout.
 */
internal object `ComposableSingletons$SelfieLayoutKt` {
  @Suppress("UNCHECKED_CAST")
  public val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1736113812, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011 != 0b10 || !composer.skipping)) {
      if (isTraceInProgress()) {
        traceEventStart(1736113812, changed, -1,
            "com.zenberel.delivery.ui.profile.selfie.view.ComposableSingletons\$SelfieLayoutKt.lambda-1.<anonymous> (SelfieLayout.kt:166)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
