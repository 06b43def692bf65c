/*
 * Lists the images saved in the public Pictures/CloneCamera folder in a two-column grid,
 * optionally with ad entries mixed in, and opens a share screen for the tapped image after an
 * interstitial. LoadImagesTask drives each load on the main thread: it clears items and
 * imagePaths, lists the files, then installs a plain or a mixed grid depending on which ad source
 * has ads. The ad insertion and the click handler both rely on adInterval and the first ad at
 * index 6, so ad positions and the mapping back into imagePaths must change together. Back presses
 * can show a rate panel, and a "no thanks" choice is remembered in shared preferences.
 */
package com.sytenia.photocloneeditor.appgallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.GalleryShare;
import com.sytenia.photocloneeditor.util.AdManager;
import com.sytenia.photocloneeditor.util.MixedAdapter;
import com.sytenia.photocloneeditor.util.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppGallery extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageAdapter imageAdapter;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private boolean rateDialogShown;
    private LinearLayout rateLayout;
    private LinearLayout dismissLayout;
    private SharedPreferences prefs;
    private ArrayList<String> imagePaths = new ArrayList<String>();
    MixedAdapter mixedAdapter;
    /**
     * True while the mixed adapter is installed; the click handler only remaps positions when it
     * is set.
     */
    private boolean mixedMode;
    /**
     * Holds image path strings with ad objects inserted between them; rebuilt from imagePaths on
     * every load.
     */
    private List<Object> items = new ArrayList<>();
    private ImageView noImagesView;
    /**
     * Size of AdManager.ads at the last load, used as the bound for random picks.
     */
    int adViewCount = 0;
    /**
     * Spacing of ad entries, shared with the position mapping in onCreate.
     */
    int adInterval = 7;


    // Inserts an ad entry after the first 6 images and then every adInterval positions
    private void insertAds(boolean usePool) {
        items.addAll(imagePaths);
        // Limits how far ads may be inserted: with 20 images va is 20/6 - 2 = 1, allowing indexes
        // up to 21; with 6 images va is -1, leaving no room, and fewer than 6 images never enter
        // the loop.
        int va = (imagePaths.size() / 6 - 2);
        Random random = new Random();
        // items grows as ads are inserted, so the bound is re-read each pass; with 20 images ads
        // land at 6, 13 and 20 (sizes 21, 22, 23) and the loop stops at 27.
        for (int i = 6; i <= items.size(); i = i + adInterval) {
            if (i <= imagePaths.size() + va) {
                if (imagePaths.size() != 6)
                    items.add(i, usePool ? AdManager.adPool.nextAd() : AdManager.ads.get(random.nextInt(adViewCount)));
            }
        }
    }


    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }


    private void showAdThenShare(final int position) {
        // Passes openShareScreen as the callback to the ad utility, so the share screen opens from
        // that callback rather than here.
        MyApplication.getInstance().getGalaxyAdsUtils().displayInterstitial(() -> openShareScreen(position));
    }

    private void openShareScreen(int position) {
        Intent i = new Intent(getApplicationContext(), GalleryShare.class);
        // position must already be an index into imagePaths, not into items.
        i.putExtra("share_path", imagePaths.get(position));
		// Asks the share screen to offer deletion; a result carrying deleted=true triggers a
		// reload in onActivityResult.
		i.putExtra("delete", true);
        startActivityForResult(i, 101);
    }

    public void loadSavedImages() {
        imagePaths.clear();
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "/CloneCamera/");
        // Ensures the folder exists; the result is only printed, and it is false when the folder
        // already exists.
        boolean isSuccess = f.mkdirs();
        System.out.println(" " + isSuccess);
        File[] files = f.listFiles();
        // An empty folder shows the placeholder and a toast; a null listing (folder missing or
        // unreadable) adds nothing and shows neither.
        if (files != null && files.length == 0) {
            noImagesView.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(),
                    "No Saved Images", Toast.LENGTH_SHORT)
                    .show();
        } else
            if (f.isDirectory()) {
                if (files != null) {
                    for (File inFile : files) {
                        // Every entry is added unfiltered, in whatever order listFiles returns.
                        imagePaths.add(inFile.getAbsolutePath());
                    }

                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result with deleted=true rebuilds the grid.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("deleted", false)) {
            new LoadImagesTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        prefs = getSharedPreferences("rate_dailog_", Context.MODE_PRIVATE);
        // Defaults to true, so the panel is offered until the user picks "no thanks".
        boolean rateDialogState = prefs.getBoolean("rate_freference", true);
        if (rateDialogState) {
            // The first back press opens the rate panel and wires its buttons; the next one, with
            // the panel open, slides it out and finishes.
            if (!this.rateDialogShown) {
                dismissLayout.setVisibility(View.VISIBLE);
                rateLayout.setVisibility(View.VISIBLE);
                this.rateLayout.startAnimation(this.slideInAnimation);
                ((TextView) this.findViewById(R.id.enjoying_text)).setTypeface(Typeface.createFromAsset(getAssets(), "lvnmbd.ttf"));
                ImageView rateUs = this.findViewById(R.id.rate_rateus);
                TextView remaindMe = this.findViewById(R.id.rate_remaindeme);
                TextView noThanks = this.findViewById(R.id.rate_nothanks);
                rateUs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.sytenia.photocloneeditor");
                        Intent goToMarket = new Intent("android.intent.action.VIEW");
                        goToMarket.setData(uri);
                        startActivity(goToMarket);
                        rateLayout.setVisibility(View.INVISIBLE);
                        rateLayout.startAnimation(slideOutAnimation);
                        // Finishes at once, unlike the other choices, which wait for the
                        // slide-out.
                        finish();
                    }
                });
                remaindMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rateLayout.setVisibility(View.INVISIBLE);
                        rateLayout.startAnimation(slideOutAnimation);
                        finishDelayed();

                    }
                });
                noThanks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Stored so later back presses skip the panel and finish straight away.
                        editor.putBoolean("rate_freference", false);
                        editor.apply();
                        rateLayout.setVisibility(View.INVISIBLE);
                        rateLayout.startAnimation(slideOutAnimation);
                        finishDelayed();
                    }
                });
                rateDialogShown = true;
            } else {
                rateLayout.setVisibility(View.INVISIBLE);
                rateLayout.startAnimation(slideOutAnimation);
                finishDelayed();
            }


        } else finish();
    }

    private void finishDelayed() {
        // Waits 600 ms so the slide-out animation can play before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 600);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appgallery2);
        AdManager.manager = AdManager.getInstance().setContext(getApplicationContext());
        rateLayout = findViewById(R.id.linear);
        dismissLayout = findViewById(R.id.linear2);
        noImagesView = findViewById(R.id.no_images);
        ((TextView) findViewById(R.id.toolbarText1)).setTypeface(Typeface.createFromAsset(getAssets(), "f28.ttf"));
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateLayout.setVisibility(View.INVISIBLE);
                rateLayout.startAnimation(slideOutAnimation);
                finishDelayed();
            }
        });
        // The empty listener makes the panel consume its own taps, so they are not passed to views
        // beneath it.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.layout_left1);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.layout_right1);
        recyclerView = findViewById(R.id.recyclerView);
        // Builds the first grid; the same task is rerun after a deletion.
        new LoadImagesTask().execute();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In mixed mode, skip ad cells and map the position back to the image index
                if (mixedMode) {
                    // With ads at 6, 13 and 20, position 14 maps to 14 - 15/7 = 12, the thirteenth
                    // image, and position 21 maps to 21 - 22/7 = 18.
                    if (position == 6) return;
                    else if ((position + 1) % (adInterval) == 0) return;
                    else position -= ((position + 1) / (adInterval));
                }
                showAdThenShare(position);
            }
        }));
    }

    private void setupImageGrid() {
        mixedMode = false;
        imageAdapter = new ImageAdapter(this, this.imagePaths);
        // Two columns, each image cell taking one span.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(imageAdapter);

    }

    private void setupMixedGrid() {
        mixedMode = true;
        mixedAdapter = new MixedAdapter(getApplicationContext(), items);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item type 0 takes one of the two columns, type 1 spans the full width.
                switch (mixedAdapter.getItemType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mixedAdapter);
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Does no work; all loading happens in onPostExecute on the main thread.
         */
        protected Void doInBackground(Void... args) {

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both lists are cleared so a reload starts from scratch rather than appending.
            items.clear(); imagePaths.clear();
            loadSavedImages();
           adViewCount = AdManager.ads.size();
            boolean usePool = false;
            // The empty branch keeps usePool false: a non-empty AdManager.ads is preferred, then
            // the ad pool, and with neither the plain grid is used and no ads are inserted.
            if (adViewCount > 0) ;
            else if (AdManager.adPool.hasAds()) usePool = true;
            else {setupImageGrid();return;}
            insertAds(usePool);
            setupMixedGrid();
        }
    }
}
