/*
 * View helpers: one tints and sizes a drawable, and the other widens a child's touch area through
 * a TouchDelegate on another view.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class ViewUtils {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, int size) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the new bounds and tint off other drawables that share this one's state.
        drawable = DrawableCompat.wrap(drawable.mutate());
        float aspectRatio = (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
        int width = (int)((float)size * aspectRatio);
        if (size > 0) {
            // The width follows the intrinsic aspect ratio: a 48x24 drawable with size 20 gets
            // 40x20 bounds. A size of 0 or below leaves the bounds unchanged.
            drawable.setBounds(0, 0, width, size);
        }
        if (colorStateList != null) {
            DrawableCompat.setTintList(drawable, colorStateList);
        }
        return drawable;
    }

    /**
     * Grows the touch area of {@code target} to at least {@code size} in each direction,
     * delegating touches from {@code view}.
     */
    public static void expandTouchArea(View view, View target, int size) {
        // Posted so the hit rect is read after layout; the rect is in the target's parent
        // coordinates, so view needs to be that parent.
        view.post(() -> {
            Rect rect = new Rect();
            target.getHitRect(rect);
            int extraHeight = size - rect.height();
            int extraWidth = size - rect.width();
            if (extraHeight > 0) {
                // Splits the shortfall between both sides: size 48 on a target 30 pixels high adds
                // 9 above and 9 below. An odd shortfall loses one pixel to integer division.
                rect.top -= extraHeight /= 2;
                rect.bottom += extraHeight;
            }
            if (extraWidth > 0) {
                rect.left -= extraWidth = extraWidth / 2;
                rect.right += extraWidth;
            }
            view.setTouchDelegate(new TouchDelegate(rect, target));
        });
    }
}
