/*
 * Binds the views of the share screen's layout to typed, non-null fields so callers can reach them
 * without looking each one up. Callers obtain an instance through either inflate overload, which
 * builds the layout and hands its root to bind, or by calling bind directly on a view tree that
 * already exists. bind looks up every required child by its resource id, and only when all of them
 * are found does it call the private constructor. If any lookup fails, no binding is returned and
 * a NullPointerException naming the missing id is thrown instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenia.photocloneeditor.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances are immutable once built: every field is final and is assigned exactly once in the
 * constructor.
 */
public final class ActivityShareBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received, which is handed back unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adload;

    @NonNull
    public final LinearLayout booooooootom;

    @NonNull
    public final CardView cardView;

    /**
     * Looked up by R.id.cardview and kept apart from cardView, which comes from R.id.card_view;
     * the two names differ only in case, so take care not to mix them up when editing.
     */
    @NonNull
    public final CardView cardview;

    @NonNull
    public final ImageView facebook;

    @NonNull
    public final LinearLayout facebookLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CardView halfAd;

    @NonNull
    public final ImageView home;

    @NonNull
    public final ImageView icDelete;

    @NonNull
    public final ImageView instagram;

    @NonNull
    public final LinearLayout instagramLayout;

    @NonNull
    public final ImageView mail;

    @NonNull
    public final LinearLayout mailLayout;

    @NonNull
    public final ImageView more;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final ImageView pager;

    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final RelativeLayout toolbarGrid;

    @NonNull
    public final TextView toolbarText1;

    @NonNull
    public final ImageView twitter;

    @NonNull
    public final LinearLayout twitterLayout;

    @NonNull
    public final ImageView whatsapp;

    @NonNull
    public final LinearLayout whatsappLayout;

    private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull TextView adload,
            @NonNull LinearLayout booooooootom, @NonNull CardView cardView,
            @NonNull CardView cardview, @NonNull ImageView facebook,
            @NonNull LinearLayout facebookLayout, @NonNull FrameLayout frameLayout,
            @NonNull CardView halfAd, @NonNull ImageView home, @NonNull ImageView icDelete,
            @NonNull ImageView instagram, @NonNull LinearLayout instagramLayout,
            @NonNull ImageView mail, @NonNull LinearLayout mailLayout, @NonNull ImageView more,
            @NonNull LinearLayout moreLayout, @NonNull ImageView pager,
            @NonNull AppBarLayout toolbar, @NonNull RelativeLayout toolbarGrid,
            @NonNull TextView toolbarText1, @NonNull ImageView twitter,
            @NonNull LinearLayout twitterLayout, @NonNull ImageView whatsapp,
            @NonNull LinearLayout whatsappLayout) {
        this.rootView = rootView;
        this.adload = adload;
        this.booooooootom = booooooootom;
        this.cardView = cardView;
        this.cardview = cardview;
        this.facebook = facebook;
        this.facebookLayout = facebookLayout;
        this.frameLayout = frameLayout;
        this.halfAd = halfAd;
        this.home = home;
        this.icDelete = icDelete;
        this.instagram = instagram;
        this.instagramLayout = instagramLayout;
        this.mail = mail;
        this.mailLayout = mailLayout;
        this.more = more;
        this.moreLayout = moreLayout;
        this.pager = pager;
        this.toolbar = toolbar;
        this.toolbarGrid = toolbarGrid;
        this.toolbarText1 = toolbarText1;
        this.twitter = twitter;
        this.twitterLayout = twitterLayout;
        this.whatsapp = whatsapp;
        this.whatsappLayout = whatsappLayout;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root, while false keeps
        // inflate returning the layout's own root rather than the parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        if (attachToParent) {
            // When attachToParent is true, the caller must supply a non-null parent, because the
            // root is added to it here before binding.
            parent.addView(root);
        }
        // Binding happens after the root is attached, so a missing view throws even though the
        // root has already been added to the parent.
        return bind(root);
    }

    /**
     * Expects the root of activity_share. The cast at the end requires that root to be a
     * LinearLayout, otherwise a ClassCastException is thrown.
     */
    public static @NonNull ActivityShareBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order, and each one sets id before searching, so a break leaves id
        // holding the first id that was not found; later ids are never checked.
        missingId: {
            id = R.id.adload;
            TextView adload = ViewBindings.findChildViewById(rootView, id);
            if (adload == null) {
                break missingId;
            }

            id = R.id.booooooootom;
            LinearLayout booooooootom = ViewBindings.findChildViewById(rootView, id);
            if (booooooootom == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.facebook;
            ImageView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.facebook_layout;
            LinearLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
            if (facebookLayout == null) {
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

            id = R.id.home;
            ImageView home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
                break missingId;
            }

            id = R.id.ic_delete;
            ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
            if (icDelete == null) {
                break missingId;
            }

            id = R.id.instagram;
            ImageView instagram = ViewBindings.findChildViewById(rootView, id);
            if (instagram == null) {
                break missingId;
            }

            id = R.id.instagram_layout;
            LinearLayout instagramLayout = ViewBindings.findChildViewById(rootView, id);
            if (instagramLayout == null) {
                break missingId;
            }

            id = R.id.mail;
            ImageView mail = ViewBindings.findChildViewById(rootView, id);
            if (mail == null) {
                break missingId;
            }

            id = R.id.mail_layout;
            LinearLayout mailLayout = ViewBindings.findChildViewById(rootView, id);
            if (mailLayout == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.more_layout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.pager;
            ImageView pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.twitter;
            ImageView twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }

            id = R.id.twitter_layout;
            LinearLayout twitterLayout = ViewBindings.findChildViewById(rootView, id);
            if (twitterLayout == null) {
                break missingId;
            }

            id = R.id.whatsapp;
            ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
            if (whatsapp == null) {
                break missingId;
            }

            id = R.id.whatsapp_layout;
            LinearLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
            if (whatsappLayout == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded, so every argument passed here is
            // non-null.
            return new ActivityShareBinding((LinearLayout) rootView, adload, booooooootom,
                    cardView, cardview, facebook, facebookLayout, frameLayout, halfAd, home,
                    icDelete, instagram, instagramLayout, mail, mailLayout, more, moreLayout,
                    pager, toolbar, toolbarGrid, toolbarText1, twitter, twitterLayout, whatsapp,
                    whatsappLayout);
        }
        // getResourceName turns the numeric id into a readable name such as
        // com.sytenia.photocloneeditor:id/adload if adload is absent, so the message names the
        // view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
