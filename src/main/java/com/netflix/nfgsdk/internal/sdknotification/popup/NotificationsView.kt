/*
 * Provides an abstract card-style FrameLayout for notifications. Its constructor wraps the context
 * in a MaterialComponents theme and gives the view a rounded, tinted, bordered background with a 5
 * dp shadow, and subclasses can change the two colours. Callers slide it in with animationIn,
 * which makes it visible and moves it back to zero translation. They slide it out with
 * animationOut, which moves it to the given offsets and then hides it, and each call first cancels
 * any slide still running.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.netflix.nfgsdk.R

abstract class NotificationsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    ContextThemeWrapper(
        context,
        R.style.Theme_MaterialComponents_NoActionBar
    ),
    attrs,
    defStyleAttr
) {
    /**
     * Sizes are converted with the system display density and cut to whole pixels: 5 dp at density
     * 2.75 gives 13.75, then 13 px.
     */
    init {
        translationZ = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()

        val shapeModel =
            ShapeAppearanceModel().toBuilder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    context.resources.getDimension(R.dimen.achievement_notification_corner_radius)
                )
                .build()

        val drawable = MaterialShapeDrawable(shapeModel)
        // The colour getters are open and are called during construction, so an override runs
        // before the subclass's own properties are set and must not rely on them.
        drawable.setTint(getBackgroundColor())
        // This mode draws the shadow in the drawable itself on every API level.
        drawable.shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
        drawable.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            Resources.getSystem().displayMetrics
        ).toInt().toFloat()
        drawable.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            getBackgroundBorderColor()
        )
        drawable.paintStyle = Paint.Style.FILL_AND_STROKE
        background = drawable
    }

    protected open fun getBackgroundColor(): Int {
        return ContextCompat.getColor(
            context,
            R.color.hawkins_surface_background_color_dark_darktheme
        )
    }

    protected open fun getBackgroundBorderColor(): Int {
        return ContextCompat.getColor(context, R.color.hawkins_surface_border_color_lighter)
    }

    fun animationIn(
        animationDuration: Long,
        startX: Int? = null,
        startY: Int? = null,
        endListener: (() -> Unit)? = null
    ) {
        // Start offsets are applied at once, before the slide. With startX 200 the view jumps 200
        // px to the right and then slides back to its laid-out position.
        if (startX != null) {
            translationX = startX.toFloat()
        }
        if (startY != null) {
            translationY = startY.toFloat()
        }
        // Stop any slide still running so the new one starts from the current position. It goes
        // first, as a cancelled slide-out hides the view when it ends.
        this.animate().cancel()
        visibility = View.VISIBLE

        val animator = this.animate().apply {
            translationX(0f)
            translationY(0f)
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration

            if (endListener != null) {
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removing the listener on end stops it from firing for later animations,
                        // since each call to animate returns the same animator for this view.
                        this@apply.setListener(null)
                        endListener.invoke()
                    }
                })
            }
        }

        animator.start()
    }

    fun animationOut(
        animationDuration: Long,
        endX: Int? = null,
        endY: Int? = null,
        endListener: (() -> Unit)? = null
    ) {
        this.animate().cancel()

        val animator = this.animate().apply {
            // An axis left null keeps its current translation, so with both null the call only
            // waits out the duration and then hides the view.
            if (endX != null) {
                translationX(endX.toFloat())
            }
            if (endY != null) {
                translationY(endY.toFloat())
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration

            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE rather than GONE keeps the view's space in the layout.
                    visibility = View.INVISIBLE
                    this@apply.setListener(null)
                    endListener?.invoke()
                }
            })
        }

        animator.start()
    }
}
