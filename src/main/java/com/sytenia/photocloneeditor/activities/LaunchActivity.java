/*
 * Shows a start screen with a button that plays an animation and then opens MainActivity, plus six
 * tiles that each show an app icon and name and open that app's store link on click. Tile data
 * comes from a JSON text file in the app's files directory, parsed into AdsData; when that file is
 * absent or empty, the bundled names and links fill the list instead. When online, an
 * AdsFunctionality thread is started, and once it reports its main part done the file is reread
 * and the tiles refilled. Pressing back opens ExitActivity1 and finishes this activity only if
 * that returns RESULT_OK.
 */
package com.sytenia.photocloneeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.ActivityMain11Binding;
import com.sytenia.photocloneeditor.exit.AdsData;
import com.sytenia.photocloneeditor.exit.AdsFunctionality;
import com.sytenia.photocloneeditor.exit.ExitActivity1;
import com.sytenia.photocloneeditor.exit.ThreadCompleteListener;
import com.sytenia.photocloneeditor.galaxyUtils.GalaxyNetWorkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends AppCompatActivity {



    /**
     * Inflated in onCreate before mainall reads any view through it.
     */
    ActivityMain11Binding activityMain11Binding;


    WeakReference<Activity> weakReference;


    public static String URL_SERVER = "https://ads-storage.example/exitpage_launcher/allappslaunche_curve.txt";
    public static String URL_NUMBERS_SERVER = "https://ads-storage.example/exitpage_launcher/main_exit_numbers.txt";


    /**
     * Parallel arrays: index i of img and nms together make tile i, so both must keep the same
     * length.
     */
    int img[] = {R.id.iapp1, R.id.iapp2, R.id.iapp3, R.id.iapp4, R.id.iapp5, R.id.iapp6};
    int nms[] = {R.id.app1n, R.id.app2n, R.id.app3n, R.id.app4n, R.id.app5n, R.id.app6n};
    /**
     * Bundled defaults, parallel by index with app_names and app_icon; they fill the list when no
     * file data exists, and onLoadFailed uses index y to refill tile y.
     */
    String app_links[] = {"market://details?id=com.example.namevideomaker", "market://details?id=com.example.profilepicmaker", "market://details?id=com.example.videoeditor", "market://details?id=com.example.photocloneeditor", "market://details?id=com.example.nameonbirthdaycake", "market://details?id=com.example.nameart"};

    String app_names[] = {"Name Video Maker",  "Profile Pic Maker", "Video Editor", "Photo Clone Editor", "Name On Birthday Cake", "Name Art"};
    int app_icon[] = {R.drawable.app1, R.drawable.app2, R.drawable.app3, R.drawable.app4, R.drawable.app5, R.drawable.app6};


    /**
     * Filled once in mainall in the order of img; its size is the number of tiles
     * setGridViewContents walks.
     */
    ArrayList<MyView> views = new ArrayList<>();


    /**
     * Created as a field initializer, so it exists before onBackPressed launches through it.
     */
    BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);



    private static class MyView {
        ImageView iv;
        TextView tv;
    }

    /**
     * Entry y backs tile y; replaced wholesale by loadAds and the refresh callback, while
     * onLoadFailed overwrites single entries.
     */
    ArrayList<AdsData> mainAdsDataFromPhoneArrayList;

    String selectedAdsDataFromPhoneString;

    /**
     * JSON keys read from each element of the main_ads array in getAdsArrayListData; only the
     * local icon path is optional there.
     */
    public static String KEY_APP_NAME = "app_name";

    public static String KEY_APP_ICON_LINK = "app_icon_link";

    public static String KEY_LOCAL_PATH_FOR_APP_ICON = "local_path_for_app_icon";

    public static String KEY_APP_PLAY_STORE_LINK = "app_play_store_link";

    public static String KEY_VERSION_NUMBER = "version_number";

    ThreadCompleteListener listener;

    AdsFunctionality functionality;

    /**
     * Static, so the flag outlives this instance; it is set only by notifyOfExitThreadComplete and
     * never cleared in this class.
     */
    static boolean exitThreadCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMain11Binding = ActivityMain11Binding.inflate(getLayoutInflater());
        setContentView(activityMain11Binding.getRoot());


        weakReference = new WeakReference<>(LaunchActivity.this);


        mainall();
    }


    public void mainall() {
        // MainActivity is started from onAnimationEnd, so a click opens it only after the button
        // animation finishes, not at the click itself.
        Animation buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.buttonsanim);
        activityMain11Binding.startButton.setOnClickListener(v -> {

            v.startAnimation(buttonAnimation);

        });
        buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Looks up each tile's views after setContentView, pairing img[i] with nms[i].
        for (int i = 0; i < img.length; i++) {
            MyView v = new MyView();
            v.iv = findViewById(img[i]);
            v.tv = findViewById(nms[i]);
            views.add(v);
        }


        // Created before loadAds because its fallback branch adds to this list rather than
        // replacing it.
        mainAdsDataFromPhoneArrayList = new ArrayList<>();

        loadAds();
    }

    public void loadAds() {
        try{
            selectedAdsDataFromPhoneString = getSelectedAdsDataFromPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing file makes getSelectedAdsDataFromPhone return an empty string, so this branch
        // falls through to the six bundled entries, which carry no icon path or version.
        if (selectedAdsDataFromPhoneString != null && selectedAdsDataFromPhoneString.length() > 0) {
            // If parsing fails at the first element the list comes back empty, and
            // setGridViewContents then leaves every tile as the layout drew it.
            mainAdsDataFromPhoneArrayList = getAdsArrayListData(selectedAdsDataFromPhoneString);
        } else {
            for (int q = 0; q < app_names.length; q++) {
                AdsData data = new AdsData();
                data.setAppName(app_names[q]);
                data.setAppPlayStoreLink(app_links[q]);
                mainAdsDataFromPhoneArrayList.add(data);
            }
        }


        setGridViewContents();


        // Without a connection no refresh is attempted and the tiles keep the data loaded above.
        if (GalaxyNetWorkUtils.isOnline(getApplicationContext())) {
            listener = new ThreadCompleteListener() {
                @Override
                public void notifyOfMainThreadComplete() {

                    // The Handler is built inside the UI-thread runnable, so it posts to the main
                    // looper; the reread happens 500 ms later.
                    runOnUiThread(() -> new Handler().postDelayed(() -> {
                        String adsString = null;
                        try {
                            adsString = getSelectedAdsDataFromPhone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Tiles are redrawn only when the file has text; otherwise the current
                        // tiles stay.
                        if (adsString != null && adsString.length() > 0) {
                            mainAdsDataFromPhoneArrayList = getAdsArrayListData(adsString);
                            setGridViewContents();
                        }
                    }, 500));

                }

                @Override
                public void notifyOfExitThreadComplete() {

                    exitThreadCompleted = true;
                }
            };


            // Gets the application context and the listener; start() begins its work, which later
            // calls back through the listener.
            functionality = new AdsFunctionality(getApplicationContext(), listener);
            functionality.start();
        }
    }


    /**
     * Only slots with a matching list entry are touched: with four entries, tiles 0 to 3 are
     * filled and tiles 4 and 5 keep their previous content.
     */
    private void setGridViewContents() {

        for (int y = 0; y < views.size(); y++) {
            MyView v = views.get(y);
            if (y < mainAdsDataFromPhoneArrayList.size()) {
                try {
                    final int finalY = y;
                    final MyView finalV = v;
                    RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
                        // When the cached icon can't be loaded, fall back to the bundled app at this slot
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Replaces the list entry itself, so the later click on this tile,
                            // which reads the list, opens the bundled link for slot y.
                            AdsData data = new AdsData();
                            finalV.iv.setImageResource(app_icon[finalY]);
                            data.setAppName(app_names[finalY]);
                            data.setAppPlayStoreLink(app_links[finalY]);
                            mainAdsDataFromPhoneArrayList.set(finalY, data);
                            finalV.tv.setText(mainAdsDataFromPhoneArrayList.get(finalY).getAppName());
                            finalV.iv.setOnClickListener(view -> {
                                try {
                                    Uri uri = Uri.parse(mainAdsDataFromPhoneArrayList.get(finalY).getAppPlayStoreLink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception d) {
                                    d.printStackTrace();
                                }
                            });
                            System.out.println("FAIL" + finalY);

                            // Returning true tells Glide the failure is handled, so it does not
                            // put its own error placeholder over the bundled icon set here.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            finalV.tv.setText(mainAdsDataFromPhoneArrayList.get(finalY).getAppName());
                            finalV.iv.setOnClickListener(view -> {
                                try {
                                    Uri uri = Uri.parse(mainAdsDataFromPhoneArrayList.get(finalY).getAppPlayStoreLink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception d) {
                                    d.printStackTrace();
                                }
                            });

                            // Returning false lets Glide go on and place the loaded drawable into
                            // the image view.
                            return false;
                        }
                    };

                    // Loads the icon from the stored local path with disk caching off and no fade,
                    // so the drawable is set directly when ready.
                    Glide.with(getApplicationContext())

                            .load("file://" + mainAdsDataFromPhoneArrayList.get(y).getPhonePathForAppIcon())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .listener(loadListener)
                            .into(v.iv);
                } catch (Exception d) {
                }


                // Name and click are set at once, before Glide reports back; the listener
                // callbacks set them again for this slot afterwards.
                v.tv.setText(mainAdsDataFromPhoneArrayList.get(y).getAppName());

                final int finalY = y;
                v.iv.setOnClickListener(view -> {
                    try {
                        Uri uri = Uri.parse(mainAdsDataFromPhoneArrayList.get(finalY).getAppPlayStoreLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                });

            }


        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ExitActivity1.class);

        // Only RESULT_OK finishes this activity; any other result, such as the user backing out of
        // the exit screen, keeps it open.
        activityLauncher.launch(intent, result -> {

            if (result.getResultCode() == Activity.RESULT_OK) {
                System.gc();
                Runtime.getRuntime().gc();
                finish();
            }

        });

        // Runs right after launching the exit screen, before its result arrives.
        MyApplication.getInstance().getGalaxyAdsUtils().setReloadAds(true);

    }

    /**
     * Reads Glauncherads/mainAds.txt under the files directory; readLine drops line breaks, so
     * lines are joined directly, which keeps JSON text intact.
     */
    public String getSelectedAdsDataFromPhone() {
        StringBuilder retString = new StringBuilder();
        String finalPath = getFilesDir() + "/Glauncherads" + "/" + "mainAds" + ".txt";
        File file = new File(finalPath);
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    retString.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (retString.length() > 0) {
                    // After a read error the partial text is dropped, so the caller falls back to
                    // the bundled apps as for a missing file.
                    retString.delete(0, retString.length());
                }
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Returns an empty string, never null, when the file is missing or a read error occurred.
        return retString.toString();
    }

    /**
     * Expects an object holding a main_ads array; a missing required key in any element throws,
     * which ends the loop and keeps only the elements already added, so with three elements where
     * the second lacks version_number, the list holds just the first.
     */
    private ArrayList<AdsData> getAdsArrayListData(String ads) {
        ArrayList<AdsData> mainArrayList = new ArrayList<>();
        try {
            JSONObject hybridObject = new JSONObject(ads);
            if (hybridObject != JSONObject.NULL) {
                JSONArray jsonArray = hybridObject.getJSONArray("main_ads");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i = i + 1) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != JSONObject.NULL) {
                            AdsData singleAdData = new AdsData();
                            singleAdData.setAppName(jsonObject.getString(KEY_APP_NAME));
                            singleAdData.setAppIconServerLink(jsonObject.getString(KEY_APP_ICON_LINK));
                            // The local icon path is optional: a missing key is caught here and
                            // the entry is still added without a path.
                            try {
                                String path = jsonObject.getString(KEY_LOCAL_PATH_FOR_APP_ICON);
                                if (path != null) {
                                    singleAdData.setPhonePathForAppIcon(path);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            singleAdData.setAppPlayStoreLink(jsonObject.getString(KEY_APP_PLAY_STORE_LINK));
                            singleAdData.setVersionNumber(jsonObject.getInt(KEY_VERSION_NUMBER));

                            mainArrayList.add(singleAdData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainArrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference set in onCreate when the activity is destroyed.
        if (weakReference != null) {
            weakReference = null;
        }
    }


    /**
     * Static so the exit flag can be read without a reference to this activity; it reports true
     * once the exit part of AdsFunctionality has completed.
     */
    public static boolean isExitThreadCompleted() {
        return exitThreadCompleted;
    }
}
