/*
 * Helpers for view appearance and touch handling: scaleDrawable prepares a tinted, resized
 * drawable, and expandTouchArea enlarges a view's touch target by installing a TouchDelegate on an
 * enclosing view.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.netflix.mediaclient.Log;

public final class UiUtils {
    public static Drawable scaleDrawable(Drawable drawable, ColorStateList colorStateList, int targetHeight) {
        if (drawable == null) {
            return null;
        }
        // mutate() separates this drawable's state from others loaded from the same resource, so
        // the bounds and tint set below do not change them.
        Drawable wrap = DrawableCompat.wrap(drawable.mutate());
        int intrinsicWidth = wrap.getIntrinsicWidth();
        int intrinsicHeight = wrap.getIntrinsicHeight();
        float width = (float) intrinsicWidth;
        float height = (float) intrinsicHeight;
        // Keep the aspect ratio when scaling to the requested height
        if (targetHeight > 0) {
            // Width is targetHeight times intrinsic width over intrinsic height, so a 24 by 16
            // drawable with targetHeight 32 gets bounds 48 by 32.
            wrap.setBounds(0, 0, (int) (((float) targetHeight) * (width / height)), targetHeight);
        }
        if (colorStateList != null) {
            DrawableCompat.setTintList(wrap, colorStateList);
        }
        return wrap;
    }

    public static void expandTouchArea(View outView, View target, int minSize) {
        if (outView == null) {
            // With no outView, the target's direct parent hosts the delegate.
            outView = (View) target.getParent();
            if (outView == null) {
                Log.CompositeMetrics("UiUtils", "no outview or parent while expanding touch area");
                return;
            }
        }
        View host = outView;
        // Grow the target's hit rect to at least minSize in each direction, centered on the target
        outView.post(() -> {
            Rect rect = new Rect();
            target.getHitRect(rect);
            // Each shortfall is split evenly between the two sides, so a 30-pixel-tall target with
            // minSize 48 grows 9 up and 9 down; an odd shortfall such as 7 adds only 3 per side.
            int height = minSize - rect.height();
            int width = minSize - rect.width();
            if (height > 0) {
                rect.top -= height / 2;
                rect.bottom += height / 2;
            }
            if (width > 0) {
                rect.left -= width / 2;
                rect.right += width / 2;
            }
            // A view holds a single TouchDelegate, so this replaces any delegate already set on
            // the host.
            host.setTouchDelegate(new TouchDelegate(rect, target));
        });
    }
}
