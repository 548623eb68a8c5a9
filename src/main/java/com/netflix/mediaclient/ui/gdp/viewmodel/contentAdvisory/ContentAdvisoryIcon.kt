package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** One advisory reason of a rating: its board id (icon key) and its text. */
data class ContentAdvisoryIcon(val id: String, val text: String?)
