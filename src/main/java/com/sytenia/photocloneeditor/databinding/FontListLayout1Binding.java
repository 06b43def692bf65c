/*
 * Binds the font_list_layout1 row layout, a RelativeLayout root with one checkbox and one text, to
 * typed fields. The inflate overloads and any caller holding an inflated tree all go through bind.
 * bind requires both children and throws naming the first absent one.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class FontListLayout1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox1;

    @NonNull
    public final TextView textFont1;

    private FontListLayout1Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox1,
            @NonNull TextView textFont1) {
        this.rootView = rootView;
        this.checkbox1 = checkbox1;
        this.textFont1 = textFont1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FontListLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FontListLayout1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root's layout params come from the parent when one is passed. Attaching only happens
        // via addView, which requires a parent if attachToParent is true.
        View root = inflater.inflate(R.layout.font_list_layout1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FontListLayout1Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        // Lookups run checkbox first, so when both views are absent the error names checkbox1.
        missingId: {
            id = R.id.checkbox1;
            CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkbox1 == null) {
                break missingId;
            }

            id = R.id.text_font1;
            TextView textFont1 = ViewBindings.findChildViewById(rootView, id);
            if (textFont1 == null) {
                break missingId;
            }

            // The root is cast, not searched; a root of another view type throws
            // ClassCastException instead of the missing-view error.
            return new FontListLayout1Binding((RelativeLayout) rootView, checkbox1, textFont1);
        }
        // id keeps the last id attempted, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
