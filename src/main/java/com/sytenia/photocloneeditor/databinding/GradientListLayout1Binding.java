/*
 * Binds the gradient_list_layout1 row, a RelativeLayout root with a checkbox and a text, to typed
 * fields. Callers either inflate through one of the two inflate methods or pass an already
 * inflated root to bind. bind looks up both children below the root in order and throws on the
 * first one it cannot find.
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

public final class GradientListLayout1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox gradientCheckbox1;

    @NonNull
    public final TextView gradientFont1;

    private GradientListLayout1Binding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox gradientCheckbox1, @NonNull TextView gradientFont1) {
        this.rootView = rootView;
        this.gradientCheckbox1 = gradientCheckbox1;
        this.gradientFont1 = gradientFont1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GradientListLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the row is neither sized by nor added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GradientListLayout1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false yields layout params from the parent; the
        // later addView needs the parent to be non-null.
        View root = inflater.inflate(R.layout.gradient_list_layout1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GradientListLayout1Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        // The checkbox is looked up first, so with both ids absent the reported one is
        // gradient_checkbox1.
        missingId: {
            id = R.id.gradient_checkbox1;
            CheckBox gradientCheckbox1 = ViewBindings.findChildViewById(rootView, id);
            if (gradientCheckbox1 == null) {
                break missingId;
            }

            id = R.id.gradient_font1;
            TextView gradientFont1 = ViewBindings.findChildViewById(rootView, id);
            if (gradientFont1 == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // the missing-view message.
            return new GradientListLayout1Binding((RelativeLayout) rootView, gradientCheckbox1,
                    gradientFont1);
        }
        // Resolves the failing id to its full resource name so the exception names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
