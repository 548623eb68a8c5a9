/*
 * Binds a dialog layout with a title, a message, primary and secondary action buttons and a center
 * guideline, all under a ConstraintLayout root. bind looks up five children by id in a fixed order
 * and throws a NullPointerException naming the first one absent. The guideline and a second
 * reference to the root stay private. Callers use the public text views and buttons, and getRoot
 * for the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class DialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  private Guideline centerGuideline;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NetflixTextButton primaryActionButton;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  private ConstraintLayout layout;

  @NonNull
  public final NetflixTextButton secondaryActionButton;

  @NonNull
  public final TextView titleTextView;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGuideline,
      @NonNull TextView messageTextView, @NonNull NetflixTextButton primaryActionButton,
      @NonNull ConstraintLayout layout, @NonNull NetflixTextButton secondaryActionButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.layout = layout;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      NetflixTextButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // No lookup happens here; the root is reused for the layout field. This cast sits between
      // two searches, so a root that is not a ConstraintLayout throws ClassCastException only
      // after the first three children were found.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.secondaryActionButton;
      NetflixTextButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both the first argument and linearLayout are the same root, cast to ConstraintLayout.
      return new DialogBinding((ConstraintLayout) rootView, centerGuideline, messageTextView,
          primaryActionButton, linearLayout, secondaryActionButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
