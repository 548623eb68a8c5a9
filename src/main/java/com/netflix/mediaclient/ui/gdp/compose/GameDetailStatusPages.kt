/*
 * Two full-screen status pages for the game detail screen: a spinner while details load and a
 * retry message when they fail. Both fill the space they are given, paint the surface colour and
 * centre their single child, so the two states swap without changing the layout's size.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.nfgsdk.R

/** Shown while the game's details load (GdpViewModel's state is Uninitialized or Loading). */
@Composable
fun GameDetailLoadingPage(modifier: Modifier = Modifier) {
    // fillMaxSize comes before background, so the surface colour covers the whole area and hides
    // whatever lies behind the page.
    Box(
        modifier = modifier.fillMaxSize().background(resolveColor(CompositeMetrics.ColorToken.Surface)),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner is placed in the middle by the box's content alignment.
        HawkinsSpinner()
    }
}

/** Shown when the game's details could not be loaded (GdpViewModel's state is Fail). */
@Composable
fun GameDetailErrorPage(modifier: Modifier = Modifier) {
    // This is the same frame as the loading page, so moving from loading to failure swaps only the
    // centred content.
    Box(
        modifier = modifier.fillMaxSize().background(resolveColor(CompositeMetrics.ColorToken.Surface)),
        contentAlignment = Alignment.Center,
    ) {
        // The 24dp padding keeps the message off the screen edges, and centred alignment also
        // centres each line when a long translation wraps.
        Text(
            text = stringResource(R.string.error_try_again),
            modifier = Modifier.padding(24.dp),
            textAlign = TextAlign.Center,
        )
    }
}
