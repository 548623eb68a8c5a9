/*
 * Wraps a view that is itself a single text view, so bind does no child lookup. The root and
 * textView fields refer to the same object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class SingleTextBinding {
  @NonNull
  private final NetflixTextView rootView;

  @NonNull
  public final NetflixTextView textView;

  private SingleTextBinding(@NonNull NetflixTextView rootView, @NonNull NetflixTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. Without this check, the null would
    // pass the cast below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type throws ClassCastException here.
    NetflixTextView textView = (NetflixTextView) rootView;

    return new SingleTextBinding((NetflixTextView) rootView, textView);
  }
}
