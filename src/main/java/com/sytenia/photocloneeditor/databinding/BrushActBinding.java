/*
 * Holds typed references to the views of the brush_act layout, whose root is a RelativeLayout. A
 * caller either inflates the layout with one of the inflate overloads or passes an already
 * inflated view to bind. Both paths end in bind, which looks up 28 child views by id and then
 * builds the holder through the private constructor. If any child is absent, bind stops at the
 * first missing one and throws a NullPointerException naming that resource id. Every field is
 * final and set once, so a holder never changes after it is built.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.roundimage.RoundedImageView;

public final class BrushActBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it has the RelativeLayout type because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alertFirstImg;

  @NonNull
  public final TextView brush;

  @NonNull
  public final LinearLayout brushButtonLay;

  @NonNull
  public final TextView buttonDone1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView dilogClose;

  /**
   * RoundedImageView is a project class, so a layout change that swaps this view's type must keep
   * it assignable here, or the assignment in bind no longer compiles.
   */
  @NonNull
  public final RoundedImageView editingImg;

  @NonNull
  public final TextView eraser;

  @NonNull
  public final LinearLayout eraserButtonLay;

  @NonNull
  public final LinearLayout finalDone;

  @NonNull
  public final LinearLayout guideDilog;

  @NonNull
  public final LinearLayout icLay;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imgInfoBase;

  @NonNull
  public final RelativeLayout mainLay;

  @NonNull
  public final ImageView maskViewGuideMan;

  @NonNull
  public final RelativeLayout paintSizeLayout;

  /**
   * The bar is handed out as is; any range or listener must be set by the code that uses this
   * holder.
   */
  @NonNull
  public final SeekBar paintSizeSeekbar;

  @NonNull
  public final LinearLayout previewButton;

  @NonNull
  public final RoundedImageView previewImg;

  @NonNull
  public final LinearLayout previewLay;

  @NonNull
  public final TextView redo;

  @NonNull
  public final LinearLayout redoButtonLay;

  @NonNull
  public final LinearLayout resetButtonLay;

  @NonNull
  public final TextView size;

  @NonNull
  public final LinearLayout sizeButtonLay;

  @NonNull
  public final TextView undo;

  @NonNull
  public final LinearLayout undoButtonLay;

  /**
   * Private, so a holder can only come from bind, after every lookup has succeeded; that is why
   * every field can be non-null. The parameter order must match the constructor call at the end of
   * bind, since many parameters share a type and a swap would still compile.
   */
  private BrushActBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout alertFirstImg,
      @NonNull TextView brush, @NonNull LinearLayout brushButtonLay, @NonNull TextView buttonDone1,
      @NonNull CardView cardView, @NonNull ImageView dilogClose,
      @NonNull RoundedImageView editingImg, @NonNull TextView eraser,
      @NonNull LinearLayout eraserButtonLay, @NonNull LinearLayout finalDone,
      @NonNull LinearLayout guideDilog, @NonNull LinearLayout icLay, @NonNull ImageView imagePreview,
      @NonNull ImageView imgInfoBase, @NonNull RelativeLayout mainLay,
      @NonNull ImageView maskViewGuideMan,
      @NonNull RelativeLayout paintSizeLayout, @NonNull SeekBar paintSizeSeekbar,
      @NonNull LinearLayout previewButton, @NonNull RoundedImageView previewImg,
      @NonNull LinearLayout previewLay, @NonNull TextView redo,
      @NonNull LinearLayout redoButtonLay, @NonNull LinearLayout resetButtonLay,
      @NonNull TextView size, @NonNull LinearLayout sizeButtonLay, @NonNull TextView undo,
      @NonNull LinearLayout undoButtonLay) {
    this.rootView = rootView;
    this.alertFirstImg = alertFirstImg;
    this.brush = brush;
    this.brushButtonLay = brushButtonLay;
    this.buttonDone1 = buttonDone1;
    this.cardView = cardView;
    this.dilogClose = dilogClose;
    this.editingImg = editingImg;
    this.eraser = eraser;
    this.eraserButtonLay = eraserButtonLay;
    this.finalDone = finalDone;
    this.guideDilog = guideDilog;
    this.icLay = icLay;
    this.imagePreview = imagePreview;
    this.imgInfoBase = imgInfoBase;
    this.mainLay = mainLay;
    this.maskViewGuideMan = maskViewGuideMan;
    this.paintSizeLayout = paintSizeLayout;
    this.paintSizeSeekbar = paintSizeSeekbar;
    this.previewButton = previewButton;
    this.previewImg = previewImg;
    this.previewLay = previewLay;
    this.redo = redo;
    this.redoButtonLay = redoButtonLay;
    this.resetButtonLay = resetButtonLay;
    this.size = size;
    this.sizeButtonLay = sizeButtonLay;
    this.undo = undo;
    this.undoButtonLay = undoButtonLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is inflated without a parent's layout params and
   * is not attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static BrushActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. With true the inflater would return
    // the parent instead of the layout's own root, and bind would then search and cast the wrong
    // view. Attaching by hand afterwards avoids this.
    View root = inflater.inflate(R.layout.brush_act, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must supply a
      // non-null parent or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view with the same structure.
   * ViewBindings.findChildViewById searches rootView's descendants, and the final cast throws
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static BrushActBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the failing id.
    // The success path returns from inside the block, so control reaches the code after it only
    // when a view is missing.
    missingId: {
      // The lookups run in this order and stop at the first failure. For example, if both brush
      // and undo are absent, only brush is reported and the later lookups are never tried.
      id = R.id.alert_first_img;
      FrameLayout alertFirstImg = ViewBindings.findChildViewById(rootView, id);
      if (alertFirstImg == null) {
        break missingId;
      }

      id = R.id.brush;
      TextView brush = ViewBindings.findChildViewById(rootView, id);
      if (brush == null) {
        break missingId;
      }

      id = R.id.brush_button_lay;
      LinearLayout brushButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (brushButtonLay == null) {
        break missingId;
      }

      id = R.id.buttonDone1;
      TextView buttonDone1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone1 == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dilog_close;
      ImageView dilogClose = ViewBindings.findChildViewById(rootView, id);
      if (dilogClose == null) {
        break missingId;
      }

      id = R.id.editing_img;
      RoundedImageView editingImg = ViewBindings.findChildViewById(rootView, id);
      if (editingImg == null) {
        break missingId;
      }

      id = R.id.eraser;
      TextView eraser = ViewBindings.findChildViewById(rootView, id);
      if (eraser == null) {
        break missingId;
      }

      id = R.id.eraser_button_lay;
      LinearLayout eraserButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (eraserButtonLay == null) {
        break missingId;
      }

      id = R.id.final_done;
      LinearLayout finalDone = ViewBindings.findChildViewById(rootView, id);
      if (finalDone == null) {
        break missingId;
      }

      id = R.id.guide_dilog;
      LinearLayout guideDilog = ViewBindings.findChildViewById(rootView, id);
      if (guideDilog == null) {
        break missingId;
      }

      id = R.id.ic_lay;
      LinearLayout icLay = ViewBindings.findChildViewById(rootView, id);
      if (icLay == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imgInfoBase;
      ImageView imgInfoBase = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoBase == null) {
        break missingId;
      }

      id = R.id.main_lay;
      RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.mask_view_guide_man;
      ImageView maskViewGuideMan = ViewBindings.findChildViewById(rootView, id);
      if (maskViewGuideMan == null) {
        break missingId;
      }

      id = R.id.paint_size_layout;
      RelativeLayout paintSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeLayout == null) {
        break missingId;
      }

      id = R.id.paint_size_seekbar;
      SeekBar paintSizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeSeekbar == null) {
        break missingId;
      }

      id = R.id.preview_button;
      LinearLayout previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.preview_img;
      RoundedImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.preview_lay;
      LinearLayout previewLay = ViewBindings.findChildViewById(rootView, id);
      if (previewLay == null) {
        break missingId;
      }

      id = R.id.redo;
      TextView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.redo_button_lay;
      LinearLayout redoButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (redoButtonLay == null) {
        break missingId;
      }

      id = R.id.reset_button_lay;
      LinearLayout resetButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonLay == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_button_lay;
      LinearLayout sizeButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (sizeButtonLay == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.undo_button_lay;
      LinearLayout undoButtonLay = ViewBindings.findChildViewById(rootView, id);
      if (undoButtonLay == null) {
        break missingId;
      }

      // All 28 lookups are non-null here, which holds up the @NonNull annotations on the fields.
      return new BrushActBinding((RelativeLayout) rootView, alertFirstImg, brush, brushButtonLay,
          buttonDone1, cardView, dilogClose, editingImg, eraser, eraserButtonLay, finalDone,
          guideDilog, icLay, imagePreview, imgInfoBase, mainLay, maskViewGuideMan, paintSizeLayout,
          paintSizeSeekbar, previewButton, previewImg, previewLay, redo, redoButtonLay,
          resetButtonLay, size, sizeButtonLay, undo, undoButtonLay);
    }
    // getResourceName gives the full package:type/entry name, so a missing brush view produces a
    // message ending in id/brush. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception, so callers of bind and inflate are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
