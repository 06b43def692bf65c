/*
 * Binds the imf_mainpage layout, a LinearLayout root with one FrameLayout child, to typed fields.
 * Both inflate paths end in bind, which casts the root for one field and searches for the frame
 * below it. A missing frame throws with that id's name.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class ImfMainpageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself: bind casts rather than searches, so this and getRoot return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final FrameLayout mainFragment;

    private ImfMainpageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainContent,
            @NonNull FrameLayout mainFragment) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.mainFragment = mainFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImfMainpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImfMainpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by addView and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.imf_mainpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImfMainpageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        LinearLayout mainContent = (LinearLayout) rootView;

        int id;
        // main_fragment is the only lookup, so it is the only id this block can report.
        missingId: {
            id = R.id.main_fragment;
            FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
            if (mainFragment == null) {
                break missingId;
            }

            // The root is cast twice, once for mainContent above and once here, yielding the same
            // object both times.
            return new ImfMainpageBinding((LinearLayout) rootView, mainContent, mainFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
