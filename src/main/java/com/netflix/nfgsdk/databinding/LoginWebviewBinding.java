package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the login_webview layout file. Makes the UI elements easily findable.
 */
public final class LoginWebviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final SafeViewFlipper flipper;

  @NonNull
  public final WebView loginWebview;

  private LoginWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull NetflixImageView closeButton, @NonNull SafeViewFlipper flipper,
      @NonNull WebView loginWebview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flipper = flipper;
    this.loginWebview = loginWebview;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the returned root is not attached. The caller adds getRoot()
    // where needed.
    View rootView = inflater.inflate(R.layout.login_webview, null, false);
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // The lookup order is closeButton, flipper, login_webview. Only the first missing id is
      // reported.
      id = R.id.closeButton;
      NetflixImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // R.id.flipper is also used by ExternalWebBinding. Each binding searches only the tree it
      // inflated, so the two never collide.
      id = R.id.flipper;
      SafeViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.login_webview;
      WebView loginWebview = ViewBindings.findChildViewById(rootView, id);
      if (loginWebview == null) {
        break missingId;
      }

      // This cast runs after all three children are found. A root that is not a RelativeLayout
      // throws ClassCastException.
      return new LoginWebviewBinding((RelativeLayout) rootView, closeButton, flipper, loginWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
