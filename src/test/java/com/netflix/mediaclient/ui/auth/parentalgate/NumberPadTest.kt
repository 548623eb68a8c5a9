/*
 * Renders NumberPad with Compose under ThemedMetrics, presses its keys by their labels and records
 * each value passed to onValueChange. Each reported value is the pad's whole entry so far, so the
 * tests check the last recorded value after every step rather than single digits.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.netflix.design.theme.ThemedMetrics
import com.netflix.hawkins.click
import com.netflix.hawkins.showCompose
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NumberPadTest {

    @Test
    fun digitsAddUpBackspaceRemovesTheLastAndTheControllerClears() {
        val entered = mutableListOf<String>()
        val controller = NumberPadClearController()
        val activity = showCompose {
            ThemedMetrics {
                // The four FocusRequesters are remembered so the same instances survive
                // recomposition; the tests never move focus with them.
                NumberPad(
                    first = remember { FocusRequester() },
                    firstStart = remember { FocusRequester() },
                    firstEnd = remember { FocusRequester() },
                    last = remember { FocusRequester() },
                    controller = controller,
                    onValueChange = { entered += it },
                )
            }
        }
        click(activity, "1")
        click(activity, "9")
        click(activity, "0")
        // Each press reports the whole entry: "1", then "19", then "190".
        assertEquals("190", entered.last())
        // The back key is found by this label and removes only the last digit, so "190" becomes
        // "19".
        click(activity, "Player gate number pad back")
        assertEquals("19", entered.last())

        // Clearing comes from outside the pad; idling the main looper lets the pad act on it and
        // report "" before the check.
        controller.reset()
        ShadowLooper.idleMainLooper()
        assertEquals("", entered.last())
        click(activity, "7")
        // After the clear the entry starts again from nothing: "7", not "197".
        assertEquals("7", entered.last())
    }

    @Test
    fun backspaceOnAnEmptyPadReportsEmptyAgain() {
        val entered = mutableListOf<String>()
        val activity = showCompose {
            ThemedMetrics {
                // This pad is built without a controller.
                NumberPad(
                    first = remember { FocusRequester() },
                    firstStart = remember { FocusRequester() },
                    firstEnd = remember { FocusRequester() },
                    last = remember { FocusRequester() },
                    onValueChange = { entered += it },
                )
            }
        }
        click(activity, "Player gate number pad back")
        // Back on an empty pad still calls onValueChange, exactly once, with "".
        assertEquals(listOf(""), entered)
    }
}
