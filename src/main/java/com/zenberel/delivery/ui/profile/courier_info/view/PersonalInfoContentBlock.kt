/*
 * Draws the courier's profile header: a 72dp avatar on the left, with the name and a stats row
 * stacked beside it. The content runs inside a ConstraintLayoutScope supplied by the caller. Each
 * child gets a reference and a constraint block from the sibling ConstrainBlock types. The stats
 * row shows rating and activity values only when they are not blank. When either value is shown,
 * it also shows a help button that calls onRatingHelpClicked.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.Image
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState
import com.zenberel.utils.NetworkImage
import com.zenberel.utils.PicassoIconStyle
import ui.design.Design
import my.delivery.R

/**
 * Lays out the photo, name and stats row inside a ConstraintLayout scope. (The scope's helpers hash,
 * which onHelpersChanged followed, is internal to the library: the callback is not called.)
 */
class PersonalInfoContentBlock(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val personalInfo: CourierInfoState.CourierInfoPersonalInfo,
    private val onRatingHelpClicked: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Clears the references and helpers left from the previous composition, so createRefs and
        // the chain below are built afresh each time this runs.
        scope.reset()
        val constraintLayoutScope = scope
        // Destructured by position: the first ref is the photo, the second the name and the third
        // the stats row.
        val refs = constraintLayoutScope.createRefs()
        val photo = refs.component1()
        val nameRef = refs.component2()
        val ratingRowRef = refs.component3()
        // A packed vertical chain keeps name and row touching as one group, and
        // PersonalInfoRowConstrainBlock centres that group between the parent's top and bottom.
        constraintLayoutScope.constrain(
            constraintLayoutScope.createVerticalChain(
                nameRef,
                ratingRowRef,
                chainStyle = ChainStyle.Packed
            ),
            PersonalInfoRowConstrainBlock
        )
        val design = Design
        val companion = Modifier
        val photoModifier = with(constraintLayoutScope) {
            companion.constrainAs(
                photo,
                PersonalInfoPhotoConstrainBlock
            )
        }
        val networkImageUrl = personalInfo.avatar

        val picassoStyle = PicassoIconStyle()
        // The avatar URL is passed through unchecked, so NetworkImage alone decides what to draw
        // for a null or empty URL.
        design.NetworkImage(
            url = networkImageUrl,
            modifier = photoModifier,
            transformation = picassoStyle
        )

        // Keyed on the photo ref, so the same block instance is reused across recompositions until
        // the ref changes.
        val nameConstraints = remember(photo) { PersonalInfoNameConstrainBlock(photo) }

        val nameModifier = with(constraintLayoutScope) {
            companion.constrainAs(
                nameRef,
                nameConstraints
            )
        }
        // A null name renders as empty text, so the name slot and chain stay in place.
        val name = personalInfo.name.orEmpty()

        val textStyle = design.typography.textStyles.titleStyle
        val colors = design.colors.textPrimary
        Text(
            text = name,
            modifier = nameModifier,
            color = colors,
            style = textStyle
        )

        // Keyed on photo for the same reuse as the name block.
        val ratingConstraints = remember(photo) { PersonalInfoRatingConstrainBlock(photo) }

        val ratingRowModifier = with(constraintLayoutScope) {
            companion.constrainAs(
                ratingRowRef,
                ratingConstraints
            )
        }

        val verticalAlignment = Alignment.CenterVertically

        Row(
            modifier = ratingRowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = verticalAlignment
        ) {
            val ratingText = personalInfo.rating.ratingValue
            // A null, empty or whitespace-only rating drops the icon, spacer and text together.
            if (!ratingText.isNullOrBlank()) {
                val ratingIcon = painterResource(R.drawable.ic_rating)
                com.talledor.base.ui.compose.components.Image(ratingIcon, null)
                Spacer(companion.width(4.dp))
                Text(text = ratingText, color = design.colors.textPrimary, style = design.typography.textStyles.captionStyle)
            }

            val activityText = personalInfo.rating.ratingPlace
            // The 8dp leading spacer is emitted even when the rating part is absent. With only a
            // place present, the row starts with 8dp of blank space.
            if (!activityText.isNullOrBlank()) {
                val iconRes = R.drawable.ic_activity
                Spacer(companion.width(8.dp))
                Icon(
                    painterResource(iconRes),
                    null,
                    tint = design.colors.activity
                )
                Spacer(companion.width(4.dp))
                Text(text = activityText, color = design.colors.activity, style = design.typography.textStyles.captionStyle)
            }

            // The help button is shown when either the activity or the rating is present
            if (!personalInfo.rating.ratingPlace.isNullOrBlank() ||
                !personalInfo.rating.ratingValue.isNullOrBlank()
            ) {
                // The help button is skipped when both values are blank, and the row is then
                // empty.
                Spacer(companion.width(4.dp))
                // Shifts the help button 8dp to the left
                val transparentPadding = -with(LocalDensity.current) { 8.dp.toPx() }
                // graphicsLayer moves only the drawing, not the measured position, so the 4dp
                // spacer still reserves its space. At density 2.0 the offset is -16px, and the
                // icon draws 4dp left of where the spacer ends.
                val helpButtonModifier = companion.graphicsLayer(translationX = transparentPadding)
                design.IconButton(
                    onClick = onRatingHelpClicked,
                    modifier = helpButtonModifier,
                    iconResId = R.drawable.ic_help_small_filled
                )
            }
        }
    }
}
