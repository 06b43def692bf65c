/*
 * Binds the squarecamera__fragment_edit_save_photo layout: two ImageButtons, a project
 * SquareImageView and a plain View under a RelativeLayout root. Inflate creates the tree, and bind
 * resolves the four ids in order. Bind builds the object only if all four exist; otherwise it
 * throws, naming the first missing id.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.squarecamera.SquareImageView;

public final class SquarecameraFragmentEditSavePhotoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton cancel;

  public final SquareImageView photo;

  public final ImageButton savePhoto;

  /**
   * topView is bound as View, the base type, so any view class under that id passes bind; only its
   * presence is checked.
   */
  public final View topView;

  private SquarecameraFragmentEditSavePhotoBinding(RelativeLayout rootView, ImageButton cancel,
      SquareImageView photo, ImageButton savePhoto, View topView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.photo = photo;
    this.savePhoto = savePhoto;
    this.topView = topView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SquarecameraFragmentEditSavePhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SquarecameraFragmentEditSavePhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.squarecamera__fragment_edit_save_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquarecameraFragmentEditSavePhotoBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // If both cancel and topView are absent, id still holds cancel when the block is left, so
      // the message names cancel.
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.photo;
      // A view with this id that is not a SquareImageView makes the inferred cast throw
      // ClassCastException here instead of taking the missing-id path.
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.save_photo;
      ImageButton savePhoto = ViewBindings.findChildViewById(rootView, id);
      if (savePhoto == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, and it throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new SquarecameraFragmentEditSavePhotoBinding((RelativeLayout) rootView, cancel, photo,
          savePhoto, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
