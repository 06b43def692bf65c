/*
 * Exposes six required views of the tutorial_act layout as final fields on an object rooted at a
 * LinearLayout, including a ViewPager and a CirclePageIndicator from the viewpagerindicator
 * library. The inflate overloads create the tree and pass its root to bind. Bind resolves the ids
 * in a fixed order and either constructs the binding with every field set or throws, naming the
 * first id it could not find. The binding only stores references; nothing here connects the
 * indicator to the pager.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class TutorialActBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backHom;

  public final FrameLayout frameLayout;

  public final CirclePageIndicator indicator;

  public final RelativeLayout toolbarGrid;

  public final AppBarLayout topLayout22;

  public final ViewPager tutorialPager;

  private TutorialActBinding(LinearLayout rootView, ImageView backHom, FrameLayout frameLayout,
      CirclePageIndicator indicator, RelativeLayout toolbarGrid, AppBarLayout topLayout22,
      ViewPager tutorialPager) {
    this.rootView = rootView;
    this.backHom = backHom;
    this.frameLayout = frameLayout;
    this.indicator = indicator;
    this.toolbarGrid = toolbarGrid;
    this.topLayout22 = topLayout22;
    this.tutorialPager = tutorialPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TutorialActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater, and attaching is done by addView.
   * Passing true with a null parent therefore throws NullPointerException from addView.
   */
  public static TutorialActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TutorialActBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // back_hom is checked first, so a tree missing both it and tutorial_pager reports back_hom.
      id = R.id.back_hom;
      ImageView backHom = ViewBindings.findChildViewById(rootView, id);
      if (backHom == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The inferred cast to the library's CirclePageIndicator throws ClassCastException here if a
      // view of another class carries this id.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar_grid;
      RelativeLayout toolbarGrid = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      id = R.id.top_layout22;
      AppBarLayout topLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout22 == null) {
        break missingId;
      }

      id = R.id.tutorial_pager;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new TutorialActBinding((LinearLayout) rootView, backHom, frameLayout, indicator,
          toolbarGrid, topLayout22, tutorialPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
