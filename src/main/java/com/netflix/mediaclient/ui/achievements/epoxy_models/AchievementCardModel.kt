/*
 * Renders one achievement card in an Epoxy list. bind copies the model's attributes into the views
 * that Holder resolves from the card layout, and unbind releases the image before the view is
 * recycled. Pixel sizes and stroke colour resources are read into Assets on the first bind, from
 * the item view's context, and reused on later binds of the same model. On every bind the title
 * and description autosizing is switched off and set up again before their text is set.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

@EpoxyModelClass
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {

    @EpoxyAttribute var title: String? = null
    @EpoxyAttribute var achievementImageUrl: String? = null
    /**
     * Not an Epoxy attribute, so a change here alone does not mark the model as changed; bind
     * passes it twice to showImage.
     */
    var fallbackImage: Drawable? = null
    @EpoxyAttribute var description: String? = null
    /**
     * first is the visible status text and second its content description; null hides the status
     * view.
     */
    @EpoxyAttribute var statusText: Pair<String, String>? = null
    @EpoxyAttribute var background: Drawable? = null
    @EpoxyAttribute var highlight: Boolean = false
    @EpoxyAttribute var renderCompletionListener: RenderCompletionListener? = null
    /**
     * DoNotHash keeps this and the next two fields out of the model's hash, so changing only them
     * does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var sublistType: SublistTitlesController.SublistType? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var posInSublist: Int = 0
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var opacity: Float = 1f

    /**
     * Created lazily in bind because a Context is first available there through the holder's item
     * view.
     */
    private lateinit var assets: Assets

    private fun requestTextLayout(textView: TextView) {
        // Request a new layout pass for the text view
        textView.requestLayout()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Guards against rereading the resources on every rebind of this model instance.
        if(!::assets.isInitialized){
            assets = Assets(holder.itemView.context)
        }

        // Bind the card image
        holder.imageView.showImage(
            achievementImageUrl,
            fallbackImage,
            fallbackImage,
            renderCompletionListener
        )

        //Add autosize support to the text views
        val titleView: TextView = holder.titleView
        val titleAutoSizeMinTextSize = assets.titleAutoSizeMinTextSize
        val titleAutoSizeMaxTextSize = assets.titleAutoSizeMaxTextSize
        // Autosizing is turned off and the text cleared before the uniform range is applied again.
        // With min 12 px and max 20 px, the step of 1 lets the view pick any whole size from 12 to
        // 20 px.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        titleView.text = ""
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, titleAutoSizeMinTextSize, titleAutoSizeMaxTextSize, 1, TypedValue.COMPLEX_UNIT_PX)
        // Posted so the layout request runs after the current bind finishes, when the new text set
        // below is in place.
        titleView.post { requestTextLayout(titleView) }

        val descriptionView: TextView = holder.descriptionView
        val descAutoSizeMinTextSize = assets.descAutoSizeMinTextSize
        val descAutoSizeMaxTextSize = assets.descAutoSizeMaxTextSize
        TextViewCompat.setAutoSizeTextTypeWithDefaults(descriptionView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        descriptionView.text = ""
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(descriptionView, descAutoSizeMinTextSize, descAutoSizeMaxTextSize, 1, TypedValue.COMPLEX_UNIT_PX)
        descriptionView.post { requestTextLayout(descriptionView) }

        holder.titleView.text = title
        holder.descriptionView.text = description

        // isGone is true only when statusText is null, so the view is shown whenever a pair is
        // present.
        holder.statusTextView.isGone = statusText == null
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second

        holder.backgroundView.background = background

        // highlight only chooses between two colour resources; the stroke width comes from the
        // layout.
        holder.backgroundView.setStrokeColorResource(if (highlight) assets.strokeColorHighlightRes else assets.strokeColorNormalRes)

        // Applied on every bind because opacity is excluded from the hash and a recycled view may
        // keep an old alpha.
        holder.itemView.alpha = opacity
    }

    override fun getDefaultLayout() = R.layout.achievement_card

    override fun unbind(holder: Holder) {
        // The image is released before super.unbind, while the holder's views are still bound.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        val card by bindRequiredView<MaterialCardView>(R.id.achievement_card, true)

        val backgroundView by bindRequiredView<ShapeableImageView>(R.id.background, true)
        val group by bindRequiredView<View>(R.id.group, true)
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
        val titleView by bindRequiredView<NetflixTextView>(R.id.body, true)
        val descriptionView by bindRequiredView<NetflixTextView>(R.id.description, true)
        val statusTextView by bindRequiredView<NetflixTextView>(R.id.statusText, true)
    }

    /**
     * Holds resource values read once per model; the two colour fields are plain resource ids,
     * resolved by setStrokeColorResource.
     */
    private class Assets(context: Context){
        val titleAutoSizeMinTextSize : Int = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize : Int = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize : Int = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize : Int = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)
        val strokeColorHighlightRes : Int = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes : Int = R.color.achievement_card_stroke

    }
}
