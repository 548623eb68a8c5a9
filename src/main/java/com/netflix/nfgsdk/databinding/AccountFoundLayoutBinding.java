/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes its close button, title,
 * description and two action buttons as final, non-null fields. The static bind looks each child
 * up by resource id in a fixed order and calls the private constructor only once all five are
 * found, so a built binding never holds a null view. getRoot returns that same root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the account_found_layout layout file: the found account's title and description, its two actions and the close button.
 */
public final class AccountFoundLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private AccountFoundLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run close, title, description, primary, secondary; the first null result breaks out of
   * the labelled block, so only that first absent id is reported even when later ones are absent
   * too.
   */
  @NonNull
  public static AccountFoundLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, and only
      // after every child was already found.
      return new AccountFoundLayoutBinding((LinearLayout) rootView, closeButton, titleText, descriptionText, primaryButton, secondaryButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/entry
    // name, for example ending in id/close_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
