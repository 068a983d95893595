/*
 * Draws a promo popup inside a ConstraintLayout scope: an icon, a title, a message and two
 * buttons, with text taken from PromoPopupViewState. Each element stacks below the one above it.
 * The positive button is aligned to the parent's end and the secondary button sits to its left.
 * Clicks on the two buttons go to the callbacks passed to the constructor. On each composition
 * pass the scope is reset and its references are recreated, and onHelpersChanged runs if the
 * scope's helper hash ends the pass with a different value than it started with.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.utils.toCompose
import com.zenberel.delivery.ui.main.store.MainViewState
import ui.design.Design
import my.delivery.R

class PromoPopupContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val state: MainViewState.PromoPopupViewState,
    private val onPositiveButtonClicked: () -> Unit,
    private val dirtyBits: Int,
    private val onNegativeButtonClicked: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * The check masks changed with 0b1011. For example, changed = 0b0110 masks to 0b0010, so the
     * body is skipped only if composer.skipping is also true. Any other masked value forces the
     * layout to be rebuilt.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            // This is read before reset, so the comparison at the end of the pass is made against
            // the value from before this pass.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            // The references are created after reset in a fixed order. The destructured names
            // decide which reference each element below is constrained to.
            val (iconRef, titleRef, messageRef, positiveButtonRef, secondaryButton) = scope.createRefs()
            val iconModifier = with(scope) {
                Modifier.constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            }
            Image(
                Design,
                R.drawable.ic_promo_code_popup,
                iconModifier,
                composer,
                Design.stable,
                0,
            )
            val titleModifier = with(scope) {
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    // The title and the message each sit 10dp below the element above them, which
                    // stacks them under the icon.
                    top.linkTo(iconRef.bottom, 10.dp)
                }
            }
            Text(
                this.state.title.toCompose(composer, 8),
                titleModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                Design.dimens.titleStyles.primary,
                composer,
                0,
                0,
                0xfffc,
            )
            val messageModifier = with(scope) {
                Modifier.constrainAs(messageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(titleRef.bottom, 10.dp)
                }
            }
            Text(
                this.state.message.toCompose(composer, 8),
                messageModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                Design.dimens.messageStyles.secondary,
                composer,
                0,
                0,
                0xfffc,
            )
            val positiveButtonModifier = with(scope) {
                Modifier.constrainAs(positiveButtonRef) {
                    // The positive button is pinned to the parent's end, 12dp below the message,
                    // so the pair of buttons is right-aligned.
                    end.linkTo(parent.end)
                    top.linkTo(messageRef.bottom, 12.dp)
                }
            }
            Button(
                Design,
                {
                    // The callback is read from the field at click time, not when the layout is
                    // composed.
                    val callback = this.onPositiveButtonClicked
                    callback()
                },
                positiveButtonModifier,
                ButtonStyle.PRIMARY,
                false,
                this.state.positiveButtonText,
                composer,
                Design.stable or 0xc00,
                8,
            )
            val secondaryButtonModifier = with(scope) {
                Modifier.constrainAs(secondaryButton) {
                    // Linking both top and bottom to the positive button centers the secondary
                    // button vertically on it, 8dp to its left.
                    end.linkTo(positiveButtonRef.start, 8.dp)
                    top.linkTo(positiveButtonRef.top)
                    bottom.linkTo(positiveButtonRef.bottom)
                }
            }
            Button(
                Design,
                {
                    val callback = this.onNegativeButtonClicked
                    callback()
                },
                secondaryButtonModifier,
                ButtonStyle.FLAT,
                false,
                this.state.negativeButtonText,
                composer,
                Design.stable or 0xc00,
                8,
            )
            // If the constraint helpers changed during this pass, the owner is notified so it can
            // respond.
            if (this.scope.helpersHashCode != helpersHashCode) onHelpersChanged()
        } else composer.skipToGroupEnd()
    }
}
