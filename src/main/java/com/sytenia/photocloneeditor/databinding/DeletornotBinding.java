/*
 * Binds the views of the deletornot layout to typed final fields: a RelativeLayout root holding
 * two buttons, an image, a text and a linear container. Both inflate methods end in bind, and
 * callers with an already inflated tree can call bind directly. bind finds each child by id in a
 * fixed order and stops at the first one that is absent. The private constructor only stores what
 * bind found, so an instance holds non-null views from one tree.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class DeletornotBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final LinearLayout cardviewlayout;

    @NonNull
    public final Button delete;

    /**
     * Same object as the root: bind casts the root view itself rather than searching for it, so
     * this equals what getRoot returns.
     */
    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final TextView textviewDialog;

    private DeletornotBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
            @NonNull LinearLayout cardviewlayout, @NonNull Button delete,
            @NonNull RelativeLayout dialogLayout, @NonNull ImageView imageview,
            @NonNull TextView textviewDialog) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cardviewlayout = cardviewlayout;
        this.delete = delete;
        this.dialogLayout = dialogLayout;
        this.imageview = imageview;
        this.textviewDialog = textviewDialog;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeletornotBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeletornotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false lets the parent supply the root's layout
        // params while the add happens separately. attachToParent true needs a non-null parent, or
        // addView fails.
        View root = inflater.inflate(R.layout.deletornot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeletornotBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cardviewlayout;
            LinearLayout cardviewlayout = ViewBindings.findChildViewById(rootView, id);
            if (cardviewlayout == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            // The root is cast rather than searched because findChildViewById looks only below the
            // root. A root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout dialogLayout = (RelativeLayout) rootView;

            id = R.id.imageview;
            ImageView imageview = ViewBindings.findChildViewById(rootView, id);
            if (imageview == null) {
                break missingId;
            }

            id = R.id.textview_dialog;
            TextView textviewDialog = ViewBindings.findChildViewById(rootView, id);
            if (textviewDialog == null) {
                break missingId;
            }

            return new DeletornotBinding((RelativeLayout) rootView, cancel, cardviewlayout, delete,
                    dialogLayout, imageview, textviewDialog);
        }
        // id still holds the id whose lookup failed. For example, with cancel and cardviewlayout
        // found but delete absent, the message names delete's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
