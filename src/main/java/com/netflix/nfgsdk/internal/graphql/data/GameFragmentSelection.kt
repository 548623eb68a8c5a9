/*
 * Bundles one game object's __typename with six non-null fragment views of it: details, summary,
 * billboard, trailer, installation info and artwork. Callers read every fragment from the same
 * record.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.fragment.GameArtworkFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameBillboardFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInstallationInfoFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameSummaryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameTrailerFragment

data class GameFragmentSelection(
    val __typename: String,
    val gameDetails: GameDetails,
    val gameSummary: GameSummaryFragment,
    val gameBillboard: GameBillboardFragment,
    val gameTrailer: GameTrailerFragment,
    val gameInstallationInfo: GameInstallationInfoFragment,
    val gameArtwork: GameArtworkFragment,
) {
    /**
     * The string is labelled OnGame and lists all seven fields, so each fragment's own toString
     * appears nested inside it.
     */
    override fun toString(): String =
        "OnGame(__typename=${__typename}, gameDetails=${gameDetails}, gameSummary=${gameSummary}, gameBillboard=${gameBillboard}" +
            ", gameTrailer=${gameTrailer}, gameInstallationInfo=${gameInstallationInfo}, gameArtwork=${gameArtwork})"
}
