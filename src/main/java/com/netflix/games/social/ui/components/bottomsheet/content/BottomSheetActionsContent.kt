package com.netflix.games.social.ui.components.bottomsheet.content

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.netflix.games.social.ui.components.bottomsheet.BottomSheetDefaultContent
import com.netflix.games.social.ui.models.BottomSheetModel

object BottomSheetActionsContent {
    /**
     * Same body as BottomSheetContent.content: the receiver scope is forwarded to the default
     * content, and no model is involved.
     */
    val withoutModel: @Composable (BoxWithConstraintsScope.() -> Unit) = { BottomSheetDefaultContent(this) }

    // The model is not used; the body content is shown regardless of it.
    val withModel: @Composable (BoxWithConstraintsScope.(model: BottomSheetModel) -> Unit) = { model ->
        BottomSheetBody(this)
    }
}
