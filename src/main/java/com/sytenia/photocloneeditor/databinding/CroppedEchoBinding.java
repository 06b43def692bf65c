/*
 * Gives typed, final access to the views of the cropped_echo layout so callers never look them up
 * by id themselves. Both inflate methods build the view tree and then pass its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind finds each of the 33
 * required child ids under the root in a fixed order and calls the private constructor only once
 * all of them are found, so a finished binding holds no null views. A missing id ends in a
 * NullPointerException that names it, and a root that is not a LinearLayout ends in a
 * ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Meets the ViewBinding contract through getRoot; every field is final and set once in the
 * constructor, so a binding keeps the same views for as long as it lives.
 */
public final class CroppedEchoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backHom;

  @NonNull
  public final TextView backbgs;

  @NonNull
  public final LinearLayout bgsLay;

  @NonNull
  public final LinearLayout btnBackgrd;

  @NonNull
  public final LinearLayout btnGallery;

  @NonNull
  public final LinearLayout btnGalleryAlpha;

  @NonNull
  public final LinearLayout btnGalleryFlip;

  @NonNull
  public final LinearLayout btnImageedit;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnText;

  @NonNull
  public final RelativeLayout captureLayout;

  @NonNull
  public final TextView editt;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgGalleryRec;

  /**
   * Neither RecyclerView gets an adapter or layout manager here, so the code using the binding has
   * to supply both before any items appear.
   */
  @NonNull
  public final RecyclerView mierroerEcho;

  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final ConstraintLayout rel;

  @NonNull
  public final RelativeLayout relative1Profile;

  /**
   * A StickerView from the sticker library, located and cast like any other child; no sticker
   * state is set up here.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final RelativeLayout toolbarGrid;

  @NonNull
  public final TextView toolbarText1;

  @NonNull
  public final AppBarLayout topLayout22;

  @NonNull
  public final TextView txtEnhanceText;

  @NonNull
  public final TextView txtImageText;

  @NonNull
  public final TextView txtImageTextAlpha;

  @NonNull
  public final TextView txtImageTextFilp;

  /**
   * The five userphoto image views, 0 to 4, are separate fields rather than an array, so code that
   * works through them has to name each one.
   */
  @NonNull
  public final ImageView userphoto0;

  @NonNull
  public final ImageView userphoto1;

  @NonNull
  public final ImageView userphoto2;

  @NonNull
  public final ImageView userphoto3;

  @NonNull
  public final ImageView userphoto4;

  /**
   * Private, so bind is the only way to build an instance; it only stores its arguments and relies
   * on bind to have found each one.
   */
  private CroppedEchoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
      @NonNull TextView backbgs, @NonNull LinearLayout bgsLay, @NonNull LinearLayout btnBackgrd,
      @NonNull LinearLayout btnGallery, @NonNull LinearLayout btnGalleryAlpha,
      @NonNull LinearLayout btnGalleryFlip, @NonNull LinearLayout btnImageedit,
      @NonNull TextView btnSave, @NonNull LinearLayout btnText,
      @NonNull RelativeLayout captureLayout, @NonNull TextView editt, @NonNull LinearLayout footer,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgGallery,
      @NonNull ImageView imgGalleryRec, @NonNull RecyclerView mierroerEcho,
      @NonNull RecyclerView recyclerImg, @NonNull ConstraintLayout rel,
      @NonNull RelativeLayout relative1Profile, @NonNull StickerView stickerView,
      @NonNull RelativeLayout toolbarGrid, @NonNull TextView toolbarText1,
      @NonNull AppBarLayout topLayout22, @NonNull TextView txtEnhanceText,
      @NonNull TextView txtImageText, @NonNull TextView txtImageTextAlpha,
      @NonNull TextView txtImageTextFilp, @NonNull ImageView userphoto0,
      @NonNull ImageView userphoto1, @NonNull ImageView userphoto2, @NonNull ImageView userphoto3,
      @NonNull ImageView userphoto4) {
    this.rootView = rootView;
    this.backHom = backHom;
    this.backbgs = backbgs;
    this.bgsLay = bgsLay;
    this.btnBackgrd = btnBackgrd;
    this.btnGallery = btnGallery;
    this.btnGalleryAlpha = btnGalleryAlpha;
    this.btnGalleryFlip = btnGalleryFlip;
    this.btnImageedit = btnImageedit;
    this.btnSave = btnSave;
    this.btnText = btnText;
    this.captureLayout = captureLayout;
    this.editt = editt;
    this.footer = footer;
    this.frameLayout = frameLayout;
    this.imgGallery = imgGallery;
    this.imgGalleryRec = imgGalleryRec;
    this.mierroerEcho = mierroerEcho;
    this.recyclerImg = recyclerImg;
    this.rel = rel;
    this.relative1Profile = relative1Profile;
    this.stickerView = stickerView;
    this.toolbarGrid = toolbarGrid;
    this.toolbarText1 = toolbarText1;
    this.topLayout22 = topLayout22;
    this.txtEnhanceText = txtEnhanceText;
    this.txtImageText = txtImageText;
    this.txtImageTextAlpha = txtImageTextAlpha;
    this.txtImageTextFilp = txtImageTextFilp;
    this.userphoto0 = userphoto0;
    this.userphoto1 = userphoto1;
    this.userphoto2 = userphoto2;
    this.userphoto3 = userphoto3;
    this.userphoto4 = userphoto4;
  }

  /**
   * Returns the same root on every call, typed as LinearLayout rather than View so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater turns none of the root's layout_ attributes into
   * LayoutParams; the caller has to place the returned root in a container or set it as content
   * itself.
   */
  @NonNull
  public static CroppedEchoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build the root's LayoutParams from its layout_ attributes
   * even when it is not attached. A true attachToParent needs a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static CroppedEchoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because inflating with it set to true would return the parent
    // instead of the inflated view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.cropped_echo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, as long as that root is a LinearLayout and every id looked up
   * below lies beneath it.
   */
  @NonNull
  public static CroppedEchoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break out of this labelled block leaves id holding the
    // lookup that failed, and the code after the block can report it. The checks stop at the first
    // miss: if both footer and btn_save were absent, btn_save is checked first and is the one
    // named.
    missingId: {
      id = R.id.back_hom;
      // findChildViewById returns null when nothing under rootView carries this id. A view that
      // has the id but the wrong class fails the implicit cast on assignment with a
      // ClassCastException, so it never reaches the null check.
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.backbgs;
      TextView backbgs = ViewBindings.findChildViewById(rootView, id);
      if (backbgs == null) {
        break missingId;
      }

      id = R.id.bgsLay;
      LinearLayout bgsLay = ViewBindings.findChildViewById(rootView, id);
      if (bgsLay == null) {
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

      id = R.id.btn_gallery_alpha;
      LinearLayout btnGalleryAlpha = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryAlpha == null) {
        break missingId;
      }

      id = R.id.btn_gallery_flip;
      LinearLayout btnGalleryFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryFlip == null) {
        break missingId;
      }

      id = R.id.btn_imageedit;
      LinearLayout btnImageedit = ViewBindings.findChildViewById(rootView, id);
      if (btnImageedit == null) {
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

      id = R.id.editt;
      TextView editt = ViewBindings.findChildViewById(rootView, id);
      if (editt == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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

      id = R.id.mierroer_echo;
      RecyclerView mierroerEcho = ViewBindings.findChildViewById(rootView, id);
      if (mierroerEcho == null) {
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

      id = R.id.relative1_profile;
      RelativeLayout relative1Profile = ViewBindings.findChildViewById(rootView, id);
      if (relative1Profile == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.toolbar_grid;
      RelativeLayout toolbarGrid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      id = R.id.toolbarText1;
      TextView toolbarText1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText1 == null) {
        break missingId;
      }

      id = R.id.top_layout22;
      AppBarLayout topLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout22 == null) {
        break missingId;
      }

      id = R.id.txt_enhance_text;
      TextView txtEnhanceText = ViewBindings.findChildViewById(rootView, id);
      if (txtEnhanceText == null) {
        break missingId;
      }

      id = R.id.txt_image_text;
      TextView txtImageText = ViewBindings.findChildViewById(rootView, id);
      if (txtImageText == null) {
        break missingId;
      }

      id = R.id.txt_image_text_alpha;
      TextView txtImageTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (txtImageTextAlpha == null) {
        break missingId;
      }

      id = R.id.txt_image_text_filp;
      TextView txtImageTextFilp = ViewBindings.findChildViewById(rootView, id);
      if (txtImageTextFilp == null) {
        break missingId;
      }

      id = R.id.userphoto0;
      ImageView userphoto0 = ViewBindings.findChildViewById(rootView, id);
      if (userphoto0 == null) {
        break missingId;
      }

      id = R.id.userphoto1;
      ImageView userphoto1 = ViewBindings.findChildViewById(rootView, id);
      if (userphoto1 == null) {
        break missingId;
      }

      id = R.id.userphoto2;
      ImageView userphoto2 = ViewBindings.findChildViewById(rootView, id);
      if (userphoto2 == null) {
        break missingId;
      }

      id = R.id.userphoto3;
      ImageView userphoto3 = ViewBindings.findChildViewById(rootView, id);
      if (userphoto3 == null) {
        break missingId;
      }

      id = R.id.userphoto4;
      ImageView userphoto4 = ViewBindings.findChildViewById(rootView, id);
      if (userphoto4 == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The cast of rootView comes last, so a root that
      // is not a LinearLayout is detected only once all of its children have been found.
      return new CroppedEchoBinding((LinearLayout) rootView, backHom, backbgs, bgsLay, btnBackgrd,
          btnGallery, btnGalleryAlpha, btnGalleryFlip, btnImageedit, btnSave, btnText,
          captureLayout, editt, footer, frameLayout, imgGallery, imgGalleryRec, mierroerEcho,
          recyclerImg, rel, relative1Profile, stickerView, toolbarGrid, toolbarText1, topLayout22,
          txtEnhanceText, txtImageText, txtImageTextAlpha, txtImageTextFilp, userphoto0, userphoto1,
          userphoto2, userphoto3, userphoto4);
    }
    // getResourceName turns the failed integer id into its package:type/entry name, so the message
    // names the view rather than a raw number. The Resources lookup can itself throw if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
