/*
 * Binds one consent row made of a checkbox, a divider and its text, each looked up by id beneath a
 * ConstraintLayout root. bind checks them in the order checkbox, divider, text, and throws a
 * NullPointerException naming the first one missing. The divider is held privately, while the
 * checkbox and text are public for callers to read and wire up.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ConsentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox consentCheckbox;

  @NonNull
  private View consentDivider;

  @NonNull
  public final NetflixTextView consentText;

  private ConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox consentCheckbox, @NonNull View consentDivider,
      @NonNull NetflixTextView consentText) {
    this.rootView = rootView;
    this.consentCheckbox = consentCheckbox;
    this.consentDivider = consentDivider;
    this.consentText = consentText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.consent_checkbox;
      MaterialCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consent_divider;
      // The divider is typed as a plain View, so any view with this id satisfies the lookup.
      View consentDivider = ViewBindings.findChildViewById(rootView, id);
      if (consentDivider == null) {
        break missingId;
      }

      id = R.id.consent_text;
      NetflixTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      return new ConsentBinding((ConstraintLayout) rootView, consentCheckbox, consentDivider,
          consentText);
    }
    // id still holds the id of the failed lookup, because each id is assigned before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
