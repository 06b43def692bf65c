/*
 * Binds the squarecamera__activity_camera layout, whose only bound view is its root FrameLayout,
 * also exposed as fragmentContainer.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.sytenia.photocloneeditor.R;

public final class SquarecameraActivityCameraBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  private SquarecameraActivityCameraBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SquarecameraActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SquarecameraActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.squarecamera__activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquarecameraActivityCameraBinding bind(View rootView) {
    // This bind looks up no child ids, so a null root is the only missing-view case. It is
    // reported with the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, and the cast throws ClassCastException if the root is
    // not a FrameLayout.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new SquarecameraActivityCameraBinding((FrameLayout) rootView, fragmentContainer);
  }
}
