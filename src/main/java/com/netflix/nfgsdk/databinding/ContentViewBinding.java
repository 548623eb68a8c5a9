/*
 * Wraps an already inflated scrollable content layout and resolves its container, header, logo,
 * primary button and sub-header by id, in that order. Any absent view ends the lookups at once and
 * raises a NullPointerException naming it. Only primaryButton is public; the rest are kept
 * privately alongside the root.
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

/**
 * Backing class for a header, logo and button content layout. Makes the UI elements easily
 * findable.
 */
public final class ContentViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private ConstraintLayout container;

  @NonNull
  private NetflixTextView header;

  @NonNull
  private NetflixImageView logo;

  @NonNull
  public final NetflixTextButton primaryButton;

  @NonNull
  private NetflixTextView subHeader;

  private ContentViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull NetflixTextView header,
      @NonNull NetflixImageView logo, @NonNull NetflixTextButton primaryButton,
      @NonNull NetflixTextView subHeader) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.logo = logo;
    this.primaryButton = primaryButton;
    this.subHeader = subHeader;
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * The view passed in must be the layout's NestedScrollView root, because the lookups cover only
   * its descendants and the root is cast afterwards. A view that is not a ViewGroup has no
   * children to search, so it fails on the first id, content, with a NullPointerException rather
   * than a ClassCastException.
   */
  @NonNull
  public static ContentViewBinding bind(@NonNull View view) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      NetflixTextView header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      NetflixImageView logo = ViewBindings.findChildViewById(view, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.primary_button;
      NetflixTextButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.sub_header;
      NetflixTextView subHeader = ViewBindings.findChildViewById(view, id);
      if (subHeader == null) {
        break missingId;
      }

      return new ContentViewBinding((NestedScrollView) view, container, header, logo, primaryButton,
          subHeader);
    }
    // getResourceName turns the last assigned id into its full resource name, for example the
    // header id when header was the first lookup to return null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
