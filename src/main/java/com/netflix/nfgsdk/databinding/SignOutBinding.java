/*
 * Binds a sign-out screen under a NestedScrollView root: header and sub-header texts, a logo,
 * primary and secondary buttons, a sign-out button and a content layout. bind first casts the
 * root, then looks up seven children by id in order, throwing a NullPointerException naming the
 * first one absent. Callers use the public texts and buttons. The scroll view, content layout and
 * logo stay private.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class SignOutBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, because bind fills both from the one root it receives.
   */
  @NonNull
  private NestedScrollView scrollView;

  @NonNull
  private ConstraintLayout content;

  @NonNull
  public final NetflixTextView header;

  /**
   * Typed NetflixImageView here, while AgreementBinding binds its logo id as a plain ImageView.
   */
  @NonNull
  private NetflixImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  public final NetflixTextButton secondaryButton;

  @NonNull
  public final NetflixTextButton signOut;

  @NonNull
  public final NetflixTextView subHeader;

  private SignOutBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout content, @NonNull NetflixTextView header,
      @NonNull NetflixImageView logo, @NonNull NetflixTextButton primaryButton,
      @NonNull NetflixTextButton secondaryButton, @NonNull NetflixTextButton signOut,
      @NonNull NetflixTextView subHeader) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.content = content;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.signOut = signOut;
    this.subHeader = subHeader;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignOutBinding bind(@NonNull View rootView) {
    // id has no value until the first lookup. That is allowed because the cast before it cannot
    // break out of the block, so every path to the throw sets id first.
    int id;
    missingId: {
      // Here the root cast runs before any search, so a root of the wrong type fails with
      // ClassCastException before any id is looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      NetflixTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      NetflixImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_button;
      NetflixTextButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      NetflixTextButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Both this screen and the agreement screen bind a required button under R.id.signOut.
      id = R.id.signOut;
      NetflixTextButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root fills both rootView and
      // scrollView.
      return new SignOutBinding((NestedScrollView) rootView, scrollView, content, header, logo,
          primaryButton, secondaryButton, signOut, subHeader);
    }
    // Reached only through a break, when id holds the id whose search just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
