/*
 * Gives typed, final access to the 14 views of the cropped_img layout. Both inflate methods create
 * the tree and hand its root to bind, which can also be called on a root inflated elsewhere. bind
 * checks each required id in turn and builds the binding only when every one is present. It throws
 * a NullPointerException naming the first missing id, and a ClassCastException if the root is not
 * a LinearLayout.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * All fields are final and set only by the private constructor, so the views a binding exposes
 * never change after bind returns.
 */
public final class CroppedImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backHom;

  @NonNull
  public final LinearLayout btnBackgrd;

  @NonNull
  public final LinearLayout btnGallery;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnText;

  @NonNull
  public final RelativeLayout captureLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgGalleryRec;

  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final ConstraintLayout rel;

  /**
   * A NestedScrollView that bind requires as a child, so a root that lacks it fails to bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView toolbarText1;

  private CroppedImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
      @NonNull LinearLayout btnBackgrd, @NonNull LinearLayout btnGallery, @NonNull TextView btnSave,
      @NonNull LinearLayout btnText, @NonNull RelativeLayout captureLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgGallery,
      @NonNull ImageView imgGalleryRec, @NonNull RecyclerView recyclerImg,
      @NonNull ConstraintLayout rel, @NonNull NestedScrollView scrollView,
      @NonNull StickerView stickerView, @NonNull TextView toolbarText1) {
    this.rootView = rootView;
    this.backHom = backHom;
    this.btnBackgrd = btnBackgrd;
    this.btnGallery = btnGallery;
    this.btnSave = btnSave;
    this.btnText = btnText;
    this.captureLayout = captureLayout;
    this.frameLayout = frameLayout;
    this.imgGallery = imgGallery;
    this.imgGalleryRec = imgGalleryRec;
    this.recyclerImg = recyclerImg;
    this.rel = rel;
    this.scrollView = scrollView;
    this.stickerView = stickerView;
    this.toolbarText1 = toolbarText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroppedImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no LayoutParams until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it directly.
   * Inflating with attachToRoot false and adding the root afterwards keeps the returned view the
   * layout's own root rather than parent.
   */
  @NonNull
  public static CroppedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cropped_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroppedImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found, and the code after the block reports it. For example, if both rel and
    // scrollView were absent, rel is checked first and is the one reported.
    missingId: {
      id = R.id.back_hom;
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.btn_backgrd;
      LinearLayout btnBackgrd = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgrd == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      LinearLayout btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_text;
      LinearLayout btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      RelativeLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_gallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.img_gallery_rec;
      ImageView imgGalleryRec = ViewBindings.findChildViewById(rootView, id);
      if (imgGalleryRec == null) {
        break missingId;
      }

      id = R.id.recycler_img;
      RecyclerView recyclerImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImg == null) {
        break missingId;
      }

      id = R.id.rel;
      ConstraintLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // As with the other lookups, a view that has this id but a different class fails the
      // assignment with a ClassCastException instead of returning null.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.toolbarText1;
      TextView toolbarText1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText1 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all 14 children are found, so a wrong root type
      // shows up only when the children are complete.
      return new CroppedImgBinding((LinearLayout) rootView, backHom, btnBackgrd, btnGallery,
          btnSave, btnText, captureLayout, frameLayout, imgGallery, imgGalleryRec, recyclerImg, rel,
          scrollView, stickerView, toolbarText1);
    }
    // Converts the failed integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
