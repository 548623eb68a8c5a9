/*
 * Holds typed references to a consent layout's root, checkbox and text, so callers don't repeat id
 * lookups. inflate builds the view tree and hands it to bind, which finds each child by id in a
 * fixed order and stops at the first absent one, throwing with that view's resource name. The
 * binding is built around the root only when both children are found.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the consent_view layout file. Makes the UI elements easily findable.
 */
public final class ConsentViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox consentCheckbox;

  @NonNull
  public final NetflixTextView consentText;

  private ConsentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox consentCheckbox, @NonNull NetflixTextView consentText) {
    this.rootView = rootView;
    this.consentCheckbox = consentCheckbox;
    this.consentText = consentText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent with attachToRoot false yields a detached tree, so the caller must add
    // getRoot() to its own hierarchy.
    return bind(inflater.inflate(R.layout.consent_view, null, false));
  }

  @NonNull
  public static ConsentViewBinding bind(@NonNull View view) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.consent_checkbox;
      MaterialCheckBox consentCheckbox = ViewBindings.findChildViewById(view, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.consent_text;
      NetflixTextView consentText = ViewBindings.findChildViewById(view, id);
      if (consentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other ViewGroup type
      // throws ClassCastException here, after both lookups have succeeded.
      return new ConsentViewBinding((ConstraintLayout) view, consentCheckbox, consentText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
