/*
 * Binds the auto_activity_main layout, whose LinearLayout root holds twenty-one views found by ID.
 * These are TextViews, three SeekBars, ImageView and layout containers, plus one BrushView and one
 * TouchImageView from the project's erase package. inflate creates the tree, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up each ID in field order and either
 * returns a binding with every reference set or throws a NullPointerException naming the first
 * missing ID. All references are final public fields set only by the private constructor, so code
 * that reads a binding sees the same view instances for its lifetime.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.erase.BrushView;
import com.sytenia.photocloneeditor.erase.TouchImageView;

public final class AutoActivityMainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomBar1;

  /**
   * Its declared type is the project's BrushView, so the view under brushContainingView must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final BrushView brushContainingView;

  @NonNull
  public final TextView done;

  /**
   * Declared as the project's TouchImageView; bind checks the type when the lookup result is
   * assigned.
   */
  @NonNull
  public final TouchImageView drawingImageView;

  @NonNull
  public final TextView eraseBtn;

  @NonNull
  public final RelativeLayout imageViewContainer;

  @NonNull
  public final SeekBar offsetSeekBar;

  @NonNull
  public final TextView redoBtn;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView restoreBtn;

  @NonNull
  public final TextView threshold;

  @NonNull
  public final SeekBar thresholdSeekBar;

  @NonNull
  public final LinearLayout thresholdcontainer;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView undoBtn;

  @NonNull
  public final RelativeLayout widthLayout;

  @NonNull
  public final SeekBar widthSeekBar;

  @NonNull
  public final LinearLayout widthcontainer;

  @NonNull
  public final TextView zoomBtn;

  /**
   * The long parameter list mirrors the lookup order in bind. Adding a view means adding a field,
   * a parameter, an assignment and a lookup in matching places.
   */
  private AutoActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgButton,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomBar1,
      @NonNull BrushView brushContainingView, @NonNull TextView done,
      @NonNull TouchImageView drawingImageView, @NonNull TextView eraseBtn,
      @NonNull RelativeLayout imageViewContainer, @NonNull SeekBar offsetSeekBar,
      @NonNull TextView redoBtn, @NonNull TextView resetBtn, @NonNull TextView restoreBtn,
      @NonNull TextView threshold, @NonNull SeekBar thresholdSeekBar,
      @NonNull LinearLayout thresholdcontainer, @NonNull RelativeLayout topBar,
      @NonNull TextView undoBtn, @NonNull RelativeLayout widthLayout,
      @NonNull SeekBar widthSeekBar, @NonNull LinearLayout widthcontainer,
      @NonNull TextView zoomBtn) {
    this.rootView = rootView;
    this.bgButton = bgButton;
    this.bottomBar = bottomBar;
    this.bottomBar1 = bottomBar1;
    this.brushContainingView = brushContainingView;
    this.done = done;
    this.drawingImageView = drawingImageView;
    this.eraseBtn = eraseBtn;
    this.imageViewContainer = imageViewContainer;
    this.offsetSeekBar = offsetSeekBar;
    this.redoBtn = redoBtn;
    this.resetBtn = resetBtn;
    this.restoreBtn = restoreBtn;
    this.threshold = threshold;
    this.thresholdSeekBar = thresholdSeekBar;
    this.thresholdcontainer = thresholdcontainer;
    this.topBar = topBar;
    this.undoBtn = undoBtn;
    this.widthLayout = widthLayout;
    this.widthSeekBar = widthSeekBar;
    this.widthcontainer = widthcontainer;
    this.zoomBtn = zoomBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attachment, when requested, is done with addView.
    // That call fails on a null parent, so callers passing true must pass a parent.
    View root = inflater.inflate(R.layout.auto_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id set to
    // that lookup's ID. Lookups after the failing one never run.
    missingId: {
      id = R.id.bg_button;
      ImageView bgButton = ViewBindings.findChildViewById(rootView, id);
      if (bgButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBar1;
      LinearLayout bottomBar1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar1 == null) {
        break missingId;
      }

      id = R.id.brushContainingView;
      // Because findChildViewById is generic, the result is cast to BrushView on assignment, and a
      // view of another class throws a ClassCastException instead of reaching the null check.
      BrushView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      // Same rule as above: a drawingImageView that is not a TouchImageView fails with a
      // ClassCastException, not with the missing-view message.
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.eraseBtn;
      TextView eraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraseBtn == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RelativeLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.offsetSeekBar;
      // First of three SeekBars; the others are thresholdSeekBar and widthSeekBar. Each is only
      // found here, and its range, progress and listeners are set elsewhere.
      SeekBar offsetSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (offsetSeekBar == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      TextView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.restoreBtn;
      TextView restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.threshold;
      TextView threshold = ViewBindings.findChildViewById(rootView, id);
      if (threshold == null) {
        break missingId;
      }

      id = R.id.thresholdSeekBar;
      SeekBar thresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.thresholdcontainer;
      // thresholdcontainer and threshold are separate IDs, so each is looked up and checked on its
      // own.
      LinearLayout thresholdcontainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdcontainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      TextView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.widthLayout;
      RelativeLayout widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.widthSeekBar;
      SeekBar widthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekBar == null) {
        break missingId;
      }

      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      id = R.id.zoomBtn;
      TextView zoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomBtn == null) {
        break missingId;
      }

      // All twenty-one references are non-null here. The root cast is the last point where bind
      // can fail, with a ClassCastException if the layout's top element is not a LinearLayout.
      return new AutoActivityMainBinding((LinearLayout) rootView, bgButton, bottomBar, bottomBar1,
          brushContainingView, done, drawingImageView, eraseBtn, imageViewContainer, offsetSeekBar,
          redoBtn, resetBtn, restoreBtn, threshold, thresholdSeekBar, thresholdcontainer, topBar,
          undoBtn, widthLayout, widthSeekBar, widthcontainer, zoomBtn);
    }
    // For example, if every lookup through threshold succeeds but thresholdSeekBar is absent, id
    // is R.id.thresholdSeekBar. The message then names that resource, even if later IDs such as
    // zoomBtn are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
