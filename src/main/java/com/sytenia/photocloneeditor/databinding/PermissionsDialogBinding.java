/*
 * Binds the permissions_dialog layout, a LinearLayout root holding three texts, to typed fields.
 * Callers inflate the layout through either inflate method or pass an existing tree to bind. bind
 * searches below the root for each text in order and throws naming the first one absent, so a
 * returned binding always has all three.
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

public final class PermissionsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id like the other two texts; the three are told apart only by id, since they share
     * the TextView type.
     */
    @NonNull
    public final TextView continue1;

    @NonNull
    public final TextView dialogtext;

    @NonNull
    public final TextView notnow;

    private PermissionsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView continue1,
            @NonNull TextView dialogtext, @NonNull TextView notnow) {
        this.rootView = rootView;
        this.continue1 = continue1;
        this.dialogtext = dialogtext;
        this.notnow = notnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while attach stays false resolves the root's layout params. Adding it
        // is left to addView, which requires a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.permissions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionsDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        // Lookup order is continue1, dialogtext, notnow. With dialogtext and notnow both missing,
        // only dialogtext is reported because the break skips notnow.
        missingId: {
            id = R.id.continue1;
            TextView continue1 = ViewBindings.findChildViewById(rootView, id);
            if (continue1 == null) {
                break missingId;
            }

            id = R.id.dialogtext;
            TextView dialogtext = ViewBindings.findChildViewById(rootView, id);
            if (dialogtext == null) {
                break missingId;
            }

            id = R.id.notnow;
            TextView notnow = ViewBindings.findChildViewById(rootView, id);
            if (notnow == null) {
                break missingId;
            }

            // The three TextViews are positional. Reordering them here would compile but swap
            // which field holds which view.
            return new PermissionsDialogBinding((LinearLayout) rootView, continue1, dialogtext,
                    notnow);
        }
        // id holds the failed lookup's id, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
