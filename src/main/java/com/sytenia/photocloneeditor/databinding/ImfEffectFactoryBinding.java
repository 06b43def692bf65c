/*
 * Binds the imf_effect_factory screen to nine typed fields. The screen is a LinearLayout root
 * holding a GL surface, a Gallery widget, a Material app bar, two relative layouts, a linear
 * layout, two texts and an image. Inflating or binding an existing tree both end in bind. bind
 * searches the nine children below the root in a fixed order and throws at the first missing id.
 * No field is the root itself.
 */
package com.sytenia.photocloneeditor.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ImfEffectFactoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backHom;

    /**
     * Looked up like any other child; bind neither sets a renderer nor configures the surface.
     */
    @NonNull
    public final GLSurfaceView effectsview;

    /**
     * Despite the field name, the view at this id must be an android.widget.Gallery, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Gallery gridView;

    @NonNull
    public final LinearLayout hiddenRcview;

    @NonNull
    public final RelativeLayout mainLay;

    @NonNull
    public final TextView savePhoto;

    @NonNull
    public final RelativeLayout toolbarGrid;

    @NonNull
    public final TextView toolbarText1;

    /**
     * Comes from the Material Components app bar class, so the layout must use that type for
     * top_layout22.
     */
    @NonNull
    public final AppBarLayout topLayout22;

    /**
     * Ten positional arguments with repeated types (two RelativeLayouts, two TextViews, two
     * LinearLayouts counting the root). The order in bind's call alone decides which view lands in
     * which field.
     */
    private ImfEffectFactoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView backHom,
            @NonNull GLSurfaceView effectsview, @NonNull Gallery gridView,
            @NonNull LinearLayout hiddenRcview, @NonNull RelativeLayout mainLay,
            @NonNull TextView savePhoto, @NonNull RelativeLayout toolbarGrid,
            @NonNull TextView toolbarText1, @NonNull AppBarLayout topLayout22) {
        this.rootView = rootView;
        this.backHom = backHom;
        this.effectsview = effectsview;
        this.gridView = gridView;
        this.hiddenRcview = hiddenRcview;
        this.mainLay = mainLay;
        this.savePhoto = savePhoto;
        this.toolbarGrid = toolbarGrid;
        this.toolbarText1 = toolbarText1;
        this.topLayout22 = topLayout22;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImfEffectFactoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the root's XML layout params are then
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImfEffectFactoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent resolves the root's layout params while attach stays false. A true
        // attachToParent adds the view afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.imf_effect_factory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImfEffectFactoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        // Each id is stored before its search, so breaking out leaves id on the view that was not
        // found and skips every later lookup.
        missingId: {
            id = R.id.back_hom;
            ImageView backHom = ViewBindings.findChildViewById(rootView, id);
            if (backHom == null) {
                break missingId;
            }

            id = R.id.effectsview;
            GLSurfaceView effectsview = ViewBindings.findChildViewById(rootView, id);
            if (effectsview == null) {
                break missingId;
            }

            id = R.id.gridView;
            Gallery gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.hidden_rcview;
            LinearLayout hiddenRcview = ViewBindings.findChildViewById(rootView, id);
            if (hiddenRcview == null) {
                break missingId;
            }

            id = R.id.main_lay;
            RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.save_photo;
            TextView savePhoto = ViewBindings.findChildViewById(rootView, id);
            if (savePhoto == null) {
                break missingId;
            }

            id = R.id.toolbar_grid;
            RelativeLayout toolbarGrid = ViewBindings.findChildViewById(rootView, id);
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

            // The root is the LinearLayout cast here; mainLay and toolbarGrid are separate
            // RelativeLayouts found below it.
            return new ImfEffectFactoryBinding((LinearLayout) rootView, backHom, effectsview,
                    gridView, hiddenRcview, mainLay, savePhoto, toolbarGrid, toolbarText1,
                    topLayout22);
        }
        // For example, if back_hom and effectsview are found but gridView is absent, the message
        // carries gridView's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
