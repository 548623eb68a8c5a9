package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating a board gave a title, as the providers pick its icon from. */
interface RatingDetails {
    val advisoryBoard: AdvisoryBoard?
    val ratingLevel: String?
    val ratingValue: String?
    val ratingId: String?
    val ratingDescription: String?
    val ratingShortDescription: String?
}
