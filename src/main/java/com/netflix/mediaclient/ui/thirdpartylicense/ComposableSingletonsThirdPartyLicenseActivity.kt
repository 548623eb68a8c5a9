/*
 * Holds the composable lambdas and private composables that draw the open-source license screen: a
 * back-arrow icon, a title, a scrolling list of license rows and a single-row preview. Each lambda
 * is created once as a property of this object and forwards to a private composable. The activity
 * can therefore pass the same lambda instance into the slots of its scaffold and app bar. Both the
 * list and the preview paint the surface color from the design tokens and draw entries from
 * allLicenses through LicenseRow.
 */
package com.netflix.mediaclient.ui.thirdpartylicense

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.nfgsdk.R

/**
 * Composable lambdas shared by the third-party license screen.
 */
object ComposableSingletonsThirdPartyLicenseActivity {
    /**
     * Body slot for the scaffold. The padding it receives goes on as the list's content padding,
     * so the first rows start below the top bar.
     */
    internal val licenseList: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        LicenseList(innerPadding)
    }

    internal val backIcon: @Composable () -> Unit = {
        BackIcon()
    }

    internal val titleText: @Composable () -> Unit = {
        TitleText()
    }

    internal val licensePreview: @Composable (Theme) -> Unit = { _: Theme ->
        LicensePreview()
    }

    @Composable
    private fun BackIcon() {
        // The content description comes from string resources, so screen readers announce the back
        // action in the user's language.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.back_arrow_content_description)
        )
    }

    @Composable
    private fun TitleText() {
        Text(text = stringResource(id = R.string.open_source_licenses_title))
    }

    /**
     * Draws only the first license. allLicenses must not be empty, because first() throws
     * NoSuchElementException on an empty list.
     */
    @Composable
    private fun LicensePreview() {
        Box(
            modifier = Modifier
                .background(resolveColor(CompositeMetrics.ColorToken.Surface)),
            contentAlignment = Alignment.TopStart
        ) {
            LicenseRow(allLicenses.first())
        }
    }

    @Composable
    private fun LicenseList(innerPadding: PaddingValues) {
        // The lazy list composes only the rows that are on screen. spacedBy puts 24dp between
        // neighbouring rows only, not before the first row or after the last.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(resolveColor(CompositeMetrics.ColorToken.Surface)),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            content = {
                items(allLicenses) { license ->
                    LicenseRow(license)
                }
            }
        )
    }
}
