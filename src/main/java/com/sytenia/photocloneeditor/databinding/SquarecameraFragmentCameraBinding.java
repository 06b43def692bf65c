/*
 * Exposes the twenty-three required child views of the squarecamera__fragment_camera layout as
 * typed final fields on one object rooted at a RelativeLayout. Both inflate overloads create the
 * tree and pass its root to bind. Bind resolves the ids one by one in a fixed order and calls the
 * private constructor only once every lookup has succeeded. The preview is typed as the project's
 * SquareCameraPreview, so a layout that puts a different view class under that id fails when bind
 * runs, not later.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.squarecamera.SquareCameraPreview;

/**
 * No field is ever null in a constructed instance. The constructor is private, and its only
 * caller, bind, throws instead of constructing when any view is missing.
 */
public final class SquarecameraFragmentCameraBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView autoFlashIcon;

  public final SquareCameraPreview cameraPreviewView;

  public final RelativeLayout cameraToolsView;

  public final RelativeLayout cameraViewGuideTake;

  public final ImageView captureImageButton;

  public final ImageView changeCamera;

  public final TextView countText;

  public final ImageView disableIcon;

  public final RelativeLayout displayText;

  public final TextView displayTextShow;

  public final TextView doneButton;

  public final ImageView downButton;

  public final RelativeLayout downLay;

  public final LinearLayout flash;

  public final ImageView flashIcon;

  public final LinearLayout hhhhh;

  public final RelativeLayout numberLay;

  public final LinearLayout secLayout;

  public final LinearLayout secOptions;

  public final TextView showCount;

  public final ImageView timerButton;

  public final RelativeLayout timerDilog;

  public final ImageView tranView;

  /**
   * The argument order must match the field order exactly, because many parameters share a type.
   * For example, swapping the TextViews countText and showCount would still compile but would
   * store each view in the other's field.
   */
  private SquarecameraFragmentCameraBinding(RelativeLayout rootView, TextView autoFlashIcon,
      SquareCameraPreview cameraPreviewView, RelativeLayout cameraToolsView,
      RelativeLayout cameraViewGuideTake, ImageView captureImageButton, ImageView changeCamera,
      TextView countText, ImageView disableIcon, RelativeLayout displayText,
      TextView displayTextShow, TextView doneButton, ImageView downButton, RelativeLayout downLay,
      LinearLayout flash, ImageView flashIcon, LinearLayout hhhhh, RelativeLayout numberLay,
      LinearLayout secLayout, LinearLayout secOptions, TextView showCount, ImageView timerButton,
      RelativeLayout timerDilog, ImageView tranView) {
    this.rootView = rootView;
    this.autoFlashIcon = autoFlashIcon;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraToolsView = cameraToolsView;
    this.cameraViewGuideTake = cameraViewGuideTake;
    this.captureImageButton = captureImageButton;
    this.changeCamera = changeCamera;
    this.countText = countText;
    this.disableIcon = disableIcon;
    this.displayText = displayText;
    this.displayTextShow = displayTextShow;
    this.doneButton = doneButton;
    this.downButton = downButton;
    this.downLay = downLay;
    this.flash = flash;
    this.flashIcon = flashIcon;
    this.hhhhh = hhhhh;
    this.numberLay = numberLay;
    this.secLayout = secLayout;
    this.secOptions = secOptions;
    this.showCount = showCount;
    this.timerButton = timerButton;
    this.timerDilog = timerDilog;
    this.tranView = tranView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SquarecameraFragmentCameraBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters, and attaching is done by the
   * separate addView call. Parent must therefore be non-null whenever attachToParent is true, or
   * addView throws NullPointerException.
   */
  public static SquarecameraFragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.squarecamera__fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquarecameraFragmentCameraBinding bind(View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The lookups run in this order, and id keeps the value of the one that failed. If both
      // count_text and tran_view are absent, id still holds count_text when the block is left, so
      // only that name appears in the message.
      id = R.id.auto_flash_icon;
      TextView autoFlashIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoFlashIcon == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      // The inferred type of findChildViewById casts the found view. A view with this id that is
      // not a SquareCameraPreview throws ClassCastException here instead of reaching the
      // missing-id path.
      SquareCameraPreview cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.camera_tools_view;
      // findChildViewById searches the views below the root, so this id must belong to a
      // descendant and not to the RelativeLayout root itself.
      RelativeLayout cameraToolsView = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolsView == null) {
        break missingId;
      }

      id = R.id.camera_view_guide_take;
      RelativeLayout cameraViewGuideTake = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewGuideTake == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      ImageView captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.change_camera;
      ImageView changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.disable_icon;
      ImageView disableIcon = ViewBindings.findChildViewById(rootView, id);
      if (disableIcon == null) {
        break missingId;
      }

      // display_text and display_text_show are separate ids with separate types. A TextView placed
      // under display_text would fail this RelativeLayout cast rather than be reported as missing.
      id = R.id.display_text;
      RelativeLayout displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.display_text_show;
      TextView displayTextShow = ViewBindings.findChildViewById(rootView, id);
      if (displayTextShow == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.down_button;
      ImageView downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.down_lay;
      RelativeLayout downLay = ViewBindings.findChildViewById(rootView, id);
      if (downLay == null) {
        break missingId;
      }

      // As with display_text, flash and flash_icon are distinct ids. This one must resolve to a
      // LinearLayout, and the next one to an ImageView.
      id = R.id.flash;
      LinearLayout flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.hhhhh;
      LinearLayout hhhhh = ViewBindings.findChildViewById(rootView, id);
      if (hhhhh == null) {
        break missingId;
      }

      id = R.id.number_lay;
      RelativeLayout numberLay = ViewBindings.findChildViewById(rootView, id);
      if (numberLay == null) {
        break missingId;
      }

      id = R.id.sec_layout;
      LinearLayout secLayout = ViewBindings.findChildViewById(rootView, id);
      if (secLayout == null) {
        break missingId;
      }

      id = R.id.sec_options;
      LinearLayout secOptions = ViewBindings.findChildViewById(rootView, id);
      if (secOptions == null) {
        break missingId;
      }

      id = R.id.show_count;
      TextView showCount = ViewBindings.findChildViewById(rootView, id);
      if (showCount == null) {
        break missingId;
      }

      id = R.id.timer_button;
      ImageView timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_dilog;
      RelativeLayout timerDilog = ViewBindings.findChildViewById(rootView, id);
      if (timerDilog == null) {
        break missingId;
      }

      id = R.id.tran_view;
      ImageView tranView = ViewBindings.findChildViewById(rootView, id);
      if (tranView == null) {
        break missingId;
      }

      // This line is reached only after all twenty-three lookups succeed. The root cast throws
      // ClassCastException when the layout root is not a RelativeLayout, even though every child
      // check has already passed.
      return new SquarecameraFragmentCameraBinding((RelativeLayout) rootView, autoFlashIcon,
          cameraPreviewView, cameraToolsView, cameraViewGuideTake, captureImageButton, changeCamera,
          countText, disableIcon, displayText, displayTextShow, doneButton, downButton, downLay,
          flash, flashIcon, hhhhh, numberLay, secLayout, secOptions, showCount, timerButton,
          timerDilog, tranView);
    }
    // getResourceName yields the qualified package:type/name form, so the message identifies the
    // resource entry instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
