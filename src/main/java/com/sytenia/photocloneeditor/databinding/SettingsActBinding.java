/*
 * Exposes the views of the settings_act layout as typed final fields, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. Bind can also
 * take a tree inflated elsewhere. It finds each required child by id in a fixed order and calls
 * the private constructor only after every lookup succeeds. Any failure throws an exception that
 * names the missing id, so no partly filled binding is ever returned.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.cloneCamera.SwitchButton;
import com.google.android.material.appbar.AppBarLayout;

public final class SettingsActBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, and getRoot returns it to
   * satisfy the ViewBinding interface.
   */
  private final LinearLayout rootView;

  public final TextView adload;

  public final ImageView backHom;

  public final FrameLayout frameLayout;

  public final SwitchButton guideSwitch;

  public final CardView halfAd;

  public final SwitchButton soundSwitch;

  public final RelativeLayout toolbarGrid;

  public final AppBarLayout topLayout22;

  public final TextView tttttt;

  public final TextView tv1;

  public final TextView tv2;

  private SettingsActBinding(LinearLayout rootView, TextView adload, ImageView backHom,
      FrameLayout frameLayout, SwitchButton guideSwitch, CardView halfAd,
      SwitchButton soundSwitch, RelativeLayout toolbarGrid, AppBarLayout topLayout22,
      TextView tttttt, TextView tv1, TextView tv2) {
    this.rootView = rootView;
    this.adload = adload;
    this.backHom = backHom;
    this.frameLayout = frameLayout;
    this.guideSwitch = guideSwitch;
    this.halfAd = halfAd;
    this.soundSwitch = soundSwitch;
    this.toolbarGrid = toolbarGrid;
    this.topLayout22 = topLayout22;
    this.tttttt = tttttt;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root can take layout parameters from it, and
   * attaching happens separately through addView. Because of that, parent must be non-null when
   * attachToParent is true, or addView throws NullPointerException.
   */
  public static SettingsActBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsActBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are absent the exception names the
      // earliest one. For example, if both adload and tv2 are missing, the message names adload.
      id = R.id.adload;
      TextView adload = ViewBindings.findChildViewById(rootView, id);
      if (adload == null) {
        break missingId;
      }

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

      id = R.id.guide_switch;
      // The inferred generic return type of findChildViewById casts the result. A view with this
      // id that is not a SwitchButton therefore throws ClassCastException here instead of taking
      // the missing-id path.
      SwitchButton guideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (guideSwitch == null) {
        break missingId;
      }

      id = R.id.half_ad;
      CardView halfAd = ViewBindings.findChildViewById(rootView, id);
      if (halfAd == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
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

      id = R.id.tttttt;
      TextView tttttt = ViewBindings.findChildViewById(rootView, id);
      if (tttttt == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new SettingsActBinding((LinearLayout) rootView, adload, backHom, frameLayout,
          guideSwitch, halfAd, soundSwitch, toolbarGrid, topLayout22, tttttt, tv1, tv2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
