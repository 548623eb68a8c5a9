/*
 * Binds an inflated login status layout whose root FrameLayout contains an included login form, a
 * status group and a message. The form is found as a plain View and wrapped by
 * LoginFormBinding.bind, so callers reach its children through the nested binding. The root is
 * stored both as rootView and as the private container.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the login status layout. Makes the UI elements easily findable.
 */
public final class LoginStatusBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginFormBinding loginForm;

  @NonNull
  public final LinearLayout loginStatusGroup;

  @NonNull
  public final NetflixTextView loginStatusMessage;

  @NonNull
  private FrameLayout container;

  private LoginStatusBinding(@NonNull FrameLayout rootView, @NonNull LoginFormBinding loginForm,
      @NonNull LinearLayout loginStatusGroup, @NonNull NetflixTextView loginStatusMessage,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
    this.container = container;
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStatusBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.login_form;
      // The form is found as a plain View and not cast; a null result breaks out before
      // LoginFormBinding.bind is ever called with it.
      View loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }
      // The nested bind runs before login_status_group is looked up, so anything it throws
      // surfaces ahead of the outer checks.
      LoginFormBinding binding_loginForm = LoginFormBinding.bind(loginForm);

      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusGroup == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusMessage == null) {
        break missingId;
      }

      // Same object as the rootView argument below; the cast requires the layout root to be a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new LoginStatusBinding((FrameLayout) rootView, binding_loginForm, loginStatusGroup,
          loginStatusMessage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
