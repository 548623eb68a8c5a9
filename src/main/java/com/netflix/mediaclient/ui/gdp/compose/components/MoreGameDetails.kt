/*
 * Turns MoreGameDetailsData into an ordered list of pairs, each a label resource and a value
 * formatted to a string or null. It then draws a heading and, for each pair with a non-blank
 * value, a label line over a value line. The list order sets the display order.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.nfgsdk.R

/** The game's details, one labelled line each; a detail the backend left out is not shown. */
@Composable
fun MoreGameDetails(details: MoreGameDetailsData, modifier: Modifier = Modifier) {
    // A null maximum gives no players row. For example, max 4 with min 1 gives "1-4"; max 1 with
    // min 1, or a max below the min, shows the max alone.
    val players = details.maximumPlayers?.let { max ->
        if (max > details.minimumPlayers) "${details.minimumPlayers}-$max" else "$max"
    }
    // The rating row uses rating, falling back to i18nRating, then the short description and the
    // advisories. Duplicates are removed before joining, so "PEGI 12" with advisories ["Violence",
    // "Violence"] gives "PEGI 12, Violence". If all of these are empty, ifEmpty turns the result
    // into null.
    val rows = listOf(
        R.string.gdp_details_genre to details.genre,
        R.string.gdp_details_rating to listOfNotNull(details.rating ?: details.i18nRating, details.ratingShortDescription)
            .plus(details.advisories).distinct().joinToString(", ").ifEmpty { null },
        R.string.gdp_details_modes to details.modes?.joinToString(", ")?.ifEmpty { null },
        R.string.gdp_details_players to players,
        R.string.gdp_details_connectivity to details.requiresConnectivity,
        R.string.gdp_details_controller to details.hasControllerSupport?.let {
            // A null hasControllerSupport gives no row; true or false picks the localized yes or
            // no string.
            stringResource(if (it) R.string.gdp_details_yes else R.string.gdp_details_no)
        },
        R.string.gdp_details_compatibility to details.deviceCompatibility,
        R.string.gdp_details_languages to details.supportedLanguages?.filterNotNull()?.joinToString(", ")?.ifEmpty { null },
        R.string.gdp_details_developer to details.developer,
        R.string.gdp_details_version to details.version,
        R.string.gdp_details_release_year to details.releaseYear?.toString(),
    )
    Column(modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // The heading is drawn even when every row below it is hidden.
        Text(
            text = stringResource(R.string.gdp_more_details),
            style = CompositeMetrics.Typography.SubheaderStandard,
            color = DesignToken.Color.Foreground,
        )
        // isNullOrBlank also drops values that are only whitespace, not just nulls and empty
        // strings.
        rows.forEach { (label, value) ->
            if (!value.isNullOrBlank()) {
                // The 8dp top padding on each label separates one label-and-value pair from the
                // one above it.
                Text(
                    text = stringResource(label),
                    modifier = Modifier.padding(top = 8.dp),
                    style = CompositeMetrics.Typography.BodySmallHeavy,
                    color = DesignToken.Color.ForegroundSubtle,
                )
                // Inside the null check, value is smart-cast to a non-null String.
                Text(text = value, style = CompositeMetrics.Typography.BodySmall, color = DesignToken.Color.Foreground)
            }
        }
    }
}
