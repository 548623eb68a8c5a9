/*
 * Binds an inflated profiles layout whose root NestedScrollView holds a ConstraintLayout, a Flow
 * helper and a text view. bind resolves them by id in order and throws a NullPointerException
 * naming the first one absent. The root is kept twice, as rootView and as the private scrollView.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Backing class for the profiles layout. Makes the UI elements easily findable.
 */
public final class ProfilesViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  private NestedScrollView scrollView;

  @NonNull
  public final Flow profilesFlow;

  @NonNull
  private NetflixTextView textView2;

  private ProfilesViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull NestedScrollView scrollView,
      @NonNull Flow profilesFlow, @NonNull NetflixTextView textView2) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.scrollView = scrollView;
    this.profilesFlow = profilesFlow;
    this.textView2 = textView2;
  }

  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilesViewBinding bind(@NonNull View view) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.constraintLayoutRoot;
      ConstraintLayout constraintLayoutRoot = ViewBindings.findChildViewById(view, id);
      if (constraintLayoutRoot == null) {
        break missingId;
      }

      // The cast comes after constraintLayoutRoot is found, so a ViewGroup root of another type
      // fails here with ClassCastException before profilesFlow is checked.
      NestedScrollView scrollView = (NestedScrollView) view;

      id = R.id.profilesFlow;
      // findChildViewById's generic cast is unchecked, so the real type check happens at this
      // assignment; a view with this id that is not a Flow throws ClassCastException here rather
      // than breaking out.
      Flow profilesFlow = ViewBindings.findChildViewById(view, id);
      if (profilesFlow == null) {
        break missingId;
      }

      id = R.id.textView2;
      NetflixTextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      // view and scrollView are the same object, so getRoot() and the private field both refer to
      // it.
      return new ProfilesViewBinding((NestedScrollView) view, constraintLayoutRoot, scrollView,
          profilesFlow, textView2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
