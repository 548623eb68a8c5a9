/*
 * Binds an inflated PIN dialog layout by looking up the spinner, forgot link, error icon, input
 * field and message, in that order, under the given ConstraintLayout root. The first absent view
 * stops the sequence and its resource name goes into a NullPointerException. When all five exist
 * they are passed to the private constructor together, so a binding never holds a partial set.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the PIN dialog layout. Makes the UI elements easily findable.
 */
public final class DialogPinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  private DialogPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressSpinner, @NonNull NetflixTextView pinForgot,
      @NonNull ImageView pinIcInputError, @NonNull EditText pinInput,
      @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search only descendants of view, so passing a view from inside the dialog rather
   * than its root can miss siblings and throw.
   */
  @NonNull
  public static DialogPinBinding bind(@NonNull View view) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // The layout id is dialog_pin_progress_spinner while the field is progressSpinner, so an
      // error for this view shows the layout's id name, not the field name.
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(view, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pinForgot = ViewBindings.findChildViewById(view, id);
      if (pinForgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = ViewBindings.findChildViewById(view, id);
      if (pinIcInputError == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(view, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pinMessage = ViewBindings.findChildViewById(view, id);
      if (pinMessage == null) {
        break missingId;
      }

      return new DialogPinBinding((ConstraintLayout) view, progressSpinner, pinForgot,
          pinIcInputError, pinInput, pinMessage);
    }
    // The labeled block is left only by break, so reaching this line means one of the five lookups
    // returned null and id still holds that view's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
