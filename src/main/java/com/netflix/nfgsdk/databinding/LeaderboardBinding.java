/*
 * Binds a leaderboard screen under a NestedScrollView root: three example rank texts, an education
 * card title and an optional card subtitle. bind requires the first four and stops with a
 * NullPointerException naming the first one not found. It then searches for the subtitle without
 * checking the result, so that field may hold null. Apart from the root, only the education card
 * title is exposed publicly.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LeaderboardBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView handleEducationCardTitle;

  @NonNull
  private NetflixTextView leaderboardBronze;

  /**
   * Holds null when the layout has no view with this id, so any code that reads it must check
   * first.
   */
  @Nullable
  private NetflixTextView leaderboardCardSubtitle;

  @NonNull
  private NetflixTextView leaderboardGold;

  @NonNull
  private NetflixTextView leaderboardSilver;

  private LeaderboardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView handleEducationCardTitle,
      @NonNull NetflixTextView leaderboardBronze,
      @Nullable NetflixTextView leaderboardCardSubtitle, @NonNull NetflixTextView leaderboardGold,
      @NonNull NetflixTextView leaderboardSilver) {
    this.rootView = rootView;
    this.handleEducationCardTitle = handleEducationCardTitle;
    this.leaderboardBronze = leaderboardBronze;
    this.leaderboardCardSubtitle = leaderboardCardSubtitle;
    this.leaderboardGold = leaderboardGold;
    this.leaderboardSilver = leaderboardSilver;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rank ids carry an example_ prefix that the field names drop. The name in an error
      // message therefore differs from the field name.
      id = R.id.example_leaderboard_bronze;
      NetflixTextView leaderboardBronze = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardBronze == null) {
        break missingId;
      }

      id = R.id.example_leaderboard_gold;
      NetflixTextView leaderboardGold = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardGold == null) {
        break missingId;
      }

      id = R.id.example_leaderboard_silver;
      NetflixTextView leaderboardSilver = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardSilver == null) {
        break missingId;
      }

      id = R.id.handle_education_card_title;
      NetflixTextView handleEducationCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleEducationCardTitle == null) {
        break missingId;
      }

      // Not required; may be null.
      NetflixTextView leaderboardCardSubtitle = ViewBindings.findChildViewById(rootView,
          R.id.leaderboard_card_subtitle);

      // Reached only after all four required views were found. The subtitle is passed through
      // whether or not its lookup succeeded; that lookup never set id and never breaks.
      return new LeaderboardBinding((NestedScrollView) rootView, handleEducationCardTitle,
          leaderboardBronze, leaderboardCardSubtitle, leaderboardGold, leaderboardSilver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
