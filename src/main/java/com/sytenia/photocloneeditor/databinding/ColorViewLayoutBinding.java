/*
 * Holds typed references to the color_view_layout layout, whose root is a CardView. bind looks up
 * two child views, background and upview, by id and uses the root itself as cardLayout, so
 * cardLayout and getRoot return the same object. A missing child stops bind with a
 * NullPointerException naming its resource id.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class ColorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout background;

  /**
   * Unlike the other fields, this is not looked up; it is the root view itself.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final LinearLayout upview;

  private ColorViewLayoutBinding(@NonNull CardView rootView, @NonNull LinearLayout background,
      @NonNull CardView cardLayout, @NonNull LinearLayout upview) {
    this.rootView = rootView;
    this.background = background;
    this.cardLayout = cardLayout;
    this.upview = upview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the CardView root, not the parent; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.color_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The first missing view of the two is the one reported.
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No lookup is done, so this step cannot fail. The cast throws ClassCastException if
      // rootView is not a CardView.
      CardView cardLayout = (CardView) rootView;

      id = R.id.upview;
      LinearLayout upview = ViewBindings.findChildViewById(rootView, id);
      if (upview == null) {
        break missingId;
      }

      return new ColorViewLayoutBinding((CardView) rootView, background, cardLayout, upview);
    }
    // id holds whichever lookup failed, so the message names background or upview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
