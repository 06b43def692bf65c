/*
 * Wraps the view tree of R.layout.activity_crop so callers reach its views through typed final
 * fields instead of repeated id lookups. The tree has a LinearLayout root holding a CropImageView,
 * an AppBarLayout and several LinearLayout and TextView children. Both inflate overloads end in
 * bind. bind resolves each child id once, in a fixed order, and either returns a fully populated
 * instance or throws. The instance keeps no other state: every field points at a view inside the
 * tree that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * The constructor is private, so instances come only from bind, and a caller never holds one with
 * a field left unset.
 */
public final class ActivityCropBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot. bind casts it to LinearLayout, so a layout
     * whose root is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backHom;

    @NonNull
    public final LinearLayout buttonCancel;

    @NonNull
    public final TextView buttonCancel1;

    @NonNull
    public final LinearLayout buttonDone;

    @NonNull
    public final TextView buttonDone1;

    @NonNull
    public final LinearLayout buttonRotateLeft;

    @NonNull
    public final TextView buttonRotateLeft1;

    @NonNull
    public final LinearLayout buttonRotateRight;

    @NonNull
    public final TextView buttonRotateRight1;

    @NonNull
    public final CropImageView cropImageView;

    /**
     * bind does not look this view up by id. It stores the root itself here, so this is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout toolbarGrid;

    @NonNull
    public final TextView toolbarText1;

    @NonNull
    public final AppBarLayout topLayout22;

    /**
     * Stores the views exactly as bind found them. The argument order must match the call at the
     * end of bind: many parameters share the types LinearLayout and TextView, so swapping two of
     * them would still compile but bind the wrong views.
     */
    private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
            @NonNull LinearLayout buttonCancel, @NonNull TextView buttonCancel1,
            @NonNull LinearLayout buttonDone, @NonNull TextView buttonDone1,
            @NonNull LinearLayout buttonRotateLeft, @NonNull TextView buttonRotateLeft1,
            @NonNull LinearLayout buttonRotateRight, @NonNull TextView buttonRotateRight1,
            @NonNull CropImageView cropImageView, @NonNull LinearLayout layoutRoot,
            @NonNull LinearLayout toolbarGrid, @NonNull TextView toolbarText1,
            @NonNull AppBarLayout topLayout22) {
        this.rootView = rootView;
        this.backHom = backHom;
        this.buttonCancel = buttonCancel;
        this.buttonCancel1 = buttonCancel1;
        this.buttonDone = buttonDone;
        this.buttonDone1 = buttonDone1;
        this.buttonRotateLeft = buttonRotateLeft;
        this.buttonRotateLeft1 = buttonRotateLeft1;
        this.buttonRotateRight = buttonRotateRight;
        this.buttonRotateRight1 = buttonRotateRight1;
        this.cropImageView = cropImageView;
        this.layoutRoot = layoutRoot;
        this.toolbarGrid = toolbarGrid;
        this.toolbarText1 = toolbarText1;
        this.topLayout22 = topLayout22;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers can use the root as a LinearLayout
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets a non-null parent still supply
        // layout params during inflation, while attachment depends only on attachToParent. If
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        // Each lookup writes its resource id into id before searching. On a break, id therefore
        // still names the view that was not found. If several views are absent, only the first in
        // this order is reported, from back_hom through top_layout22.
        missingId: {
            id = R.id.back_hom;
            ImageView backHom = ViewBindings.findChildViewById(rootView, id);
            if (backHom == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            LinearLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonCancel1;
            TextView buttonCancel1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel1 == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            LinearLayout buttonDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.buttonDone1;
            TextView buttonDone1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonDone1 == null) {
                break missingId;
            }

            id = R.id.buttonRotateLeft;
            LinearLayout buttonRotateLeft = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotateLeft == null) {
                break missingId;
            }

            id = R.id.buttonRotateLeft1;
            TextView buttonRotateLeft1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotateLeft1 == null) {
                break missingId;
            }

            id = R.id.buttonRotateRight;
            LinearLayout buttonRotateRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotateRight == null) {
                break missingId;
            }

            id = R.id.buttonRotateRight1;
            TextView buttonRotateRight1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotateRight1 == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            // The root itself serves as layoutRoot. Because this cast sits between the lookups, a
            // root of the wrong type throws ClassCastException only after back_hom through
            // cropImageView have all been found.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.toolbar_grid;
            LinearLayout toolbarGrid = ViewBindings.findChildViewById(rootView, id);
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

            // Reached only when all thirteen id lookups returned non-null views.
            return new ActivityCropBinding((LinearLayout) rootView, backHom, buttonCancel,
                    buttonCancel1, buttonDone, buttonDone1, buttonRotateLeft, buttonRotateLeft1,
                    buttonRotateRight, buttonRotateRight1, cropImageView, layoutRoot, toolbarGrid,
                    toolbarText1, topLayout22);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message
        // identifies the missing view by its resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
