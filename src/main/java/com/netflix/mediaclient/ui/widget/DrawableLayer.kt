package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.mediaclient.LogTag

class DrawableLayer(private val view: View, private val insidePadding: Boolean = true) :
    NetflixImageView.Layer {
    /**
     * The drawable drawn by this layer. Setting it applies the current tint, callback
     * and state to the new drawable and requests a new layout.
     */
    var drawable: Drawable? = null
        set(value) {
            val prev = field
            if (prev != value) {
                if (prev != null) {
                    // Detach the old drawable so it can no longer invalidate or schedule animation
                    // frames on the view once it is replaced.
                    prev.callback = null
                    view.unscheduleDrawable(prev)
                }
                field = value
                value?.tintList = _tintList
                field?.setTintMode(_tintMode)
                field?.callback = view // callback used in order to manage redraw
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION && field != null) {
                    field!!.layoutDirection = view.layoutDirection
                }
                // Give the new drawable the view's current state at once so a stateful drawable
                // does not show its default state until the next state change.
                drawableStateChanged()
                // A new drawable may have a different intrinsic size, so its bounds are recomputed
                // on the next draw.
                boundsDirty = true
                view.requestLayout()
            }
        }

    private var _tintList: ColorStateList? = null

    /**
     * Sets the tint which will be applied to this layer's drawable.
     *
     * @param tint Color state list to use for tinting this layer's drawable
     * @see .getTintList
     * @see android.graphics.drawable.Drawable.setTintList
     * @see .setTintMode
     */
    var tintList: ColorStateList?
        get() = _tintList
        set(value) {
            if (_tintList != value) {
                _tintList = value
                drawable?.tintList = value
            }
        }

    private var _tintMode = PorterDuff.Mode.SRC_IN

    /**
     * Specifies the blending mode used to apply the tint specified by
     * [.setTintList] to this layer's drawable. The default mode is
     * [android.graphics.PorterDuff.Mode.SRC_IN].
     *
     * @param tintMode A Porter-Duff blending mode
     * @see .getTintMode
     * @see android.graphics.drawable.Drawable.setTintMode
     * @see .setTintList
     */
    var tintMode: PorterDuff.Mode
        get() = _tintMode
        set(mode) {
            if (_tintMode != mode) {
                _tintMode = mode
                drawable?.setTintMode(mode)
            }
        }

    /**
     * Specifies where this drawable is positioned within the view. A missing horizontal
     * gravity defaults to start, a missing vertical gravity to top.
     *
     * @param gravity the new layer gravity ([android.view.Gravity])
     * @see .getGravity
     */
    var gravity = Gravity.FILL
        set(value) {
            var gravity = value
            if (field != gravity) {
                if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                    gravity = gravity or Gravity.START
                }
                if (gravity and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                    gravity = gravity or Gravity.TOP
                }
                field = gravity
                // With no drawable, a gravity change moves nothing, so no layout is needed.
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    private var boundsDirty = true
    private val insetRect = Rect()
    private val outRect = Rect()
    private var layoutDirection: Int

    override fun draw(canvas: Canvas) {
        drawable?.let {
            // Bounds are computed lazily here, and only after a drawable change or a measure.
            if (boundsDirty) {
                boundsDirty = false
                if (insidePadding) {
                    insetRect[0, 0, view.width] = view.height
                } else {
                    // For example, width 100 with paddingLeft 10 and paddingRight 10 gives a
                    // horizontal range of 10 to 90.
                    insetRect[view.paddingLeft, view.paddingTop, view.width - view.paddingRight] =
                        view.height - view.paddingBottom
                }
                // This places the intrinsic size inside insetRect. For example, a 40-wide drawable
                // centered in a 0 to 100 range gets 30 to 70, while FILL stretches it to the whole
                // range.
                Gravity.apply(
                    gravity,
                    it.intrinsicWidth,
                    it.intrinsicHeight,
                    insetRect,
                    outRect,
                    view.layoutDirection
                )
                it.bounds = outRect
            }
            it.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        drawable?.let {
            // Only stateful drawables take the view's state.
            if (it.isStateful) {
                it.state = view.drawableState
            }
        }
    }

    override fun getLayoutDirection(): Int {
        return if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION)
            drawable?.layoutDirection ?: view.layoutDirection else view.layoutDirection
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        // A measure may change the view size, so the bounds go stale.
        boundsDirty = true
    }

    override fun setLayoutDirection(value: Int) {
        layoutDirection = value
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            drawable?.layoutDirection = value
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // An identity check, so only this exact drawable counts as owned by the view for
        // invalidation and scheduling.
        return who === drawable
    }

    companion object : LogTag("DrawableLayer")

    init {
        layoutDirection = view.layoutDirection
    }
}
