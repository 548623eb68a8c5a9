/*
 * Value record for one title's content advisory: localized rating and advisory text, broadcast
 * details, icons and a certification confirmation id. It also carries the board rating fields and
 * the display timing and messages it exposes through the Advisory and RatingDetails interfaces.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class ContentAdvisory(
    val i18nRating: String?,
    val i18nAdvisories: String?,
    val broadcastReleaseDate: String?,
    val broadcastDistributorName: String?,
    val icons: List<ContentAdvisoryIcon>?,
    val certSystemConfirmationId: String?,
    override val advisoryBoard: AdvisoryBoard?,
    override val ratingLevel: String?,
    override val ratingValue: String?,
    override val ratingId: String?,
    override val ratingDescription: String?,
    override val ratingShortDescription: String?,
    override val type: Advisory.Type?,
    override val duration: Float,
    override val delay: Float,
    override val message: String?,
    override val secondaryMessage: String?
): Advisory, RatingDetails
{
    override fun getData(jsonElem: JsonElement?): JsonObject = TODO("Not yet implemented")

}
