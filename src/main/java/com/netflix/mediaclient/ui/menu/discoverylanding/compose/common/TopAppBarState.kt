/*
 * Holds a top app bar's collapse state as Compose snapshot state, so composables that read these
 * values recompose when they change. Scroll handling writes heightOffset, which is clamped to the
 * range from heightOffsetLimit to zero, and contentOffset. The bar reads collapsedFraction and
 * overlappedFraction, which are derived from those values each time they are read.
 * heightOffsetLimit should be set before heightOffset, because the clamp uses whatever limit is
 * current at that moment. The companion Saver stores and restores the three values as a list.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * A state object that can be hoisted to control and observe the top app bar state.
 *
 * @param initialHeightOffsetLimit the initial value for [heightOffsetLimit], which represents
 * the maximum height offset that the app bar can have, a negative value representing the maximum
 * number of pixels that the app bar can be scrolled off the screen (collapsed state)
 * @param initialHeightOffset the initial value for [heightOffset], a negative value representing
 * the number of pixels that the app bar is currently scrolled off the screen
 * @param initialContentOffset the initial value for [contentOffset], which represents an offset to
 * apply to a scrolling content composable
 *
 */
class TopAppBarState(
    initialHeightOffsetLimit: Float,
    initialHeightOffset: Float,
    initialContentOffset: Float
) {

    /**
     * The top app bar's height offset limit in pixels, which represents the limit that the app bar
     * is allowed to collapse, measured in pixels.
     */
    var heightOffsetLimit: Float by mutableStateOf(initialHeightOffsetLimit)

    /**
     * Backing state for heightOffset; the constructor's value goes in without clamping, so an
     * out-of-range initial offset stays until the next write.
     */
    private var heightOffsetState: MutableState<Float> = mutableStateOf(initialHeightOffset)

    /**
     * The top app bar's current height offset in pixels. This height offset is applied to the fixed
     * height of the app bar to control the displayed height when content is being scrolled.
     *
     * Updates to the [heightOffset] value are coerced between zero and [heightOffsetLimit].
     */
    var heightOffset: Float
        get() = heightOffsetState.value
        set(newOffset) {
            // coerceIn needs heightOffsetLimit to be zero or negative, or it throws
            // IllegalArgumentException. With a limit of -100, writing -150 stores -100 and writing
            // 20 stores 0.
            heightOffsetState.value = newOffset.coerceIn(
                minimumValue = heightOffsetLimit,
                maximumValue = 0f
            )
        }

    /**
     * The top app bar's current content offset in pixels. This is an **optional** offset value that
     * is applied to scrolling content tied to the top app bar.
     */
    var contentOffset: Float by mutableStateOf(initialContentOffset)

    /**
     * A value that represents the collapsed height percentage of the app bar.
     *
     * A `1.0` represents that the app bar is fully collapsed, while `0.0` represents that it's fully
     * expanded (that is, when [heightOffset] is equal to `0.0`).
     */
    val collapsedFraction: Float
        get() =
            if (heightOffsetLimit != 0f) {
                // Both values are zero or negative, so the result runs from 0 to 1; for example,
                // an offset of -40 with a limit of -160 gives 0.25.
                heightOffset / heightOffsetLimit
            } else {
                // A zero limit means the bar cannot collapse, and this branch avoids a 0/0 that
                // would give NaN.
                0f
            }

    /**
     * A value that represents the fraction of the app bar container's area that is overlapped with
     * the scrolling content beneath it.
     *
     * A value of `0.0` represents that the content is fully unobstructed by the app bar, while `1.0`
     * represents that the entire app bar container is overlapping with the scrolling content.
     */
    val overlappedFraction: Float
        get() =
            if (heightOffsetLimit != 0f)
                /**
                 * With a limit of -100: a contentOffset of 0 gives 1 - (-100 / -100) = 0; a
                 * contentOffset of -30 gives 1 - 0.7 = 0.3; a contentOffset of -100 or lower gives
                 * 1. A positive contentOffset clamps to the limit and gives 0.
                 */
                1f - (heightOffsetLimit - contentOffset).coerceIn(heightOffsetLimit, 0f) / heightOffsetLimit
            else
                0f

    /**
     * Restore reads the list by index, so the save order (limit, heightOffset, contentOffset) must
     * stay matched; a restored heightOffset passes through the constructor without clamping.
     */
    companion object {
        /** The default [Saver] implementation for [TopAppBarState]. */
        val Saver: Saver<TopAppBarState, *> = listSaver(
            save = {
                listOf(it.heightOffsetLimit, it.heightOffset, it.contentOffset)
            },
            restore = {
                TopAppBarState(
                    initialHeightOffsetLimit = it[0],
                    initialHeightOffset = it[1],
                    initialContentOffset = it[2]
                )
            }
        )
    }
}
