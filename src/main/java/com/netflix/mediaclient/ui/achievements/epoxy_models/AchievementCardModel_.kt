package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.graphics.drawable.Drawable
import android.view.ViewParent
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

/**
 * The model Epoxy's annotation processor makes from [AchievementCardModel] (no processor runs in
 * this build): a setter for each attribute, the holder's factory, and equality over the hashed
 * attributes, so a card is bound again only when what it shows changes.
 */
class AchievementCardModel_ : AchievementCardModel() {
    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    fun title(title: String?) = apply { this.title = title }
    fun fallbackImage(fallbackImage: Drawable?) = apply { this.fallbackImage = fallbackImage }
    fun achievementImageUrl(url: String?) = apply { achievementImageUrl = url }
    fun description(description: String?) = apply { this.description = description }
    fun statusText(statusText: Pair<String, String>?) = apply { this.statusText = statusText }
    fun background(background: Drawable?) = apply { this.background = background }
    fun highlight(highlight: Boolean) = apply { this.highlight = highlight }
    fun sublistType(sublistType: SublistTitlesController.SublistType?) = apply { this.sublistType = sublistType }
    fun posInSublist(posInSublist: Int) = apply { this.posInSublist = posInSublist }
    fun opacity(opacity: Float) = apply { this.opacity = opacity }
    fun opacity(): Float = opacity
    fun renderCompletionListener(listener: RenderCompletionListener?) = apply { renderCompletionListener = listener }

    override fun equals(other: Any?): Boolean =
        other is AchievementCardModel_ && super.equals(other) && title == other.title &&
            achievementImageUrl == other.achievementImageUrl && description == other.description &&
            statusText == other.statusText && background == other.background && highlight == other.highlight

    override fun hashCode(): Int =
        listOf(super.hashCode(), title, achievementImageUrl, description, statusText, background, highlight).hashCode()
}
