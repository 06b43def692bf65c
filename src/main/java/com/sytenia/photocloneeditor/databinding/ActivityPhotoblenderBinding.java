/*
 * Binds the views of the activity_photoblender layout, whose root is a LinearLayout, to 28 typed
 * final fields. These include two SeekBars, a RecyclerView, an AppBarLayout and a StickerView.
 * Both inflate overloads build the tree from the layout resource and pass its root to bind. bind
 * looks up each child by id in a fixed order and either builds the binding or throws an exception
 * naming the first id it could not find. The root itself is never looked up by id; it is only cast
 * to LinearLayout once every lookup has succeeded.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
 * The constructor is private, so instances exist only through bind, and each field stays fixed to
 * the tree given to bind.
 */
public final class ActivityPhotoblenderBinding implements ViewBinding {
  /**
   * The layout's top view, not found by id. bind casts it to LinearLayout only when constructing
   * the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backHom;

  @NonNull
  public final LinearLayout backs;

  @NonNull
  public final HorizontalScrollView backsRel;

  @NonNull
  public final TextView backsgrd;

  @NonNull
  public final LinearLayout btnText12;

  @NonNull
  public final LinearLayout camgal;

  @NonNull
  public final TextView camgal11;

  @NonNull
  public final RelativeLayout captureLayout2;

  @NonNull
  public final ImageView colorback;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView done;

  @NonNull
  public final SeekBar feather;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView gal1;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imagetop;

  @NonNull
  public final LinearLayout opacity;

  @NonNull
  public final TextView opacitytext;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final RelativeLayout seekRel;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final RelativeLayout toolbarGrid;

  @NonNull
  public final TextView toolbarText1;

  @NonNull
  public final TextView txtEnhanceText;

  /**
   * Assigns each argument unchanged. bind calls it only after all 28 lookups returned non-null.
   */
  private ActivityPhotoblenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
      @NonNull LinearLayout backs, @NonNull HorizontalScrollView backsRel,
      @NonNull TextView backsgrd, @NonNull LinearLayout btnText12, @NonNull LinearLayout camgal,
      @NonNull TextView camgal11, @NonNull RelativeLayout captureLayout2,
      @NonNull ImageView colorback, @NonNull ImageView delete, @NonNull TextView done,
      @NonNull SeekBar feather, @NonNull FrameLayout frameLayout, @NonNull ImageView gal1,
      @NonNull ImageView image, @NonNull ImageView imagetop, @NonNull LinearLayout opacity,
      @NonNull TextView opacitytext, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rel1, @NonNull ConstraintLayout relativeLayout, @NonNull SeekBar seek,
      @NonNull RelativeLayout seekRel, @NonNull StickerView stickerView,
      @NonNull AppBarLayout toolbar, @NonNull RelativeLayout toolbarGrid,
      @NonNull TextView toolbarText1, @NonNull TextView txtEnhanceText) {
    this.rootView = rootView;
    this.backHom = backHom;
    this.backs = backs;
    this.backsRel = backsRel;
    this.backsgrd = backsgrd;
    this.btnText12 = btnText12;
    this.camgal = camgal;
    this.camgal11 = camgal11;
    this.captureLayout2 = captureLayout2;
    this.colorback = colorback;
    this.delete = delete;
    this.done = done;
    this.feather = feather;
    this.frameLayout = frameLayout;
    this.gal1 = gal1;
    this.image = image;
    this.imagetop = imagetop;
    this.opacity = opacity;
    this.opacitytext = opacitytext;
    this.recyclerview = recyclerview;
    this.rel1 = rel1;
    this.relativeLayout = relativeLayout;
    this.seek = seek;
    this.seekRel = seekRel;
    this.stickerView = stickerView;
    this.toolbar = toolbar;
    this.toolbarGrid = toolbarGrid;
    this.toolbarText1 = toolbarText1;
    this.txtEnhanceText = txtEnhanceText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers reach the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached with no parent, so the root gets no layout params generated from a
   * parent.
   */
  @NonNull
  public static ActivityPhotoblenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoblenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a parent, the inflater still builds layout params
    // for the root from it, and attaching by hand below keeps the returned root the layout's own
    // top view instead of parent.
    View root = inflater.inflate(R.layout.activity_photoblender, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent fails here and no
      // binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root holding all 28 ids below. A root of another class can pass every
   * lookup and still fail with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityPhotoblenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw, with id still holding the id being sought. Lookups after the first failure never run,
    // so only one missing id is ever reported. Example: with sticker_view absent, the 23 earlier
    // lookups succeed, id becomes R.id.sticker_view, the null check breaks, and the message names
    // sticker_view.
    missingId: {
      id = R.id.back_hom;
      // findChildViewById searches rootView's descendants and returns null when none carries the
      // id. The generic result is cast to the declared type, so a match of another class throws
      // ClassCastException rather than the missing-view message.
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.backs;
      LinearLayout backs = ViewBindings.findChildViewById(rootView, id);
      if (backs == null) {
        break missingId;
      }

      id = R.id.backs_rel;
      HorizontalScrollView backsRel = ViewBindings.findChildViewById(rootView, id);
      if (backsRel == null) {
        break missingId;
      }

      id = R.id.backsgrd;
      TextView backsgrd = ViewBindings.findChildViewById(rootView, id);
      if (backsgrd == null) {
        break missingId;
      }

      id = R.id.btn_text12;
      LinearLayout btnText12 = ViewBindings.findChildViewById(rootView, id);
      if (btnText12 == null) {
        break missingId;
      }

      id = R.id.camgal;
      LinearLayout camgal = ViewBindings.findChildViewById(rootView, id);
      if (camgal == null) {
        break missingId;
      }

      id = R.id.camgal11;
      TextView camgal11 = ViewBindings.findChildViewById(rootView, id);
      if (camgal11 == null) {
        break missingId;
      }

      id = R.id.capture_layout2;
      RelativeLayout captureLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout2 == null) {
        break missingId;
      }

      id = R.id.colorback;
      ImageView colorback = ViewBindings.findChildViewById(rootView, id);
      if (colorback == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.feather;
      SeekBar feather = ViewBindings.findChildViewById(rootView, id);
      if (feather == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gal1;
      ImageView gal1 = ViewBindings.findChildViewById(rootView, id);
      if (gal1 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagetop;
      ImageView imagetop = ViewBindings.findChildViewById(rootView, id);
      if (imagetop == null) {
        break missingId;
      }

      id = R.id.opacity;
      LinearLayout opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      id = R.id.opacitytext;
      TextView opacitytext = ViewBindings.findChildViewById(rootView, id);
      if (opacitytext == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // The view under R.id.relativeLayout is taken as a ConstraintLayout, matching the field's
      // declared type.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.seek_rel;
      RelativeLayout seekRel = ViewBindings.findChildViewById(rootView, id);
      if (seekRel == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.txt_enhance_text;
      TextView txtEnhanceText = ViewBindings.findChildViewById(rootView, id);
      if (txtEnhanceText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast of rootView happens only here, after
      // every id check.
      return new ActivityPhotoblenderBinding((LinearLayout) rootView, backHom, backs, backsRel,
          backsgrd, btnText12, camgal, camgal11, captureLayout2, colorback, delete, done, feather,
          frameLayout, gal1, image, imagetop, opacity, opacitytext, recyclerview, rel1,
          relativeLayout, seek, seekRel, stickerView, toolbar, toolbarGrid, toolbarText1,
          txtEnhanceText);
    }
    // Converts the failed numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a required view missing from the bound tree; the binding is never
    // built in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
