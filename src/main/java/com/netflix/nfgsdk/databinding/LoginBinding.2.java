/*
 * Binds a login screen rooted at a FrameLayout that holds an embedded login form and a status
 * area. bind finds the form child, wraps it with LoginFormBinding.bind, then requires the status
 * group and the status message. The root accessor here is named getRootView and returns that
 * FrameLayout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginFormBinding loginForm;

  @NonNull
  public final LinearLayout statusGroup;

  @NonNull
  public final NetflixTextView statusMessage;

  private LoginBinding(@NonNull FrameLayout rootView, @NonNull LoginFormBinding loginForm,
      @NonNull LinearLayout statusGroup, @NonNull NetflixTextView statusMessage) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.statusGroup = statusGroup;
    this.statusMessage = statusMessage;
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.login_form;
      View loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }
      // Binding the nested form runs that class's own checks first, so a view missing inside the
      // form raises its exception before the status views here are looked up.
      LoginFormBinding binding_loginForm = LoginFormBinding.bind(loginForm);

      id = R.id.login_status_group;
      LinearLayout statusGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      NetflixTextView statusMessage = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout, and the cast runs only after all three
      // children were found.
      return new LoginBinding((FrameLayout) rootView, binding_loginForm, statusGroup, statusMessage
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
