/*
 * Binds the appgallery2 layout: a LinearLayout root holding twelve views found by ID. Among them
 * are a RecyclerView, an AppBarLayout, a RelativeLayout, several TextViews and ImageViews, and a
 * nested LinearLayout. inflate builds the view tree and hands it to bind, which checks every ID in
 * a fixed order. bind either builds the binding with all twelve references or throws for the first
 * missing one, so a partly filled binding never exists. The fields are final and set only in the
 * private constructor, so each binding keeps the views it was created with.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class Appgallery2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backHom;

  @NonNull
  public final TextView enjoyingText;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView noImages;

  @NonNull
  public final TextView rateNothanks;

  @NonNull
  public final ImageView rateRateus;

  @NonNull
  public final ImageView rateRateussss;

  @NonNull
  public final TextView rateRemaindeme;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout toolbarGrid;

  @NonNull
  public final TextView toolbarText1;

  @NonNull
  public final AppBarLayout topLayout22;

  /**
   * Parameters follow the order of the lookups in bind, and each is stored unchanged in the public
   * field of the same name.
   */
  private Appgallery2Binding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
      @NonNull TextView enjoyingText, @NonNull LinearLayout linear, @NonNull ImageView noImages,
      @NonNull TextView rateNothanks, @NonNull ImageView rateRateus,
      @NonNull ImageView rateRateussss, @NonNull TextView rateRemaindeme,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout toolbarGrid,
      @NonNull TextView toolbarText1, @NonNull AppBarLayout topLayout22) {
    this.rootView = rootView;
    this.backHom = backHom;
    this.enjoyingText = enjoyingText;
    this.linear = linear;
    this.noImages = noImages;
    this.rateNothanks = rateNothanks;
    this.rateRateus = rateRateus;
    this.rateRateussss = rateRateussss;
    this.rateRemaindeme = rateRemaindeme;
    this.recyclerView = recyclerView;
    this.toolbarGrid = toolbarGrid;
    this.toolbarText1 = toolbarText1;
    this.topLayout22 = topLayout22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Appgallery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Appgallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching is done by hand below so that
    // bind always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.appgallery2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Appgallery2Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each lookup that fails jumps past the return to the throw below. A failing lookup therefore
    // skips all later ones, and only the first missing ID is reported.
    missingId: {
      id = R.id.back_hom;
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.enjoying_text;
      TextView enjoyingText = ViewBindings.findChildViewById(rootView, id);
      if (enjoyingText == null) {
        break missingId;
      }

      id = R.id.linear;
      // This nested LinearLayout is found by ID under the root, unlike the root itself, which is
      // never searched for.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.no_images;
      ImageView noImages = ViewBindings.findChildViewById(rootView, id);
      if (noImages == null) {
        break missingId;
      }

      id = R.id.rate_nothanks;
      TextView rateNothanks = ViewBindings.findChildViewById(rootView, id);
      if (rateNothanks == null) {
        break missingId;
      }

      id = R.id.rate_rateus;
      ImageView rateRateus = ViewBindings.findChildViewById(rootView, id);
      if (rateRateus == null) {
        break missingId;
      }

      id = R.id.rate_rateussss;
      ImageView rateRateussss = ViewBindings.findChildViewById(rootView, id);
      if (rateRateussss == null) {
        break missingId;
      }

      id = R.id.rate_remaindeme;
      TextView rateRemaindeme = ViewBindings.findChildViewById(rootView, id);
      if (rateRemaindeme == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here. Adapter, layout manager and any other setup are
      // left to the caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast assumes the layout's top element is a LinearLayout. If it is not, this throws a
      // ClassCastException after all twelve lookups have already succeeded.
      return new Appgallery2Binding((LinearLayout) rootView, backHom, enjoyingText, linear,
          noImages, rateNothanks, rateRateus, rateRateussss, rateRemaindeme, recyclerView,
          toolbarGrid, toolbarText1, topLayout22);
    }
    // For example, if back_hom and enjoying_text are found but linear is not, id still holds
    // R.id.linear. The exception then names that resource, and no later ID is examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
