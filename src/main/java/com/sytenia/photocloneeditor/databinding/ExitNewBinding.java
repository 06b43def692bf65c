/*
 * Binds the exit_new layout's views to twenty public final fields. The fields cover a
 * RelativeLayout root, two image controls, six images paired by number with six texts, two linear
 * layouts, two more texts and a relative layout. Inflating and binding an existing tree both
 * finish in bind. bind casts the root for one field, then searches below the root for nineteen
 * children in a fixed order. It throws on the first id it cannot find, so an instance never holds
 * a null view.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class ExitNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a separate child: bind assigns the cast root here, so this field and getRoot return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout activityExit2;

    @NonNull
    public final ImageView backExit;

    @NonNull
    public final ImageView closeExit;

    @NonNull
    public final ImageView img1o;

    @NonNull
    public final ImageView img2o;

    @NonNull
    public final ImageView img3o;

    @NonNull
    public final ImageView img4o;

    @NonNull
    public final ImageView img5o;

    @NonNull
    public final ImageView img6o;

    @NonNull
    public final LinearLayout ll1o;

    @NonNull
    public final LinearLayout mainExitO;

    @NonNull
    public final TextView name1o;

    @NonNull
    public final TextView name2o;

    @NonNull
    public final TextView name3o;

    @NonNull
    public final TextView name4o;

    @NonNull
    public final TextView name5o;

    @NonNull
    public final TextView name6o;

    @NonNull
    public final TextView textdes1;

    @NonNull
    public final TextView top;

    @NonNull
    public final RelativeLayout topl;

    /**
     * The arguments are positional and several share a type. Swapping two ImageViews or TextViews
     * in bind's call would compile but wire the fields to the wrong views.
     */
    private ExitNewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityExit2, @NonNull ImageView backExit,
            @NonNull ImageView closeExit, @NonNull ImageView img1o, @NonNull ImageView img2o,
            @NonNull ImageView img3o, @NonNull ImageView img4o, @NonNull ImageView img5o,
            @NonNull ImageView img6o, @NonNull LinearLayout ll1o,
            @NonNull LinearLayout mainExitO, @NonNull TextView name1o, @NonNull TextView name2o,
            @NonNull TextView name3o, @NonNull TextView name4o, @NonNull TextView name5o,
            @NonNull TextView name6o, @NonNull TextView textdes1, @NonNull TextView top,
            @NonNull RelativeLayout topl) {
        this.rootView = rootView;
        this.activityExit2 = activityExit2;
        this.backExit = backExit;
        this.closeExit = closeExit;
        this.img1o = img1o;
        this.img2o = img2o;
        this.img3o = img3o;
        this.img4o = img4o;
        this.img5o = img5o;
        this.img6o = img6o;
        this.ll1o = ll1o;
        this.mainExitO = mainExitO;
        this.name1o = name1o;
        this.name2o = name2o;
        this.name3o = name3o;
        this.name4o = name4o;
        this.name5o = name5o;
        this.name6o = name6o;
        this.textdes1 = textdes1;
        this.top = top;
        this.topl = topl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root is not sized by any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's XML layout params are resolved against it. Adding
        // the view is left to the explicit addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.exit_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExitNewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        RelativeLayout activityExit2 = (RelativeLayout) rootView;

        int id;
        // Each lookup stores its id before searching, so a break leaves id naming exactly the view
        // that was not found. Later lookups are skipped.
        missingId: {
            // findChildViewById searches the root's descendants, never the root, which is why
            // activityExit2 was cast directly above.
            id = R.id.back_exit;
            ImageView backExit = ViewBindings.findChildViewById(rootView, id);
            if (backExit == null) {
                break missingId;
            }

            id = R.id.close_exit;
            ImageView closeExit = ViewBindings.findChildViewById(rootView, id);
            if (closeExit == null) {
                break missingId;
            }

            // The six img lookups run in number order. If img1o and img2o exist but img3o does
            // not, the failure reports img3o and nothing after it is checked.
            id = R.id.img1o;
            ImageView img1o = ViewBindings.findChildViewById(rootView, id);
            if (img1o == null) {
                break missingId;
            }

            id = R.id.img2o;
            ImageView img2o = ViewBindings.findChildViewById(rootView, id);
            if (img2o == null) {
                break missingId;
            }

            id = R.id.img3o;
            ImageView img3o = ViewBindings.findChildViewById(rootView, id);
            if (img3o == null) {
                break missingId;
            }

            id = R.id.img4o;
            ImageView img4o = ViewBindings.findChildViewById(rootView, id);
            if (img4o == null) {
                break missingId;
            }

            id = R.id.img5o;
            ImageView img5o = ViewBindings.findChildViewById(rootView, id);
            if (img5o == null) {
                break missingId;
            }

            id = R.id.img6o;
            ImageView img6o = ViewBindings.findChildViewById(rootView, id);
            if (img6o == null) {
                break missingId;
            }

            id = R.id.ll1o;
            LinearLayout ll1o = ViewBindings.findChildViewById(rootView, id);
            if (ll1o == null) {
                break missingId;
            }

            id = R.id.main_exit_o;
            LinearLayout mainExitO = ViewBindings.findChildViewById(rootView, id);
            if (mainExitO == null) {
                break missingId;
            }

            id = R.id.name1o;
            TextView name1o = ViewBindings.findChildViewById(rootView, id);
            if (name1o == null) {
                break missingId;
            }

            id = R.id.name2o;
            TextView name2o = ViewBindings.findChildViewById(rootView, id);
            if (name2o == null) {
                break missingId;
            }

            id = R.id.name3o;
            TextView name3o = ViewBindings.findChildViewById(rootView, id);
            if (name3o == null) {
                break missingId;
            }

            id = R.id.name4o;
            TextView name4o = ViewBindings.findChildViewById(rootView, id);
            if (name4o == null) {
                break missingId;
            }

            id = R.id.name5o;
            TextView name5o = ViewBindings.findChildViewById(rootView, id);
            if (name5o == null) {
                break missingId;
            }

            id = R.id.name6o;
            TextView name6o = ViewBindings.findChildViewById(rootView, id);
            if (name6o == null) {
                break missingId;
            }

            id = R.id.textdes1;
            TextView textdes1 = ViewBindings.findChildViewById(rootView, id);
            if (textdes1 == null) {
                break missingId;
            }

            id = R.id.top;
            TextView top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.topl;
            // The generic lookup returns whatever type the assignment asks for. A view with this
            // id that is not a RelativeLayout throws ClassCastException here rather than breaking
            // out.
            RelativeLayout topl = ViewBindings.findChildViewById(rootView, id);
            if (topl == null) {
                break missingId;
            }

            // rootView and activityExit2 refer to the same object, so both the private root and
            // the public field hold one RelativeLayout.
            return new ExitNewBinding((RelativeLayout) rootView, activityExit2, backExit,
                    closeExit, img1o, img2o, img3o, img4o, img5o, img6o, ll1o, mainExitO, name1o,
                    name2o, name3o, name4o, name5o, name6o, textdes1, top, topl);
        }
        // getResourceName gives the package:type/entry form of the id, which makes the message
        // readable. It is reached only through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
