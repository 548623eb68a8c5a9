/*
 * Binds a games catalog card layout whose root is a NestedScrollView. bind requires the subtitle
 * and title children and tolerates a missing illustration. It throws a NullPointerException naming
 * the first required id it cannot find; the subtitle is checked before the title.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class GamesCatalogCardBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private NetflixTextView subtitle;

  @NonNull
  public final NetflixTextView title;

  /**
   * Stays null when the layout has no games_illustration view, because bind stores the lookup
   * result without checking it.
   */
  @Nullable
  private NetflixImageView illustration;

  private GamesCatalogCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView subtitle, @NonNull NetflixTextView title,
      @Nullable NetflixImageView illustration) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.illustration = illustration;
  }

  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesCatalogCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.games_catalog_card_subtitle;
      NetflixTextView subtitle = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.games_catalog_card_title;
      NetflixTextView title = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      NetflixImageView illustration = (NetflixImageView) ViewBindings.findChildViewById(rootView,
          R.id.games_illustration);

      // The root is cast only after both required lookups succeed, so a missing title is reported
      // before a root of the wrong type would fail the cast.
      return new GamesCatalogCardBinding((NestedScrollView) rootView, subtitle, title,
          illustration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
