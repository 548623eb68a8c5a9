package com.netflix.mediaclient.util

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.platform.testTag

/**
 * Attaches a Compose test tag and exposes test tags as resource ids.
 */

fun Modifier.testTagWithResourceId(tag: String): Modifier {
	// mergeDescendants = false leaves child semantics unmerged, so each child keeps its own tag
	// and node.
	return this
		.testTag(tag)
		.semantics(mergeDescendants = false) {
			// Exposes the test tags as resource ids
			@OptIn(ExperimentalComposeUiApi::class)
			testTagsAsResourceId = true
		}
}
