/*
 * Binds the splash screen layout's progress bar, sss image and text view to typed, non-null
 * fields. Either inflate overload builds the layout and passes its root to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView sss;

    @NonNull
    public final TextView text;

    /**
     * Only bind calls this constructor, and only after all three lookups have succeeded.
     */
    private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progress, @NonNull ImageView sss, @NonNull TextView text) {
        this.rootView = rootView;
        this.progress = progress;
        this.sss = sss;
        this.text = text;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back; when attachToParent is
        // true it is added to parent afterwards, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivitySplashScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // A failed lookup jumps past the return with id still set to the view that was missing.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.sss;
            ImageView sss = ViewBindings.findChildViewById(rootView, id);
            if (sss == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ActivitySplashScreenBinding((ConstraintLayout) rootView, progress, sss,
                    text);
        }
        // Resolves the leftover id to its resource name, for example
        // com.sytenia.photocloneeditor:id/progress, so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
