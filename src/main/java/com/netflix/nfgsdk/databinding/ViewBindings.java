package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Looks up views among the children of a binding's root view.
 */
public final class ViewBindings {
  /**
   * Returns null when the root has no children or no match is found.
   */
  @Nullable
  public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
    // Only the children are searched, never the root itself.
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();

    // Children are tried in index order, so if an id is duplicated, the earliest child's subtree
    // wins.
    for (int i = 0; i < childCount; i++) {
      View childView = rootViewGroup.getChildAt(i);
      // findViewById matches the child itself as well as its descendants.
      View foundView = childView.findViewById(id);
      if (foundView != null) {
        // The cast is unchecked. A view of the wrong type gets through here and fails with
        // ClassCastException at the caller's assignment.
        return (T) foundView;
      }
    }
    return null;
  }

  /**
   * A view of [view]'s tree found by id on first use, for "by" delegation from Kotlin.
   */
  @NonNull
  public static <T extends View> kotlin.Lazy<T> bindView(@NonNull View view, @IdRes int id) {
    return kotlin.LazyKt.lazy(() -> view.findViewById(id));
  }
}
