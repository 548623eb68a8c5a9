/*
 * Binds the top-level sign-up screen: a FrameLayout root holding the form, bound as its own
 * RegisterFormBinding, and a loading container with its text. bind resolves the form view first
 * and hands it to RegisterFormBinding.bind, then looks up the two loading views, throwing a
 * NullPointerException that names the first id not found.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the register_layout layout file: the sign-up form and the loading view shown while the account is created.
 */
public final class RegisterLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegisterFormBinding registerForm;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView loadingText;

  private RegisterLayoutBinding(@NonNull FrameLayout rootView, @NonNull RegisterFormBinding registerForm, @NonNull LinearLayout loadingContainer, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.registerForm = registerForm;
    this.loadingContainer = loadingContainer;
    this.loadingText = loadingText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.register_form;
      View registerFormView = ViewBindings.findChildViewById(rootView, id);
      if (registerFormView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the absent inner id, before the
      // loading views are checked; the form view itself must also be a LinearLayout or that bind's
      // cast fails.
      RegisterFormBinding registerForm = RegisterFormBinding.bind(registerFormView);

      id = R.id.loading_container;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException here.
      return new RegisterLayoutBinding((FrameLayout) rootView, registerForm, loadingContainer, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
