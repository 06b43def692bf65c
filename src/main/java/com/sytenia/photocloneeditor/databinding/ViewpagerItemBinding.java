/*
 * Exposes the four child views of the viewpager_item layout (a card, an image and two text views)
 * as typed fields under a LinearLayout root. Callers obtain an instance either from inflate, which
 * builds the layout and then binds it, or from bind, which takes an already inflated root. bind
 * looks up each child by id in a fixed order and fails on the first one it cannot find, so the
 * constructor only ever receives non-null views.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

/** @noinspection ClassCanBeRecord, unused */
public final class ViewpagerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView tutImg;

  @NonNull
  public final TextView tutText;

  private ViewpagerItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardview,
      @NonNull TextView hintText, @NonNull ImageView tutImg, @NonNull TextView tutText) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.hintText = hintText;
    this.tutImg = tutImg;
    this.tutText = tutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned root is always the layout's own top view;
   * when attachToParent is true it is added to the parent afterwards.
   */
  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated view rather than the parent, which is
    // what bind needs as its root.
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child id instead of returning a partial
   * binding.
   */
  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tut_img;
      ImageView tutImg = ViewBindings.findChildViewById(rootView, id);
      if (tutImg == null) {
        break missingId;
      }

      id = R.id.tut_text;
      TextView tutText = ViewBindings.findChildViewById(rootView, id);
      if (tutText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewpagerItemBinding((LinearLayout) rootView, cardview, hintText, tutImg, tutText);
    }
    // The resource name is used in the message so the failure names the missing view, not just its
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
