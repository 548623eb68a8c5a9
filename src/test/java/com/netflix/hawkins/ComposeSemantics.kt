/*
 * Helpers for Robolectric tests that render Compose content in a ComponentActivity and act on it
 * through the merged semantics tree rather than through views. showCompose sets up the activity
 * and drains the main looper. semanticsNodes walks the decor view to collect every Compose root,
 * and nodeWith picks the first node matching by text or content description. click runs that
 * node's OnClick action and drains the looper again, so its effects have settled before the caller
 * asserts.
 */
package com.netflix.hawkins

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Shows Compose content in an activity under Robolectric and reads its semantics, as a user sees it. */
fun showCompose(content: @Composable () -> Unit): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent { content() }
    ShadowLooper.idleMainLooper()
    return activity
}

/**
 * Depth-first over the view tree: a view that is a RootForTest is listed ahead of any roots
 * beneath it, so every Compose root in the window is found.
 */
private fun roots(v: View): List<RootForTest> =
    (if (v is RootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

/**
 * mergingEnabled = true merges descendants' semantics into a clickable parent, so a button's label
 * is found on the same node that holds OnClick.
 */
fun semanticsNodes(activity: android.app.Activity): List<SemanticsNode> =
    roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

/** The node that shows [text] or is described by it. */
fun nodeWith(activity: android.app.Activity, text: String): SemanticsNode =
    semanticsNodes(activity).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
    }

/**
 * nodeWith throws NoSuchElementException when no node matches, and reading OnClick throws when the
 * node has no click action.
 */
fun click(activity: android.app.Activity, text: String) {
    nodeWith(activity, text).config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper()
}
