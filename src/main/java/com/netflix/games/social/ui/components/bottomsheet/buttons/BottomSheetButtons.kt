/*
 * Lays out a bottom sheet's primary button and optional secondary button, as a stacked column or a
 * side-by-side row depending on the available width. In the column, a spacer sized from the
 * secondary button's last measured size keeps its slot reserved while the button animates out, so
 * the primary button does not jump. In the row, two overlapping rows are drawn: one puts the
 * secondary button in the left half, and the other pushes the primary button right with an
 * animated weight, so the primary grows to full width as the secondary hides. Visibility, enabled,
 * loading and badge flags all come from the BottomSheetContent receiver.
 */
package com.netflix.games.social.ui.components.bottomsheet.buttons

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.action.SecondaryAction
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold

/**
 * Draws nothing when there is no primary action, even if a secondary action exists. The width
 * check runs inside the constraints scope.
 */
@Composable
fun BottomSheetContent.BottomSheetButtons(modifier: Modifier = Modifier) {
    if (primaryAction != null) {
        BoxWithConstraints(modifier) {
            if (!overBottomSheetWidthThreshold()) metricColumn()
            else metricRow()
        }
    }
}

/**
 * Stacks the primary button above the secondary slot with 8dp between them, and stretches both to
 * the column width.
 */
@Composable
private fun BottomSheetContent.metricColumn(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        primaryButton(modifier = Modifier.fillMaxWidth())
        metricBox(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
private fun BottomSheetContent.metricBox(modifier: Modifier = Modifier) {
    // Starts at zero, so the spacer takes no room until the secondary button has been measured
    // once.
    val metricSize = remember { mutableStateOf(IntSize.Zero) }
    // Converts pixels to dp with the system display density. For example, a 300x96 px button at
    // density 2 reserves 150x48 dp.
    val density = Resources.getSystem().displayMetrics.density
    secondaryAction?.let { action ->
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Keeps the space of the last measured secondary button while it is hidden.
            Spacer(
                modifier = Modifier.size(
                    width = (metricSize.value.width / density).dp,
                    height = (metricSize.value.height / density).dp,
                )
            )
            // When hidden, the measured content leaves but metricSize keeps its last value, so the
            // spacer holds the box at that size.
            AnimatedVisibility(isVisible) {
                sizedSecondaryButton(action, metricSize)
            }
        }
    }
}

/**
 * Both rows are emitted into the enclosing BoxWithConstraints, so they overlap rather than stack.
 */
@Composable
private fun BottomSheetContent.metricRow() {
    // Animates from 1 to 0 over 300 ms as the secondary hides, which controls how far the primary
    // button is pushed right.
    val secondaryWeight by animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "secondaryWeight"
    )
    // Shrinks the gap over 1000 ms, longer than the weight animation.
    val secondarySpacing by animateDpAsState(
        targetValue = if (isVisible) 8.dp else 0.dp,
        animationSpec = tween(durationMillis = 1000),
        label = "spacerWidth"
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The secondary button and an empty spacer split the width evenly, putting the secondary
        // in the left half.
        secondaryVisibility(Modifier.weight(1f))
        Spacer(Modifier.weight(1f))
    }
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Compose rejects a zero weight, so both spacers are dropped once the weight reaches 0.
        // The primary gets 1/(1+weight) of the width left after the gap: half at weight 1, two
        // thirds at weight 0.5.
        if (secondaryAction != null && secondaryWeight > 0f) {
            Spacer(Modifier.weight(secondaryWeight))
            // At full visibility this matches the first row's 8dp spacing, so the primary lines up
            // with the right half.
            Spacer(Modifier.size(secondarySpacing))
        }
        primaryButton(Modifier.weight(1f))
    }
}

@Composable
private fun BottomSheetContent.primaryButton(modifier: Modifier = Modifier) {
    primaryAction?.let {
        // animateContentSize lets the button ease into its new width as the weight changes.
        ActionButton(
            data = it.label,
            onClick = it.onClick,
            modifier = modifier.animateContentSize(),
            type = HawkinsButtonType.Primary,
            enabled = primaryEnabled,
            showPrimaryBadge = primaryFlag,
            showLoading = primaryLoading,
            buttonProperties = ActionButtonProperties(fullWidth = true, fillMaxHeight = true),
            testTag = "test_tag_socials_bottom_sheet_primary",
            showDescriptionOnLongClick = primaryLongClick
        )
    }
}

/**
 * Fades out over 100 ms on exit. Entry uses AnimatedVisibility's default.
 */
@Composable
private fun BottomSheetContent.secondaryVisibility(modifier: Modifier = Modifier) {
    secondaryAction?.let { action ->
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier,
            exit = fadeOut(animationSpec = tween(durationMillis = 100))
        ) {
            secondaryButton(action)
        }
    }
}

@Composable
private fun BottomSheetContent.sizedSecondaryButton(
    action: SecondaryAction,
    metricSize: MutableState<IntSize>
) {
    Layout(
        content = { secondaryButton(action) },
        // Records the measured size of the button so the surrounding box can reserve it.
        measurePolicy = remember {
            // The policy is remembered without keys, so it keeps the metricSize captured on first
            // composition. It measures the single child with the incoming constraints, records the
            // size, and places the child at the origin unchanged.
            MeasurePolicy { measurables, constraints ->
                val placeable = measurables.first().measure(constraints)
                // Writing state during measure updates the spacer that reads metricSize.
                // mutableStateOf's default structural equality ignores repeated identical sizes.
                setMeasuredSize(metricSize, IntSize(placeable.width, placeable.height))
                layout(width = placeable.width, height = placeable.height) {
                    placeable.place(0, 0)
                }
            }
        }
    )
}

@Composable
private fun BottomSheetContent.secondaryButton(action: SecondaryAction) {
    // fillMaxSize lets the button fill whatever slot its weight or box gives it.
    ActionButton(
        data = action.label,
        onClick = action.onClick,
        modifier = Modifier.fillMaxSize(),
        type = HawkinsButtonType.Secondary,
        enabled = secondaryEnabled,
        showPrimaryBadge = secondaryFlag,
        showLoading = secondaryLoading,
        buttonProperties = ActionButtonProperties(fullWidth = true, fillMaxHeight = true),
        testTag = "test_tag_socials_bottom_sheet_secondary",
        showDescriptionOnLongClick = secondaryLongClick
    )
}

private fun setMeasuredSize(it: MutableState<IntSize>, metric: IntSize) {
    it.value = metric
}
