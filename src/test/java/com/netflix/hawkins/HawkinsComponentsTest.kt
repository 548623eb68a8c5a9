package com.netflix.hawkins

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HawkinsComponentsTest {

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun node(activity: ComponentActivity, text: String): SemanticsNode =
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    @Test
    fun buttonInTheThemeShowsItsLabelAndTakesAClick() {
        var clicks = 0
        val activity = show {
            ThemedMetrics { HawkinsButton(type = HawkinsButtonType.Primary, text = "Play", onClick = { clicks++ }) }
        }
        node(activity, "Play").config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(1, clicks)
    }

    @Test
    fun disabledButtonIsMarkedDisabled() {
        val activity = show {
            ThemedMetrics { HawkinsButton(type = HawkinsButtonType.Brand, text = "Wait", onClick = {}, enabled = false) }
        }
        assertNotNull(node(activity, "Wait").config.getOrNull(SemanticsProperties.Disabled))
    }

    @Test
    fun tokensResolveAgainstTheThemeThatThemedMetricsProvides() {
        var seen: Pair<Theme, Color>? = null
        show {
            ThemedMetrics(dark = false) {
                seen = LocalTheme.current to resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimary)
            }
        }
        assertEquals(Theme.Light, seen!!.first)
        assertEquals(Color.Black, seen!!.second)
        show { ThemedMetrics { seen = LocalTheme.current to resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimary) } }
        assertEquals(Theme.Dark to Color.White, seen)
    }
}
