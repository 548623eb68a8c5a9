/*
 * Models what an input shows at its end as five variants, some holding a string in path, and draws
 * the chosen one in Content. Content branches by subclass: Success, Reveal and Clear each load
 * their own HawkinsIcon drawable, tinted through InputColors.iconColor with the enabled, active
 * and interaction-source state, and Loading shows a standard ProgressIndicator.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.theme.colors.InputColors

/**
 * Element shown at the end of an input.
 *
 * @property path The string held by the element; null for [Success] and [Loading].
 */
sealed class InputEndElement(val path: String?) {
    /**
     * A class rather than an object, so two instances are never equal under ==; test variants with
     * is.
     */
    class Success : InputEndElement (null)

    /**
     * Content draws nothing for Text, so showing the value is left to whoever reads path.
     */
    class Text(value: String) : InputEndElement (value)

    /**
     * As with Clear, the value only fills path; the icon drawn by Content does not use it.
     */
    class Reveal(value: String) : InputEndElement (value)

    class Clear(value: String) : InputEndElement (value)

    class Loading : InputEndElement (null)

    /**
     * Draws the element: an icon tinted by [colors], a progress indicator for [Loading],
     * or nothing for [Text].
     */
    @Composable
    fun Content(enabled: Boolean, active: Boolean, source: MutableInteractionSource, colors: InputColors, modifier: Modifier = Modifier) {
        when(this) {
            is Success -> Icon(
                painter = painterResource(HawkinsIcon.Success.drawableRes()),
                contentDescription = null,
                modifier = modifier,
                tint = colors.iconColor(enabled, active, source).value,
            )
            is Text -> {}
            is Reveal -> Icon(
                painter = painterResource(HawkinsIcon.Reveal.drawableRes()),
                contentDescription = null,
                modifier = modifier,
                tint = colors.iconColor(enabled, active, source).value
            )
            is Clear ->  Icon(
                painter = painterResource(HawkinsIcon.Clear.drawableRes()),
                contentDescription = null,
                modifier = modifier,
                tint = colors.iconColor(enabled, active, source).value
            )
            is Loading -> com.netflix.hawkins.consumer.component.progress.ProgressIndicator(
                modifier = modifier,
                style = com.netflix.hawkins.consumer.component.progress.ProgressIndicatorStyle.Standard
            )
        }
    }

    /**
     * Gives only the subclass name, such as "Clear", without path.
     */
    override fun toString(): String = javaClass.simpleName

}
