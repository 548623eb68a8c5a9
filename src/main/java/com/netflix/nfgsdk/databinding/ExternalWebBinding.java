/*
 * Inflates an external web layout with no parent and resolves its logo, web view, flipper and
 * toolbar under a LinearLayout root. The root is stored twice, as rootView and as container, so
 * both refer to one LinearLayout. The lookups run in a fixed order, and the first missing view is
 * named in a NullPointerException.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the external_web layout file. Makes the UI elements easily findable.
 */
public final class ExternalWebBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * centeredLogo is required by inflate even though it has no public accessor.
   */
  @NonNull
  private ImageView centeredLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebView externalWebView;

  @NonNull
  public final SafeViewFlipper flipper;

  @NonNull
  public final Toolbar webToolbar;

  private ExternalWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView centeredLogo,
      @NonNull LinearLayout container, @NonNull WebView externalWebView,
      @NonNull SafeViewFlipper flipper, @NonNull Toolbar webToolbar) {
    this.rootView = rootView;
    this.centeredLogo = centeredLogo;
    this.container = container;
    this.externalWebView = externalWebView;
    this.flipper = flipper;
    this.webToolbar = webToolbar;
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no parent layout parameters and stays detached
    // until the caller adds it.
    View rootView = inflater.inflate(R.layout.external_web, null, false);
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.centered_logo;
      ImageView centeredLogo = ViewBindings.findChildViewById(rootView, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A non-ViewGroup root has already failed on
      // centered_logo, so a ClassCastException here means a ViewGroup root of some other type.
      LinearLayout containerRoot = (LinearLayout) rootView;

      id = R.id.externalWebView;
      WebView externalWebView = ViewBindings.findChildViewById(rootView, id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      return new ExternalWebBinding(containerRoot, centeredLogo, containerRoot, externalWebView,
          flipper, webToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
