package com.netflix.hawkins.consumer.component.spinner

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** Spinner colours: the theme's loader colour or the brand one. */
enum class HawkinsSpinnerVariant(val token: CompositeMetrics.ColorToken) {
    Standard(CompositeMetrics.ColorToken.LoaderSurfaceAndroid),
    Brand(CompositeMetrics.ColorToken.LoaderSurfaceAndroidBrand),
}

/** An indeterminate circular loader in the loader token colour of the current theme. */
@Composable
fun HawkinsSpinner(
    modifier: Modifier = Modifier,
    variant: HawkinsSpinnerVariant = HawkinsSpinnerVariant.Standard,
    strokeWidth: Dp = 4.dp,
) {
    CircularProgressIndicator(modifier = modifier, color = resolveColor(variant.token), strokeWidth = strokeWidth)
}
