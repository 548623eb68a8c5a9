/*
 * Adapts a text field's decoration to a given size and density. DecorationBox picks the content
 * padding and a default container, provides the density and size to what it composes, and hands
 * everything to InputDecorationBox under the Hawkins variant. Container paints the field
 * background in the colors' container color, drawn in the given shape.
 */
package com.netflix.hawkins.internal.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.input.InputDensity
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.internal.textfield.InputColors
import com.netflix.hawkins.internal.textfield.InputDecorationBox
import com.netflix.hawkins.internal.textfield.InputDefaults
import com.netflix.hawkins.internal.textfield.TextFieldVariant

/**
 * Returns 56 dp; smallSize gives 48 dp and zeroPadding gives 0 dp, all read from the private
 * values at the end of the file.
 */
fun standardSize(): Dp = standardSizeValue
fun smallSize(): Dp = smallSizeValue
fun zeroPadding(): Dp = zeroPaddingValue

@Composable
fun InputDefaults.DecorationBox(
  value: String,
  innerTextField: @Composable () -> Unit,
  enabled: Boolean,
  singleLine: Boolean,
  visualTransformation: VisualTransformation,
  interactionSource: InteractionSource,
  size: InputSize,
  density: InputDensity,
  isError: Boolean = false,
  label: (@Composable () -> Unit)? = null,
  placeholder: (@Composable () -> Unit)? = null,
  leadingIcon: (@Composable () -> Unit)? = null,
  trailingIcon: (@Composable () -> Unit)? = null,
  prefix: (@Composable () -> Unit)? = null,
  suffix: (@Composable () -> Unit)? = null,
  supportingText: (@Composable () -> Unit)? = null,
  shape: Shape = InputDefaults.shape(),
  colors: InputColors = this.colors(),
  // Without a label the default padding is used; otherwise it follows the size and density.
  contentPadding: PaddingValues =
  if (label == null) InputDefaults.defaultContentPadding()
  else {
    // The when has no else branch, so it must cover every InputSize; for Small with a label, both
    // horizontal arguments below get density.smallHorizontalPadding().
    val horizontal = when (size) {
      InputSize.Small -> density.smallHorizontalPadding()
      InputSize.Standard -> density.standardHorizontalPadding()
    }
    // Unlike the when above, any size other than Small falls through to the standard vertical
    // padding.
    val vertical =
      if (size == InputSize.Small) density.smallVerticalPadding()
      else density.standardVerticalPadding()
    InputDefaults.contentPadding(horizontal, horizontal, vertical, vertical)
  },
  container: @Composable () -> Unit = {
    InputDefaults.Container(enabled = enabled, isError = isError, interactionSource = interactionSource, colors = colors, shape = shape)
  },
) {
  // Density is provided outermost and size inside it, so everything InputDecorationBox composes
  // can read both.
  ProvideInputDensity(density) {
    ProvideInputSize(size) {
      // Arguments are passed by position, so their order must match InputDecorationBox's parameter
      // list.
      InputDecorationBox(
        TextFieldVariant.Hawkins,
        value,
        innerTextField,
        visualTransformation,
        label,
        placeholder,
        leadingIcon,
        trailingIcon,
        prefix,
        suffix,
        supportingText,
        singleLine,
        enabled,
        isError,
        interactionSource,
        contentPadding,
        colors,
        container,
      )
    }
  }
}

/**
 * Fills the background with what containerColor yields for the enabled flag, error flag and
 * interaction source, drawn in the given shape.
 */
@Composable
private fun InputDefaults.Container(
  enabled: Boolean,
  isError: Boolean,
  interactionSource: InteractionSource,
  colors: InputColors,
  shape: Shape = InputDefaults.shape(),
) { Box(Modifier.background(colors.containerColor(enabled, isError, interactionSource).value, shape)) }


private val standardSizeValue = 56.dp
private val smallSizeValue = 48.dp
private val zeroPaddingValue = 0.dp
