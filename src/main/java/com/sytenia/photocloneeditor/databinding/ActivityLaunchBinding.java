/*
 * Wraps the view tree of R.layout.activity_launch, whose root is a DrawerLayout, and exposes
 * eighteen of its descendants as typed final fields. These are RelativeLayout, TextView, CardView,
 * FrameLayout, LinearLayout, ImageView and AppBarLayout views. Creation always goes through bind,
 * either directly on an existing view or after one of the two inflate overloads. bind checks every
 * id in a fixed order and throws on the first one absent, so a returned instance has every field
 * set.
 */
package com.sytenia.photocloneeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class ActivityLaunchBinding implements ViewBinding {
    /**
     * The tree root, returned by getRoot. It is cast to DrawerLayout only when the instance is
     * constructed, after every lookup has succeeded.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final TextView adload;

    @NonNull
    public final RelativeLayout cameraButton;

    @NonNull
    public final RelativeLayout creationsButton;

    @NonNull
    public final RelativeLayout echoButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CardView halfAd;

    @NonNull
    public final RelativeLayout helpButton;

    @NonNull
    public final LinearLayout mainPage;

    @NonNull
    public final ImageView navigationnn;

    @NonNull
    public final RelativeLayout photoBlenderButton;

    @NonNull
    public final RelativeLayout shareButton;

    @NonNull
    public final AppBarLayout topLayout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    /**
     * Assigns the looked-up views unchanged. The argument order must follow the call at the end of
     * bind: seven parameters are TextViews and five are RelativeLayouts, so a swap within one type
     * still compiles and silently binds the wrong view.
     */
    private ActivityLaunchBinding(@NonNull DrawerLayout rootView, @NonNull TextView adload,
            @NonNull RelativeLayout cameraButton, @NonNull RelativeLayout creationsButton,
            @NonNull RelativeLayout echoButton, @NonNull FrameLayout frameLayout,
            @NonNull CardView halfAd, @NonNull RelativeLayout helpButton,
            @NonNull LinearLayout mainPage, @NonNull ImageView navigationnn,
            @NonNull RelativeLayout photoBlenderButton, @NonNull RelativeLayout shareButton,
            @NonNull AppBarLayout topLayout, @NonNull TextView tv1, @NonNull TextView tv11,
            @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6) {
        this.rootView = rootView;
        this.adload = adload;
        this.cameraButton = cameraButton;
        this.creationsButton = creationsButton;
        this.echoButton = echoButton;
        this.frameLayout = frameLayout;
        this.halfAd = halfAd;
        this.helpButton = helpButton;
        this.mainPage = mainPage;
        this.navigationnn = navigationnn;
        this.photoBlenderButton = photoBlenderButton;
        this.shareButton = shareButton;
        this.topLayout = topLayout;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
    }

    /**
     * Returns the root as a DrawerLayout, so drawer calls need no cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). The resulting root has no parent layout params
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; parent, when given, only shapes the layout
        // params. The later addView is the single place attachment happens, and with
        // attachToParent true a null parent makes that call throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        // Every lookup first assigns its id, so after a break the variable holds the id of the
        // view that was missing. With more than one view missing, the reported one is the earliest
        // in this sequence, which runs from adload to tv6.
        missingId: {
            id = R.id.adload;
            // findChildViewById returns null when no matching view is found, and that null drives
            // the break below.
            TextView adload = ViewBindings.findChildViewById(rootView, id);
            if (adload == null) {
                break missingId;
            }

            id = R.id.camera_button;
            RelativeLayout cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.creations_button;
            RelativeLayout creationsButton = ViewBindings.findChildViewById(rootView, id);
            if (creationsButton == null) {
                break missingId;
            }

            id = R.id.echo_button;
            RelativeLayout echoButton = ViewBindings.findChildViewById(rootView, id);
            if (echoButton == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.half_ad;
            CardView halfAd = ViewBindings.findChildViewById(rootView, id);
            if (halfAd == null) {
                break missingId;
            }

            id = R.id.help_button;
            RelativeLayout helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.main_page;
            LinearLayout mainPage = ViewBindings.findChildViewById(rootView, id);
            if (mainPage == null) {
                break missingId;
            }

            id = R.id.navigationnn;
            ImageView navigationnn = ViewBindings.findChildViewById(rootView, id);
            if (navigationnn == null) {
                break missingId;
            }

            id = R.id.photo_blender_button;
            RelativeLayout photoBlenderButton = ViewBindings.findChildViewById(rootView, id);
            if (photoBlenderButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.topLayout;
            AppBarLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. Unlike the crop binding, no field
            // here aliases the root. The DrawerLayout cast comes last, so a root of another type
            // surfaces as ClassCastException only after all ids were found.
            return new ActivityLaunchBinding((DrawerLayout) rootView, adload, cameraButton,
                    creationsButton, echoButton, frameLayout, halfAd, helpButton, mainPage,
                    navigationnn, photoBlenderButton, shareButton, topLayout, tv1, tv11, tv2, tv4,
                    tv5, tv6);
        }
        // The exception message carries the full resource name, not the numeric id.
        // getResourceName gives the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
