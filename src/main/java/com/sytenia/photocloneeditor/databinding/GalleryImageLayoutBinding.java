/*
 * Binds the gallery_image_layout item, a LinearLayout root with a rounded image preview and a text
 * label, to typed fields. Inflating and binding an existing tree both funnel into bind. bind finds
 * the two children below the root and throws on the first missing id, so the fields are never
 * null.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.roundimage.RoundedImageView;

public final class GalleryImageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own RoundedImageView. The layout must declare that class for this id, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RoundedImageView galleryImagePreviewItem;

    @NonNull
    public final TextView galleryText;

    private GalleryImageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView galleryImagePreviewItem, @NonNull TextView galleryText) {
        this.rootView = rootView;
        this.galleryImagePreviewItem = galleryImagePreviewItem;
        this.galleryText = galleryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, XML layout params on the root are not applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach stays false resolves the root's layout params.
        // attachToParent true then adds the view explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.gallery_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryImageLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.gallery_image_preview_item;
            // The generic lookup casts to RoundedImageView on assignment. A plain image view under
            // this id would throw here rather than report a missing view.
            RoundedImageView galleryImagePreviewItem = ViewBindings.findChildViewById(rootView, id);
            if (galleryImagePreviewItem == null) {
                break missingId;
            }

            id = R.id.gallery_text;
            TextView galleryText = ViewBindings.findChildViewById(rootView, id);
            if (galleryText == null) {
                break missingId;
            }

            // Only the root is cast; both children came from searches below it.
            return new GalleryImageLayoutBinding((LinearLayout) rootView, galleryImagePreviewItem, galleryText);
        }
        // Reached only by a break, with id set to the first absent child in preview-then-text
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
