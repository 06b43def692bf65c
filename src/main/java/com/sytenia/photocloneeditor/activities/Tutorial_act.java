/*
 * Shows a four-page tutorial in a ViewPager linked to a page indicator. Each page pairs a drawable
 * with a step title and a hint, picked by the same position from three parallel arrays. A banner
 * ad is added above the pages only when the device is online and consent was given; otherwise its
 * frame is hidden. A back button and onDestroy close the screen and destroy the banner.
 */
package com.sytenia.photocloneeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.TutorialActBinding;
import com.sytenia.photocloneeditor.databinding.ViewpagerItemBinding;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Tutorial_act extends AppCompatActivity {
    TutorialActBinding tutorialActBinding;
    /**
     * Page count comes from this array, so texts and hints must hold at least as many entries;
     * page 0 shows tutorial_2 with "Step-1".
     */
    int[] pics = {R.drawable.tutorial_2, R.drawable.tutorial_1, R.drawable.tutorial_3, R.drawable.tutorial_4};

    String[] texts = {"Step-1", "Step-2", "Step-3", "Step-4",};
    String[] hints = {"Take a photo with camera.", "Don't Move Camera, Move the object and take a photo with camera. You can take multiple photos like that.", "Rub the object which part you want to clone in that photo", "finally multiple objects appear at same place Like this."};

    GalaxyAdsUtils galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    AdView adView;
    WeakReference<Activity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tutorialActBinding = TutorialActBinding.inflate(getLayoutInflater());
        setContentView(tutorialActBinding.getRoot());
        weakReference = new WeakReference<>(Tutorial_act.this);
        // Both conditions are needed: with no network or no consent, no AdView is created and
        // adView stays null for onDestroy.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext()) && galaxyAdsUtils.isConsentGiven()) {
            adView = new AdView(getApplicationContext());
            adView.setAdUnitId(getString(R.string.banner_id));
            tutorialActBinding.frameLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The weak reference was set just above, so get() returns this activity here.
            AdSize adSize = MyApplication.getInstance().getGalaxyAdsUtils().getAdSize(weakReference.get());
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } else {
            tutorialActBinding.frameLayout.setVisibility(View.GONE);
        }
        tutorialActBinding.backHom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<ImageView> imageViews = new ArrayList<>();
        System.out.println(imageViews);
        if (pics.length > 0) {
            for (int pic : pics) {
                ImageView imageView = new ImageView(getApplicationContext());
                // thumbnail(0.5f) asks Glide to show a half-resolution version first, until the
                // full image is ready.
                Glide.with(getApplicationContext()).load(pic).thumbnail(0.5f).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViews.add(imageView);
            }
        }
        // The adapter receives only the drawables; it reads titles and hints from the enclosing
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getApplicationContext(), pics);
        tutorialActBinding.tutorialPager.setAdapter(adapter);
        tutorialActBinding.tutorialPager.setCurrentItem(0);
        // Bound after setAdapter so the indicator can read the page count.
        tutorialActBinding.indicator.setViewPager(tutorialActBinding.tutorialPager);

    }

    /**
     * Non-static inner class, so each page reads texts and hints from the outer activity by
     * position.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        Context context;
        int[] images;
        LayoutInflater inflater;

        ViewPagerAdapter(Context context, int[] images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root view, so a plain identity check matches view to
            // page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched from the context on every call; attachToRoot is false
            // because the root is added to the container by hand on the next lines.
            ViewpagerItemBinding binding = ViewpagerItemBinding.inflate(inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), container, false);
            binding.tutImg.setImageResource(images[position]);
            binding.tutText.setText(texts[position]);
            binding.hintText.setText(hints[position]);
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast needs the viewpager_item root to be a LinearLayout; any other root type
            // throws ClassCastException when a page is destroyed.
            container.removeView(((LinearLayout) object));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is non-null only when the banner branch ran in onCreate.
        if (adView != null) {
            adView.destroy();
            adView = null;
            tutorialActBinding.frameLayout.removeAllViews();
        }
        if (weakReference != null)
            weakReference = null;
    }
}
