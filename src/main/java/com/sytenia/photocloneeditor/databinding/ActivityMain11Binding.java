/*
 * Wraps the view tree of R.layout.activity_main11, which has a ConstraintLayout root. It exposes
 * sixteen descendants as typed final fields: one LinearLayout, six ImageViews from iapp1 to iapp6,
 * and nine TextViews. The inflate overloads hand their result to bind. bind looks up every id in a
 * fixed order, returns an instance only when all are present, and otherwise throws naming the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

/**
 * Instances can only come from bind, since the constructor is private.
 */
public final class ActivityMain11Binding implements ViewBinding {
    /**
     * The ConstraintLayout root, returned by getRoot. It is cast only at construction, after all
     * lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adsBottomText;

    @NonNull
    public final LinearLayout adsLayout;

    @NonNull
    public final TextView adsTopText;

    @NonNull
    public final TextView app1n;

    @NonNull
    public final TextView app2n;

    @NonNull
    public final TextView app3n;

    @NonNull
    public final TextView app4n;

    @NonNull
    public final TextView app5n;

    @NonNull
    public final TextView app6n;

    @NonNull
    public final ImageView iapp1;

    @NonNull
    public final ImageView iapp2;

    @NonNull
    public final ImageView iapp3;

    @NonNull
    public final ImageView iapp4;

    @NonNull
    public final ImageView iapp5;

    @NonNull
    public final ImageView iapp6;

    @NonNull
    public final TextView startButton;

    /**
     * Copies the views unchanged. The argument order has to match the call at the end of bind: the
     * nine TextView parameters and six ImageView parameters sit next to one another, so a swap
     * between two of the same type would compile and bind the wrong view.
     */
    private ActivityMain11Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adsBottomText, @NonNull LinearLayout adsLayout,
            @NonNull TextView adsTopText, @NonNull TextView app1n, @NonNull TextView app2n,
            @NonNull TextView app3n, @NonNull TextView app4n, @NonNull TextView app5n,
            @NonNull TextView app6n, @NonNull ImageView iapp1, @NonNull ImageView iapp2,
            @NonNull ImageView iapp3, @NonNull ImageView iapp4, @NonNull ImageView iapp5,
            @NonNull ImageView iapp6, @NonNull TextView startButton) {
        this.rootView = rootView;
        this.adsBottomText = adsBottomText;
        this.adsLayout = adsLayout;
        this.adsTopText = adsTopText;
        this.app1n = app1n;
        this.app2n = app2n;
        this.app3n = app3n;
        this.app4n = app4n;
        this.app5n = app5n;
        this.app6n = app6n;
        this.iapp1 = iapp1;
        this.iapp2 = iapp2;
        this.iapp3 = iapp3;
        this.iapp4 = iapp4;
        this.iapp5 = iapp5;
        this.iapp6 = iapp6;
        this.startButton = startButton;
    }

    /**
     * Returns the root typed as ConstraintLayout, so constraint-specific calls need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMain11Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMain11Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent, if present, only supplies layout params;
        // attachment happens solely through the addView call that follows. A true attachToParent
        // with a null parent makes that call throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_main11, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMain11Binding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        // Before each search the id variable is overwritten, so once a lookup returns null and
        // breaks out, id identifies exactly that view. When several are absent, the earliest in
        // this order is reported, starting at ads_bottom_text and ending at start_button.
        missingId: {
            id = R.id.ads_bottom_text;
            TextView adsBottomText = ViewBindings.findChildViewById(rootView, id);
            if (adsBottomText == null) {
                break missingId;
            }

            id = R.id.adsLayout;
            LinearLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }

            id = R.id.ads_top_text;
            TextView adsTopText = ViewBindings.findChildViewById(rootView, id);
            if (adsTopText == null) {
                break missingId;
            }

            id = R.id.app1n;
            TextView app1n = ViewBindings.findChildViewById(rootView, id);
            if (app1n == null) {
                break missingId;
            }

            id = R.id.app2n;
            TextView app2n = ViewBindings.findChildViewById(rootView, id);
            if (app2n == null) {
                break missingId;
            }

            id = R.id.app3n;
            TextView app3n = ViewBindings.findChildViewById(rootView, id);
            if (app3n == null) {
                break missingId;
            }

            id = R.id.app4n;
            TextView app4n = ViewBindings.findChildViewById(rootView, id);
            if (app4n == null) {
                break missingId;
            }

            id = R.id.app5n;
            TextView app5n = ViewBindings.findChildViewById(rootView, id);
            if (app5n == null) {
                break missingId;
            }

            id = R.id.app6n;
            TextView app6n = ViewBindings.findChildViewById(rootView, id);
            if (app6n == null) {
                break missingId;
            }

            id = R.id.iapp1;
            ImageView iapp1 = ViewBindings.findChildViewById(rootView, id);
            if (iapp1 == null) {
                break missingId;
            }

            id = R.id.iapp2;
            ImageView iapp2 = ViewBindings.findChildViewById(rootView, id);
            if (iapp2 == null) {
                break missingId;
            }

            id = R.id.iapp3;
            ImageView iapp3 = ViewBindings.findChildViewById(rootView, id);
            if (iapp3 == null) {
                break missingId;
            }

            id = R.id.iapp4;
            ImageView iapp4 = ViewBindings.findChildViewById(rootView, id);
            if (iapp4 == null) {
                break missingId;
            }

            id = R.id.iapp5;
            ImageView iapp5 = ViewBindings.findChildViewById(rootView, id);
            if (iapp5 == null) {
                break missingId;
            }

            id = R.id.iapp6;
            ImageView iapp6 = ViewBindings.findChildViewById(rootView, id);
            if (iapp6 == null) {
                break missingId;
            }

            id = R.id.start_button;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned views. The ConstraintLayout cast
            // happens here, so a root of another type fails with ClassCastException only after
            // every id was found.
            return new ActivityMain11Binding((ConstraintLayout) rootView, adsBottomText, adsLayout,
                    adsTopText, app1n, app2n, app3n, app4n, app5n, app6n, iapp1, iapp2, iapp3,
                    iapp4, iapp5, iapp6, startButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which becomes
        // part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
