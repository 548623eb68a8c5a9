/*
 * Exposes SocialBottomSheetPlaceholder as one shared BoxWithConstraintsScope slot lambda for
 * callers that need placeholder content.
 */
package com.netflix.games.social.ui.components.sheet.dropdown

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

public object SheetPlaceholderContent {
    public val content: @Composable BoxWithConstraintsScope.() -> Unit = { SocialBottomSheetPlaceholder() }
}
