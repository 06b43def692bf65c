/*
 * Gives an activity typed, non-null handles to the views of the R.layout.activity_text_ layout, so
 * it can reach the seek bars, recycler views, text fields and containers without casts or repeated
 * id searches. Control runs one way: inflate builds the view tree and may add it to a parent, then
 * hands the root to bind. bind looks up each required child by id and passes them all to the
 * private constructor, or throws if any is missing. bind can also be called on its own with a root
 * that was inflated elsewhere. Every field is final, so the binding holds fixed references for its
 * whole life and keeps no other state.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.text.ColorPickerSeekBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each public field mirrors one view id of the layout, with snake_case ids turned into camelCase
 * names, so R.id.back_hom becomes backHom and R.id.recyclerView1_layout becomes
 * recyclerView1Layout. Fields are set only through the private constructor, and bind is the only
 * caller of that constructor.
 */
public final class ActivityTextBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that class; getRoot
   * is the only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar alpha;

  @NonNull
  public final ImageButton autochange;

  /**
   * Taken from R.id.ax; the short field names in this class are the layout ids unchanged.
   */
  @NonNull
  public final TextView ax;

  @NonNull
  public final TextView ay;

  @NonNull
  public final ImageView backHom;

  @NonNull
  public final LinearLayout c11;

  @NonNull
  public final LinearLayout c12;

  /**
   * Declared as AppCompatEditText, so the view under R.id.changetext must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatEditText changetext;

  @NonNull
  public final ScrollView colorScroll;

  @NonNull
  public final TextView colorSekLinClick;

  @NonNull
  public final RelativeLayout colorsView;

  @NonNull
  public final TextView cropDone;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final CardView editLayout;

  @NonNull
  public final TextView fontClick;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final TextView gradientClick;

  @NonNull
  public final RecyclerView gradientListview;

  @NonNull
  public final LinearLayout gradientView;

  @NonNull
  public final TextView intencity;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView maintext;

  @NonNull
  public final RelativeLayout p;

  @NonNull
  public final LinearLayout picker1Layout;

  @NonNull
  public final ImageView picker2;

  @NonNull
  public final LinearLayout picker2Layout;

  @NonNull
  public final LinearLayout pk;

  @NonNull
  public final SeekBar radius;

  @NonNull
  public final ImageView random;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RelativeLayout recyclerView1Layout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RelativeLayout recyclerView2Layout;

  /**
   * Typed as the app's own ColorPickerSeekBar, so the layout must put that class under R.id.sc; a
   * plain SeekBar there fails the cast in bind instead of being reported as missing.
   */
  @NonNull
  public final ColorPickerSeekBar sc;

  @NonNull
  public final ScrollView shadowScroll;

  @NonNull
  public final TextView shadwSeekLinClick;

  @NonNull
  public final TextView t1;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final CardView textLayoutCardview;

  /**
   * An AppBarLayout from the Material components library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final AppBarLayout textToolbar;

  @NonNull
  public final RelativeLayout toolbarGrid;

  @NonNull
  public final TextView toolbarText1;

  @NonNull
  public final SeekBar x;

  @NonNull
  public final SeekBar y;

  /**
   * Private so that an instance exists only after bind has found every view. Many parameters share
   * a type (ax and ay are both TextView), so the argument order must match the call in bind; a
   * swap would still compile and would silently wire the wrong view to a field.
   */
  private ActivityTextBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar alpha,
      @NonNull ImageButton autochange, @NonNull TextView ax, @NonNull TextView ay,
      @NonNull ImageView backHom, @NonNull LinearLayout c11, @NonNull LinearLayout c12,
      @NonNull AppCompatEditText changetext, @NonNull ScrollView colorScroll,
      @NonNull TextView colorSekLinClick, @NonNull RelativeLayout colorsView,
      @NonNull TextView cropDone, @NonNull RelativeLayout edit, @NonNull CardView editLayout,
      @NonNull TextView fontClick, @NonNull RecyclerView fontRecycler,
      @NonNull TextView gradientClick, @NonNull RecyclerView gradientListview,
      @NonNull LinearLayout gradientView, @NonNull TextView intencity,
      @NonNull LinearLayout mainLayout, @NonNull TextView maintext, @NonNull RelativeLayout p,
      @NonNull LinearLayout picker1Layout, @NonNull ImageView picker2,
      @NonNull LinearLayout picker2Layout, @NonNull LinearLayout pk, @NonNull SeekBar radius,
      @NonNull ImageView random, @NonNull RecyclerView recyclerView1,
      @NonNull RelativeLayout recyclerView1Layout, @NonNull RecyclerView recyclerView2,
      @NonNull RelativeLayout recyclerView2Layout, @NonNull ColorPickerSeekBar sc,
      @NonNull ScrollView shadowScroll, @NonNull TextView shadwSeekLinClick, @NonNull TextView t1,
      @NonNull RelativeLayout textLayout, @NonNull CardView textLayoutCardview,
      @NonNull AppBarLayout textToolbar, @NonNull RelativeLayout toolbarGrid,
      @NonNull TextView toolbarText1, @NonNull SeekBar x, @NonNull SeekBar y) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.autochange = autochange;
    this.ax = ax;
    this.ay = ay;
    this.backHom = backHom;
    this.c11 = c11;
    this.c12 = c12;
    this.changetext = changetext;
    this.colorScroll = colorScroll;
    this.colorSekLinClick = colorSekLinClick;
    this.colorsView = colorsView;
    this.cropDone = cropDone;
    this.edit = edit;
    this.editLayout = editLayout;
    this.fontClick = fontClick;
    this.fontRecycler = fontRecycler;
    this.gradientClick = gradientClick;
    this.gradientListview = gradientListview;
    this.gradientView = gradientView;
    this.intencity = intencity;
    this.mainLayout = mainLayout;
    this.maintext = maintext;
    this.p = p;
    this.picker1Layout = picker1Layout;
    this.picker2 = picker2;
    this.picker2Layout = picker2Layout;
    this.pk = pk;
    this.radius = radius;
    this.random = random;
    this.recyclerView1 = recyclerView1;
    this.recyclerView1Layout = recyclerView1Layout;
    this.recyclerView2 = recyclerView2;
    this.recyclerView2Layout = recyclerView2Layout;
    this.sc = sc;
    this.shadowScroll = shadowScroll;
    this.shadwSeekLinClick = shadwSeekLinClick;
    this.t1 = t1;
    this.textLayout = textLayout;
    this.textLayoutCardview = textLayoutCardview;
    this.textToolbar = textToolbar;
    this.toolbarGrid = toolbarGrid;
    this.toolbarText1 = toolbarText1;
    // x and y are both SeekBar, so swapping them here or in bind's call would compile without any
    // warning.
    this.x = x;
    this.y = y;
  }

  /**
   * Returns the same ConstraintLayout that bind received; the covariant return type lets callers
   * use it without casting from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the caller
   * adds the root to a container.
   */
  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams that suit
    // the parent, while inflate still returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_text_, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException. Each id
   * is searched only among the root's descendants, never the root itself.
   */
  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in id order, from alpha to y, and stop at the first null. If both R.id.edit and
    // R.id.x are absent, the exception names only edit. findChildViewById returns null when
    // rootView is not a ViewGroup, so such a root is reported as missing alpha.
    missingId: {
      id = R.id.alpha;
      // The generic result is cast to SeekBar at this assignment, so a view of another class under
      // this id throws ClassCastException here rather than being reported as missing.
      SeekBar alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.autochange;
      ImageButton autochange = ViewBindings.findChildViewById(rootView, id);
      if (autochange == null) {
        break missingId;
      }

      id = R.id.ax;
      TextView ax = ViewBindings.findChildViewById(rootView, id);
      if (ax == null) {
        break missingId;
      }

      id = R.id.ay;
      TextView ay = ViewBindings.findChildViewById(rootView, id);
      if (ay == null) {
        break missingId;
      }

      id = R.id.back_hom;
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.c11;
      LinearLayout c11 = ViewBindings.findChildViewById(rootView, id);
      if (c11 == null) {
        break missingId;
      }

      id = R.id.c12;
      LinearLayout c12 = ViewBindings.findChildViewById(rootView, id);
      if (c12 == null) {
        break missingId;
      }

      id = R.id.changetext;
      // Same rule as the other lookups: an EditText that is not an AppCompatEditText under
      // R.id.changetext fails here with ClassCastException.
      AppCompatEditText changetext = ViewBindings.findChildViewById(rootView, id);
      if (changetext == null) {
        break missingId;
      }

      id = R.id.color_scroll;
      ScrollView colorScroll = ViewBindings.findChildViewById(rootView, id);
      if (colorScroll == null) {
        break missingId;
      }

      id = R.id.color_sek_lin_click;
      TextView colorSekLinClick = ViewBindings.findChildViewById(rootView, id);
      if (colorSekLinClick == null) {
        break missingId;
      }

      id = R.id.colors_view;
      RelativeLayout colorsView = ViewBindings.findChildViewById(rootView, id);
      if (colorsView == null) {
        break missingId;
      }

      id = R.id.crop_done;
      TextView cropDone = ViewBindings.findChildViewById(rootView, id);
      if (cropDone == null) {
        break missingId;
      }

      id = R.id.edit;
      RelativeLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      CardView editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.font_click;
      TextView fontClick = ViewBindings.findChildViewById(rootView, id);
      if (fontClick == null) {
        break missingId;
      }

      id = R.id.font_recycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.gradient_click;
      TextView gradientClick = ViewBindings.findChildViewById(rootView, id);
      if (gradientClick == null) {
        break missingId;
      }

      id = R.id.gradient_listview;
      RecyclerView gradientListview = ViewBindings.findChildViewById(rootView, id);
      if (gradientListview == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      LinearLayout gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.intencity;
      TextView intencity = ViewBindings.findChildViewById(rootView, id);
      if (intencity == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.maintext;
      TextView maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      id = R.id.p;
      RelativeLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.picker1_layout;
      LinearLayout picker1Layout = ViewBindings.findChildViewById(rootView, id);
      if (picker1Layout == null) {
        break missingId;
      }

      id = R.id.picker2;
      ImageView picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.picker2_layout;
      LinearLayout picker2Layout = ViewBindings.findChildViewById(rootView, id);
      if (picker2Layout == null) {
        break missingId;
      }

      id = R.id.pk;
      LinearLayout pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.radius;
      SeekBar radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.random;
      ImageView random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView1_layout;
      RelativeLayout recyclerView1Layout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1Layout == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView2_layout;
      RelativeLayout recyclerView2Layout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2Layout == null) {
        break missingId;
      }

      id = R.id.sc;
      // The custom-class cast happens at this assignment, after all the earlier lookups have
      // already succeeded.
      ColorPickerSeekBar sc = ViewBindings.findChildViewById(rootView, id);
      if (sc == null) {
        break missingId;
      }

      id = R.id.shadow_scroll;
      ScrollView shadowScroll = ViewBindings.findChildViewById(rootView, id);
      if (shadowScroll == null) {
        break missingId;
      }

      id = R.id.shadw_seek_lin_click;
      TextView shadwSeekLinClick = ViewBindings.findChildViewById(rootView, id);
      if (shadwSeekLinClick == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_layout_cardview;
      CardView textLayoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutCardview == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      AppBarLayout textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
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

      id = R.id.x;
      SeekBar x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.y;
      SeekBar y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so all constructor arguments are non-null, as
      // the field annotations promise. The root is cast to ConstraintLayout only now, after all
      // the searches have run.
      return new ActivityTextBinding((ConstraintLayout) rootView, alpha, autochange, ax, ay,
          backHom, c11, c12, changetext, colorScroll, colorSekLinClick, colorsView, cropDone, edit,
          editLayout, fontClick, fontRecycler, gradientClick, gradientListview, gradientView,
          intencity, mainLayout, maintext, p, picker1Layout, picker2, picker2Layout, pk, radius,
          random, recyclerView1, recyclerView1Layout, recyclerView2, recyclerView2Layout, sc,
          shadowScroll, shadwSeekLinClick, t1, textLayout, textLayoutCardview, textToolbar,
          toolbarGrid, toolbarText1, x, y);
    }
    // getResourceName gives the package:type/entry form, so for R.id.edit the message ends in
    // id/edit. It throws Resources.NotFoundException instead if id is not among rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as an inflation error, so callers that
    // want to handle a wrong layout must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
