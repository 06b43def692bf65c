/*
 * Binds the views of the activity_main_ddd layout to typed final fields: a DrawerLayout root, a
 * ScrollView, and six groups of LinearLayout, ImageView and TextView fields. Both inflate
 * overloads build the view tree from the layout resource and hand its root to bind. bind looks up
 * each required child by id and either builds the binding or throws an exception naming the first
 * id it could not find. Every field is set once in the private constructor, so a binding always
 * reflects the one tree it was bound to.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

/**
 * The constructor is private, so instances come only from bind or from the inflate overloads that
 * call it.
 */
public final class ActivityMainDddBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout, since bind passes the one cast root for both
   * arguments.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ScrollView drawerll;

  @NonNull
  public final ImageView homeL;

  @NonNull
  public final LinearLayout homel;

  @NonNull
  public final TextView homet;

  @NonNull
  public final ImageView likeL;

  @NonNull
  public final LinearLayout likel;

  @NonNull
  public final TextView liket;

  @NonNull
  public final ImageView moreL;

  @NonNull
  public final LinearLayout morel;

  @NonNull
  public final TextView moret;

  @NonNull
  public final ImageView rateL;

  @NonNull
  public final LinearLayout ratel;

  @NonNull
  public final TextView ratet;

  @NonNull
  public final LinearLayout settingl;

  @NonNull
  public final ImageView settingl1;

  @NonNull
  public final TextView settinglText;

  @NonNull
  public final ImageView shareL;

  @NonNull
  public final LinearLayout sharel;

  @NonNull
  public final TextView sharet;

  private ActivityMainDddBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ScrollView drawerll, @NonNull ImageView homeL,
      @NonNull LinearLayout homel, @NonNull TextView homet, @NonNull ImageView likeL,
      @NonNull LinearLayout likel, @NonNull TextView liket, @NonNull ImageView moreL,
      @NonNull LinearLayout morel, @NonNull TextView moret, @NonNull ImageView rateL,
      @NonNull LinearLayout ratel, @NonNull TextView ratet, @NonNull LinearLayout settingl,
      @NonNull ImageView settingl1, @NonNull TextView settinglText, @NonNull ImageView shareL,
      @NonNull LinearLayout sharel, @NonNull TextView sharet) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerll = drawerll;
    this.homeL = homeL;
    this.homel = homel;
    this.homet = homet;
    this.likeL = likeL;
    this.likel = likel;
    this.liket = liket;
    this.moreL = moreL;
    this.morel = morel;
    this.moret = moret;
    this.rateL = rateL;
    this.ratel = ratel;
    this.ratet = ratet;
    this.settingl = settingl;
    this.settingl1 = settingl1;
    this.settinglText = settinglText;
    this.shareL = shareL;
    this.sharel = sharel;
    this.sharet = sharet;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated tree is left detached and its root gets no layout params
   * generated from a parent.
   */
  @NonNull
  public static ActivityMainDddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a parent, the inflater still builds layout params
    // for the root from it, and attaching by hand below keeps the returned root the layout's own
    // top view instead of parent.
    View root = inflater.inflate(R.layout.activity_main_ddd, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with null it fails here before
      // any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout that carries all 19 ids below. The cast at the top of the
   * method throws ClassCastException for any other root before any id is checked.
   */
  @NonNull
  public static ActivityMainDddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A null result breaks out of this block past the return and lands on the throw. Later lookups
    // never run, so only the first missing id in this order is reported. Example: with home_l
    // absent, drawerll succeeds, id becomes R.id.home_l, the check breaks, and the message names
    // home_l.
    missingId: {
      id = R.id.drawerll;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic result is cast to the declared type, so a match of another class throws
      // ClassCastException rather than the missing-view message.
      ScrollView drawerll = ViewBindings.findChildViewById(rootView, id);
      if (drawerll == null) {
        break missingId;
      }

      id = R.id.home_l;
      ImageView homeL = ViewBindings.findChildViewById(rootView, id);
      if (homeL == null) {
        break missingId;
      }

      id = R.id.homel;
      LinearLayout homel = ViewBindings.findChildViewById(rootView, id);
      if (homel == null) {
        break missingId;
      }

      id = R.id.homet;
      TextView homet = ViewBindings.findChildViewById(rootView, id);
      if (homet == null) {
        break missingId;
      }

      id = R.id.like_l;
      ImageView likeL = ViewBindings.findChildViewById(rootView, id);
      if (likeL == null) {
        break missingId;
      }

      id = R.id.likel;
      LinearLayout likel = ViewBindings.findChildViewById(rootView, id);
      if (likel == null) {
        break missingId;
      }

      id = R.id.liket;
      TextView liket = ViewBindings.findChildViewById(rootView, id);
      if (liket == null) {
        break missingId;
      }

      id = R.id.more_l;
      ImageView moreL = ViewBindings.findChildViewById(rootView, id);
      if (moreL == null) {
        break missingId;
      }

      id = R.id.morel;
      LinearLayout morel = ViewBindings.findChildViewById(rootView, id);
      if (morel == null) {
        break missingId;
      }

      id = R.id.moret;
      TextView moret = ViewBindings.findChildViewById(rootView, id);
      if (moret == null) {
        break missingId;
      }

      id = R.id.rate_l;
      ImageView rateL = ViewBindings.findChildViewById(rootView, id);
      if (rateL == null) {
        break missingId;
      }

      id = R.id.ratel;
      LinearLayout ratel = ViewBindings.findChildViewById(rootView, id);
      if (ratel == null) {
        break missingId;
      }

      id = R.id.ratet;
      TextView ratet = ViewBindings.findChildViewById(rootView, id);
      if (ratet == null) {
        break missingId;
      }

      id = R.id.settingl;
      LinearLayout settingl = ViewBindings.findChildViewById(rootView, id);
      if (settingl == null) {
        break missingId;
      }

      id = R.id.settingl1;
      ImageView settingl1 = ViewBindings.findChildViewById(rootView, id);
      if (settingl1 == null) {
        break missingId;
      }

      id = R.id.settingl_text;
      TextView settinglText = ViewBindings.findChildViewById(rootView, id);
      if (settinglText == null) {
        break missingId;
      }

      id = R.id.share_l;
      ImageView shareL = ViewBindings.findChildViewById(rootView, id);
      if (shareL == null) {
        break missingId;
      }

      id = R.id.sharel;
      LinearLayout sharel = ViewBindings.findChildViewById(rootView, id);
      if (sharel == null) {
        break missingId;
      }

      id = R.id.sharet;
      TextView sharet = ViewBindings.findChildViewById(rootView, id);
      if (sharet == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as the private
      // root and once as the public drawerLayout field.
      return new ActivityMainDddBinding((DrawerLayout) rootView, drawerLayout, drawerll, homeL,
          homel, homet, likeL, likel, liket, moreL, morel, moret, rateL, ratel, ratet, settingl,
          settingl1, settinglText, shareL, sharel, sharet);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to mark a required view absent from the bound tree; no
    // binding is built in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
