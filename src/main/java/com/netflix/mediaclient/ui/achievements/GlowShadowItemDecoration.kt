/*
 * Draws a blurred outer glow behind highlighted achievement cards in a RecyclerView backed by an
 * Epoxy controller adapter. For each attached child it looks up the model at the child's layout
 * position. Only a highlighted AchievementCardModel_ with a bound card holder gets a rounded
 * rectangle, drawn around its card with an alpha taken from the model's opacity. The paint and
 * corner radius are built once when the decoration is constructed. Because onDraw runs before the
 * children draw, the glow sits beneath the cards.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.achievement_card_glow_shadow)
        // The blur radius is 10dp converted with the system display metrics and cut to whole
        // pixels, e.g. 20px at density 2.0; OUTER blurs only outside the shape.
        maskFilter = BlurMaskFilter(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt().toFloat(),
            BlurMaskFilter.Blur.OUTER
        )
    }

    /**
     * The glow corners are the card's corner radius plus 2dp, e.g. 16px + 6px = 22px at density
     * 3.0, so they round a little wider than the card.
     */
    private val cornerRadius = (context.resources.getDimensionPixelSize(R.dimen.achievement_card_corner_radius) +
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()).toFloat()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With any other adapter type nothing is drawn.
        val adapter = parent.adapter as? EpoxyControllerAdapter ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // A child without a layout position is skipped, so later children still get their glow
            // this frame.
            if (position == RecyclerView.NO_POSITION) continue

            val model: EpoxyModel<*> = adapter.getModelAtPosition(position)
            if (model !is AchievementCardModel_ || !model.highlight) continue
            // The shared paint's alpha is reset for every card, e.g. opacity 0.5 gives 127 after
            // truncation.
            paint.alpha = (model.opacity() * 255).toInt()

            // A card whose holder is not bound, or is not an AchievementCardModel.Holder, is
            // skipped.
            val viewHolder = adapter.boundViewHolders.getHolderForModel(model)?.holder as? AchievementCardModel.Holder ?: continue
            val cardRect = viewHolder.card ?: continue


            // The card's bounds are relative to its item view, so they are shifted by the child's
            // left and top to get RecyclerView coordinates.
            c.drawRoundRect(
                (cardRect.left + child.left).toFloat(),
                (cardRect.top + child.top).toFloat(),
                (cardRect.right + child.left).toFloat(),
                (cardRect.bottom + child.top).toFloat(),
                cornerRadius,
                cornerRadius,
                paint
            )
        }
    }

    companion object : LogTag("GrowShadowItemDecoration")
}
