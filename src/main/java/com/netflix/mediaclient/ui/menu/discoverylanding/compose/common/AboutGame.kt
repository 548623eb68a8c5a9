/*
 * Renders a game's version details as a compact two-line block that a long press expands into a
 * five-line selectable block, also copying those five lines to the clipboard. The LiveData
 * overload observes the stream and passes each value to the plain-value overload, which draws
 * nothing while the game is null. A remembered boolean picks the branch: false draws the collapsed
 * Column and its gesture detector, whose long-press handler sets the flag and writes the text
 * through the clipboard manager. Both branches and the handler build each line the same way, by
 * formatting a string resource with one field of the game.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * observeAsState subscribes only while this is in composition and starts from the LiveData's
 * current value, which is null if nothing has been set yet, so nothing is drawn until a first
 * emission.
 */
@Composable
fun AboutGame(
    data: LiveData<MenuAboutGame>,
    modifier: Modifier = Modifier
) {
    val game: MenuAboutGame? by data.observeAsState()

    AboutGame(game = game, modifier = modifier)
}

/**
 * Takes a plain value, so it can be driven without a LiveData; a null game emits no UI at all.
 */
@Composable
fun AboutGame(
    game: MenuAboutGame?,
    modifier: Modifier = Modifier
) {
    // remember has no key, so the flag survives recompositions and also a change of game; it
    // resets only when this call leaves the composition. Reading .value in the branch below makes
    // a change of the flag trigger recomposition.
    var showDetails = remember { mutableStateOf(false) }

    // Context and clipboard are read here during composition because the long-press lambda runs
    // later, outside composition, where it cannot read composition locals itself.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    game?.let {
        if (showDetails.value) {
            // Wrapping the lines in SelectionContainer lets the user select and copy them by hand;
            // the caller's modifier goes on this container, not on the Column.
            SelectionContainer(modifier = modifier) {
                Column(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .testTagWithResourceId("AboutGame_expanded"),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same resource and field are formatted in the collapsed branch and in the
                    // long-press handler, so changing one label means changing it in all three
                    // places.
                    val sdkVersion =
                        context.getString(R.string.label_help_sdk_version, it.sdkVersion)
                    Text(
                        text = sdkVersion,
                        modifier =
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTagWithResourceId("AboutGame_ngp_version"),
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.Foreground
                    )

                    val appVersion =
                        context.getString(R.string.label_help_game_app_version, it.gameVersion)
                    Text(
                        text = appVersion,
                        modifier =
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTagWithResourceId("AboutGame_app_version"),
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.Foreground
                    )

                    val buildVersion =
                        context.getString(
                            R.string.label_help_game_build_version,
                            it.gameBuildVersion
                        )
                    Text(
                        text = buildVersion,
                        modifier =
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTagWithResourceId("AboutGame_app_build_number"),
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.Foreground
                    )

                    // Expanded rows have no maxLines, so long values such as this one wrap instead
                    // of being cut.
                    val esn =
                        context.getString(R.string.label_help_esn, it.esn)
                    Text(
                        text = esn,
                        modifier =
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTagWithResourceId("AboutGame_esn"),
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.Foreground
                    )

                    // Unlike the other lines, this field is shown as is, with no resource label
                    // around it.
                    Text(
                        text = it.messagingOnboardingInfo,
                        modifier =
                        Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTagWithResourceId("AboutGame_messaging_info"),
                        style = CompositeMetrics.Typography.BodySmall,
                        color = DesignToken.Color.Foreground
                    )
                }
            }
        } else {
            // In this branch the caller's modifier carries the gesture detector, because there is
            // no SelectionContainer to hold it.
            Column(
                modifier = modifier
                    .pointerInput(it) {
                        // The handler only exists while the flag is false, so toggling always
                        // turns it true and switches to the expanded branch, and nothing shown
                        // here sets it back. The message joins the five strings in the expanded
                        // view's order, for example "<sdk label>\n<app label>\n<build label>\n<esn
                        // label>\n<info>", with no trailing newline.
                        detectTapGestures(
                            onTap = {
                                // No action on a single tap.
                            },
                            onLongPress = { _ ->
                                showDetails.value = !showDetails.value

                                val sdkVersion =
                                    context.getString(
                                        R.string.label_help_sdk_version,
                                        it.sdkVersion
                                    )
                                val appVersion =
                                    context.getString(
                                        R.string.label_help_game_app_version,
                                        it.gameVersion
                                    )
                                val buildVersion =
                                    context.getString(
                                        R.string.label_help_game_build_version,
                                        it.gameBuildVersion
                                    )
                                val esn =
                                    context.getString(
                                        R.string.label_help_esn,
                                        it.esn
                                    )
                                val message = "$sdkVersion\n$appVersion\n" +
                                        "$buildVersion\n$esn\n${it.messagingOnboardingInfo}"
                                clipboardManager.setText(AnnotatedString(message))
                            }
                        )
                    }
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the SDK and app versions appear when collapsed, and maxLines = 1 cuts
                // longer values to a single line.
                val sdkVersion =
                    context.getString(R.string.label_help_sdk_version, it.sdkVersion)
                Text(
                    text = sdkVersion,
                    modifier =
                    Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTagWithResourceId("AboutGame_ngp_version"),
                    style = CompositeMetrics.Typography.BodySmall,
                    color = DesignToken.Color.Foreground,
                    maxLines = 1
                )

                // This 4dp gap exists only in the collapsed view; the expanded rows sit directly
                // on top of each other.
                Spacer(modifier = Modifier.size(4.dp))

                val appVersion =
                    context.getString(
                        R.string.label_help_game_app_version,
                        it.gameVersion
                    )
                Text(
                    text = appVersion,
                    modifier =
                    Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .testTagWithResourceId("AboutGame_app_version"),
                    style = CompositeMetrics.Typography.BodySmall,
                    color = DesignToken.Color.Foreground,
                    maxLines = 1
                )
            }
        }
    }
}
