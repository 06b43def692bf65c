/*
 * Binds the anim_recycler_view_item_shapes layout to one object holding its card view, its
 * thumbnail ImageView and its LinearLayout root. It looks up the same two IDs as the plain item
 * binding, but from a different layout file. Creation always runs through bind, whether the view
 * was inflated here or elsewhere, and bind returns a binding only when both IDs are found.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class AnimRecyclerViewItemShapesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as the root: bind assigns the cast root view here instead of finding a child.
   */
  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final ImageView ivThumb;

  private AnimRecyclerViewItemShapesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout clickableView,
      @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clickableView = clickableView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimRecyclerViewItemShapesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimRecyclerViewItemShapesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting the parent shape the
    // layout parameters. Calling addView afterwards means attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.anim_recycler_view_item_shapes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimRecyclerViewItemShapesBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_view;
      // The generic return type lets this assignment compile for any view type, so a view under
      // card_view that is not a CardView would throw a ClassCastException here.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      LinearLayout clickableView = (LinearLayout) rootView;

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      return new AnimRecyclerViewItemShapesBinding((LinearLayout) rootView, cardView,
          clickableView, ivThumb);
    }
    // For example, with card_view found and ivThumb absent, id is the ivThumb value and the
    // message ends with the name getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
