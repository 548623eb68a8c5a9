/*
 * Wraps an inflated achievements layout, whose root must be a NestedScrollView, in an object of
 * typed view references. The static bind method looks up each child by resource id in a fixed
 * order. It throws on the first required view that cannot be found and leaves optional views null.
 * The two list-title children are wrapped through SingleTextBinding.bind, so this binding holds
 * nested bindings rather than raw views for them. The constructor is private, so instances come
 * only from bind.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  @NonNull
  private NetflixImageView achievementCountTrophy;

  @Nullable
  public final EpoxyRecyclerView allAchievementsRecyclerView;

  @NonNull
  public final NetflixImageView backButton;

  @NonNull
  private NetflixTextView body;

  @NonNull
  private NetflixImageView centeredLogo;

  /**
   * Nested binding over the list_title_locked child, or null when that child is absent;
   * listTitleUnlocked follows the same rule.
   */
  @Nullable
  public final SingleTextBinding listTitleLocked;

  @Nullable
  public final SingleTextBinding listTitleUnlocked;

  @Nullable
  public final EpoxyRecyclerView lockedAchievementsRecyclerView;

  @Nullable
  public final LinearLayout offlineGroup;

  /**
   * Refers to the same object as rootView, since bind passes the one cast root for both
   * constructor arguments.
   */
  @NonNull
  private NestedScrollView scrollView;

  @Nullable
  public final FrameLayout sublistTitlesContainer;

  @Nullable
  public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

  private AchievementsBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView achievementCount,
      @NonNull NetflixImageView achievementCountTrophy,
      @Nullable EpoxyRecyclerView allAchievementsRecyclerView, @NonNull NetflixImageView backButton,
      @NonNull NetflixTextView body,
      @NonNull NetflixImageView centeredLogo,
      @Nullable SingleTextBinding listTitleLocked,
      @Nullable SingleTextBinding listTitleUnlocked,
      @Nullable EpoxyRecyclerView lockedAchievementsRecyclerView,
      @Nullable LinearLayout offlineGroup, @NonNull NestedScrollView scrollView,
      @Nullable FrameLayout sublistTitlesContainer,
      @Nullable EpoxyRecyclerView unlockedAchievementsRecyclerView) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.achievementCountTrophy = achievementCountTrophy;
    this.allAchievementsRecyclerView = allAchievementsRecyclerView;
    this.backButton = backButton;
    this.body = body;
    this.centeredLogo = centeredLogo;
    this.listTitleLocked = listTitleLocked;
    this.listTitleUnlocked = listTitleUnlocked;
    this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
    this.offlineGroup = offlineGroup;
    this.scrollView = scrollView;
    this.sublistTitlesContainer = sublistTitlesContainer;
    this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
  }

  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Required views are checked in declaration order, so when several are missing the exception
   * names only the first. For example, with achievement_count and the trophy present but
   * back_button and body both absent, control breaks out at the back_button check and the message
   * carries that resource name.
   */
  @NonNull
  public static AchievementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
      if (achievementCount == null) {
        break missingId;
      }

      id = R.id.achievement_count_trophy;
      NetflixImageView achievementCountTrophy = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
      if (achievementCountTrophy == null) {
        break missingId;
      }

      // Optional: no check follows this lookup, so a missing view leaves the field null instead of
      // aborting bind; optional lookups also leave id untouched.
      EpoxyRecyclerView allAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.all_achievements_recycler_view);

      id = R.id.back_button;
      NetflixImageView backButton = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      NetflixTextView body = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.centered_logo;
      NetflixImageView centeredLogo = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // The child is wrapped only when present, because SingleTextBinding.bind throws a
      // NullPointerException when given null.
      View listTitleLocked = ViewBindings.findChildViewById(rootView, R.id.list_title_locked);
      SingleTextBinding binding_listTitleLocked;
      if (listTitleLocked != null) {
        binding_listTitleLocked = SingleTextBinding.bind(listTitleLocked);
      } else {
        binding_listTitleLocked = null;
      }

      View listTitleUnlocked = ViewBindings.findChildViewById(rootView, R.id.list_title_unlocked);
      SingleTextBinding binding_listTitleUnlocked;
      if (listTitleUnlocked != null) {
        binding_listTitleUnlocked = SingleTextBinding.bind(listTitleUnlocked);
      } else {
        binding_listTitleUnlocked = null;
      }

      EpoxyRecyclerView lockedAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.locked_achievements_recycler_view);

      LinearLayout offlineGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.offline_group);

      // The root itself is the scroll view, so the inflated root must be a NestedScrollView; any
      // other type throws ClassCastException here, after every required child has already been
      // found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      FrameLayout sublistTitlesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView,
          R.id.sublist_titles_container);

      EpoxyRecyclerView unlockedAchievementsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView,
          R.id.unlocked_achievements_recycler_view);

      return new AchievementsBinding(scrollView, achievementCount,
          achievementCountTrophy, allAchievementsRecyclerView, backButton, body, centeredLogo,
          binding_listTitleLocked, binding_listTitleUnlocked, lockedAchievementsRecyclerView,
          offlineGroup, scrollView, sublistTitlesContainer, unlockedAchievementsRecyclerView);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName renders it in package:type/entry form for the message, and it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
