/*
 * Renders Hawkins components inside ThemedMetrics using the ComposeSemantics helpers, and checks
 * them as the semantics tree exposes them. A Primary button shows its label and runs onClick once
 * per click, and a disabled Brand button carries the Disabled property. ButtonSurfacePrimary
 * resolves to black under the light theme and white under the default dark one.
 */
package com.netflix.hawkins

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HawkinsComponentsTest {

    @Test
    fun buttonInTheThemeShowsItsLabelAndTakesAClick() {
        // A local var captured by the onClick lambda, read after click has drained the looper.
        var clicks = 0
        val activity = showCompose {
            ThemedMetrics { HawkinsButton(type = HawkinsButtonType.Primary, text = "Play", onClick = { clicks++ }) }
        }
        click(activity, "Play")
        assertEquals(1, clicks)
    }

    @Test
    fun disabledButtonIsMarkedDisabled() {
        val activity = showCompose {
            ThemedMetrics { HawkinsButton(type = HawkinsButtonType.Brand, text = "Wait", onClick = {}, enabled = false) }
        }
        // Disabled is a marker property, so only its presence is checked.
        assertNotNull(nodeWith(activity, "Wait").config.getOrNull(SemanticsProperties.Disabled))
    }

    @Test
    fun tokensResolveAgainstTheThemeThatThemedMetricsProvides() {
        // Assigned from inside composition; showCompose drains the looper before it returns, so
        // seen is set by the time it is read.
        var seen: Pair<Theme, Color>? = null
        showCompose {
            ThemedMetrics(dark = false) {
                seen = LocalTheme.current to resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimary)
            }
        }
        // dark = false gives Theme.Light, where ButtonSurfacePrimary is black; with no argument
        // ThemedMetrics gives Theme.Dark, where it is white.
        assertEquals(Theme.Light, seen!!.first)
        assertEquals(Color.Black, seen!!.second)
        showCompose { ThemedMetrics { seen = LocalTheme.current to resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimary) } }
        assertEquals(Theme.Dark to Color.White, seen)
    }
}
