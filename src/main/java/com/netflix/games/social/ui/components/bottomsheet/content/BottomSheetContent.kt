/*
 * Exposes one reusable composable lambda that renders the default bottom sheet content, handing
 * its BoxWithConstraintsScope receiver straight to BottomSheetDefaultContent.
 */
package com.netflix.games.social.ui.components.bottomsheet.content

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.components.bottomsheet.BottomSheetDefaultContent

// Shared composable content lambda for a bottom sheet.
object BottomSheetContent {
    val content: @Composable (BoxWithConstraintsScope.() -> Unit) = { BottomSheetDefaultContent(this) }
}
