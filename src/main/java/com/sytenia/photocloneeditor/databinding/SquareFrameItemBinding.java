/*
 * Binds the square_frame_item layout, whose root is itself the CardView exposed as cardview, plus
 * one ImageView found beneath it. Inflate builds the tree and delegates to bind, which throws with
 * the resource name of the image view's id when that view is absent.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class SquareFrameItemBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardview;

  public final ImageView ivRecycle;

  private SquareFrameItemBinding(CardView rootView, CardView cardview, ImageView ivRecycle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivRecycle = ivRecycle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static SquareFrameItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SquareFrameItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquareFrameItemBinding bind(View rootView) {
    // The root is used as cardview without any lookup, so cardview and getRoot return the same
    // object. This cast fails with ClassCastException before the child check runs if the root is
    // not a CardView.
    CardView cardview = (CardView) rootView;

    int id = R.id.iv_recycle;
    ImageView ivRecycle = ViewBindings.findChildViewById(rootView, id);
    if (ivRecycle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SquareFrameItemBinding((CardView) rootView, cardview, ivRecycle);
  }
}
