package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The screens' androidx.appcompat.widget.AppCompatImageView as layouts and bindings name it. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads [url] into this view through Glide, showing [placeholder] meanwhile and [error] when the
     * load fails or there is no url; [renderCompletionListener] hears how the load ended.
     */
    fun showImage(
        url: String?,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        renderCompletionListener: RenderCompletionListener? = null,
    ) {
        Glide.with(this).load(url).placeholder(placeholder).error(error)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.Success)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.Failed)
                    return false
                }
            })
            .into(this)
    }

    /**
     * Stops any load into this view and shows nothing. Cleared through the application's Glide, which hands the view
     * to the manager that loads it: a view's own manager throws once its activity is destroyed.
     */
    fun clearImage() {
        Glide.with(context.applicationContext).clear(this)
        setImageDrawable(null)
    }

    /** Called when a list recycles the view: its load is stopped and the image released. */
    fun onViewRecycled() = clearImage()
}
