/*
 * Binds an optional image URL, background color, accessibility description and click listener onto
 * a single NetflixImageView held by an Epoxy holder. bind either shows the image with its
 * background or clears it, then sets up accessibility. unbind undoes the listener and background
 * before Epoxy reuses the view.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/**
 * For simple and common case where the epoxy component is just an image view holder.
 */
abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
    var url: String? = null
    var backgroundColor: Int? = null
    var contentDescription: CharSequence? = null
    var onClick: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.epoxy_image_url_model

    class Holder : KotlinEpoxyHolder() {
        /**
         * With orItemView = true, a layout without R.id.image makes the item view itself serve as
         * the NetflixImageView.
         */
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, orItemView = true)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null or blank URL falls through to clearImage.
        url?.takeIf { !it.isBlank() }?.let {
            holder.imageView.showImage(it)
            // A null backgroundColor sets the background to null rather than keeping the old one.
            holder.imageView.background = backgroundColor?.let { ColorDrawable(it) }
        } ?: holder.imageView.clearImage()
        if (contentDescription != null) {
            holder.imageView.contentDescription = contentDescription
            holder.imageView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The click listener is attached only when a content description is present.
            holder.imageView.setOnClickListener(onClick)
        } else {
            holder.imageView.contentDescription = null
            holder.imageView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun unbind(holder: Holder) {
        // Clearing the listener and background here stops a recycled view from keeping this
        // model's click handler or color.
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }
}
