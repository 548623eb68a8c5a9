/*
 * Wraps the Material 3 bottom sheet so that a dismiss request either closes it or brings it back.
 * The decision uses the newest action states, checked with canDismiss. rememberUpdatedState lets
 * the dismiss callback, built once, still read the states from the latest recomposition. The
 * sheet's content is composed through SheetContent. SheetContent finds the dialog window that
 * hosts the sheet and turns off light system bar icons there after each composition.
 */
package com.netflix.games.social.ui.components.playeractions

import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.canDismiss
import com.netflix.hawkins.consumer.tokens.ColorToken
import com.netflix.hawkins.consumer.tokens.Tokens
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    actionStates: ImmutableMap<SocialAction, LoadState<Unit>>?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
    content: @Composable (ColumnScope.() -> Unit),
) {
    // This scope belongs to the composition, so a pending show() is cancelled when ModalSheet
    // leaves it.
    val scope = rememberCoroutineScope()

    // ModalBottomSheet may keep the first onDismissRequest lambda, so reading this State stops a
    // stale map from deciding dismissal.
    val currentActionStates = rememberUpdatedState(actionStates)
    ModalBottomSheet(
        onDismissRequest = {
        dismissOrShow(onDismiss, scope, currentActionStates, state)
    },
        modifier = modifier
            .statusBarsPadding(),
        sheetState = state,
        containerColor = Tokens.color(ColorToken.Background.Sheet),
        dragHandle = null,
    ) {
        // The content lambda runs inside SheetContent, so the window change is applied wherever
        // the sheet's body is composed.
        SheetContent(content = content)
    }
}

// Turns off light system bar icons in the sheet's dialog window.
@Composable
private fun ColumnScope.SheetContent(content: @Composable (ColumnScope.() -> Unit)) {
    val view = LocalView.current
    // Only when the view sits directly in a dialog window does its parent implement
    // DialogWindowProvider; otherwise the safe cast gives null and the bars stay unchanged.
    val parent = view.parent
    (parent as? DialogWindowProvider)?.window?.let { window ->
        SideEffect { disableLightBars(window, view) }
    }
    content()
}

private fun disableLightBars(
    window: Window,
    view: View,
) {
    // Setting false on both controllers asks for bar icons drawn for a dark background.
    WindowCompat.getInsetsController(window, view)
        .isAppearanceLightStatusBars = false
    WindowCompat.getInsetsController(window, view)
        .isAppearanceLightNavigationBars = false
}

// Dismisses only when the current action states allow it; otherwise shows the sheet again.
@OptIn(ExperimentalMaterial3Api::class)
private fun dismissOrShow(
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    state: State<ImmutableMap<SocialAction, LoadState<Unit>>?>,
    sheetState: SheetState,
) {
    // state.value may be null when no states exist for this sheet, and canDismiss decides that
    // case as well.
    if (canDismiss(state.value)) {
        onDismiss.invoke()
    } else {
        // show() is a suspend call, so it is launched to animate the sheet back instead of leaving
        // it hidden.
        scope.launch { sheetState.show() }
    }
}
