/*
 * Binds a profile card under a NestedScrollView root: a required title, an optional subtitle and
 * guideline, and a nested avatar block. The profile child is found by id and handed to
 * AvatarBinding.bind, which binds its own avatar image and name. A missing profile or title raises
 * a NullPointerException naming that id. A failure inside the avatar block raises AvatarBinding's
 * own exception, which propagates out unchanged.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileCardBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding for the included profile view, not a view itself. Reach the image and name
   * through avatar.avatar and avatar.profileName.
   */
  @NonNull
  public final AvatarBinding avatar;

  @Nullable
  private NetflixTextView profileCardSubtitle;

  @NonNull
  public final NetflixTextView profileCardTitle;

  /**
   * May be null; it is found without a check, like profileCardSubtitle.
   */
  @Nullable
  private Guideline separator;

  private ProfileCardBinding(@NonNull NestedScrollView rootView, @NonNull AvatarBinding avatar,
      @Nullable NetflixTextView profileCardSubtitle, @NonNull NetflixTextView profileCardTitle,
      @Nullable Guideline separator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.profileCardSubtitle = profileCardSubtitle;
    this.profileCardTitle = profileCardTitle;
    this.separator = separator;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile;
      View profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }
      // Runs before the title is checked, so a broken avatar block is reported even when the title
      // is also missing.
      AvatarBinding avatar = AvatarBinding.bind(profile);

      // Not required; may be null.
      NetflixTextView profileCardSubtitle = ViewBindings.findChildViewById(rootView,
          R.id.profile_card_subtitle);

      // The subtitle lookup above left id unchanged, so id is reassigned here before the title
      // search.
      id = R.id.profile_card_title;
      NetflixTextView profileCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileCardTitle == null) {
        break missingId;
      }

      // Not required; may be null.
      Guideline separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      return new ProfileCardBinding((NestedScrollView) rootView, avatar, profileCardSubtitle,
          profileCardTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
