package com.sytenia.photocloneeditor.exit;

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

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.LaunchActivity;
import com.sytenia.photocloneeditor.databinding.ExitNewBinding;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity1 extends AppCompatActivity {
    Handler mHandler = new Handler();
    ArrayList<MyView> views;
    GalaxyAdsUtils galaxyAdsUtils;
    /**
     * The img and titles arrays are read by the same index, so both must keep the same length and
     * order.
     */
    int img[] = {R.id.img1o, R.id.img2o, R.id.img3o, R.id.img4o,

            R.id.img5o,R.id.img6o};
    ExitNewBinding exitNewBinding;

    /**
     * Contains contents for the GridView. These contents are fetched from the exitAds.txt file in the phone.
     * If the file does not exist or is empty, this ArrayList is populated with default contents of app_links,app_names arrays
     * before GridView is populated
     */

    private ArrayList<AdsData> exitAdsDataFromPhoneArrayList;

    /*
     *Titles for the GridView items
     */
    int titles[] = {R.id.name1o, R.id.name2o, R.id.name3o, R.id.name4o,

            R.id.name5o,R.id.name6o};

    /*
     * Default contents for the GridView
     */
    String app_links[] = {
            "market://details?id=com.example.app1",
            "market://details?id=com.example.app2",
            "market://details?id=com.example.app3",
            "market://details?id=com.example.app4",
            "market://details?id=com.example.app5",
            "market://details?id=com.example.app6",

       };

    String app_names[] = {
            "Photo Audio Album",
            "Face Projector",
            "Blur Background Photo Editor",
            "Photo On Birthday Cake",
            "Name On Anniversary Cake",
            "Background Changer",
             };

    /**
     * Fallback icons, indexed like app_links and app_names; entry i of each belongs to the same
     * app.
     */
    int app_icon[] = {
            R.drawable.app7,
            R.drawable.app8,
            R.drawable.app9,
            R.drawable.app10,
            R.drawable.app11,
            R.drawable.app12 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitNewBinding = ExitNewBinding.inflate(getLayoutInflater());
        setContentView(exitNewBinding.getRoot());
        galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
        views = new ArrayList<>();

        Animation tilt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tilt);
        exitNewBinding.backExit.setOnClickListener(v -> {
            finish();
        });
        exitNewBinding.closeExit.setOnClickListener(v -> {
            onBackPressed();
        });
        // A missing view id here makes v.iv null and throws when the animation starts.
        for (int i = 0; i < img.length; i++) {
            MyView v = new MyView();
            v.iv = findViewById(img[i]);
            v.tv = findViewById(titles[i]);
            v.iv.startAnimation(tilt);
            views.add(v);
        }

        /*
         * Try to fetch user selected ads data
         */
        exitAdsDataFromPhoneArrayList = new ArrayList<>();
        // Any failure leaves the string null, which sends control to the default list below.
        try {
            selectedAdsDataFromPhoneString = getSelectedAdsDataFromPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
         * If fetched ads data is not null and has some contents, then make an object of the
         * ArrayList from it and use it to populate the GridView
         */
        if (selectedAdsDataFromPhoneString != null && selectedAdsDataFromPhoneString.length() > 0) {
            exitAdsDataFromPhoneArrayList = getAdsArrayListData(selectedAdsDataFromPhoneString);
        }
        /*
         * else create the contents of the ArrayList from default contents of app_links,app_names arrays
         */
        else {
            // The default list has no icon path, so each Glide load below fails and falls back to
            // app_icon.
            for (int i = 0; i < app_links.length; i++) {
                AdsData adsData = new AdsData();
                adsData.setAppPlayStoreLink(app_links[i]);
                adsData.setAppName(app_names[i]);
                exitAdsDataFromPhoneArrayList.add(adsData);

            }
        }
        /*
         * Populate the GridView
         */
        setGridViewContents();
        /*
         * Periodically check if the exit thread has finished. If yes then fetch the ads data and update the GridView
         */
        mHandler.postDelayed(new Runnable() {
            public void run()
            {
                try
                {
                    if(LaunchActivity.isExitThreadCompleted())
                    {
                        // Waits a further 500 ms before reading the file again, and only redraws
                        // if the read returns something.
                        runOnUiThread(() -> new Handler().postDelayed(() -> {
                            String adsDataString=null;
                            try
                            {

                                adsDataString = getSelectedAdsDataFromPhone();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            if(adsDataString!=null&&adsDataString.length()>0)
                            {

                                exitAdsDataFromPhoneArrayList = getAdsArrayListData(adsDataString);
                                setGridViewContents();
                            }
                        },500));
                        return;
                    }
                    mHandler.postDelayed(this,2000);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        },0);
        galaxyAdsUtils.setFullScreenAdShowing(true);
    }

    /**
     * This function will be used to populate the GridView. It creates an object of Glide with the local path of the
     * image, and then adds a Glide Listener on it. If loading fails then it will populate the particular ImageView
     * with one of the hardcoded resources and update the ArrayList also. If the image resource is ready, the
     * image is already stored in the phone.
     */
    private void setGridViewContents() {
        for (int i = 0; i < views.size(); i++) {
            MyView v = this.views.get(i);
            // Cells past the end of the list keep their layout content; a list longer than six is
            // cut off at six.
            if (i < exitAdsDataFromPhoneArrayList.size()) {
                try {
                    final int c = i;
                    String myUrl = "file://" + exitAdsDataFromPhoneArrayList.get(c).getPhonePathForAppIcon();
                    // The disk cache is off so a replaced icon file at the same path is shown
                    // anew.
                    Glide.with(getApplicationContext()).load(myUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<>() {
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AdsData appdata = new AdsData();
                            // On failure the entry is replaced with the default app at the same
                            // index, so text and click both use the defaults.
                            v.iv.setImageResource(app_icon[c]);
                            appdata.setAppName(app_names[c]);
                            appdata.setAppPlayStoreLink(app_links[c]);
                            exitAdsDataFromPhoneArrayList.set(c,appdata);
                            v.tv.setText(exitAdsDataFromPhoneArrayList.get(c).getAppName());
                            v.iv.setOnClickListener(view -> {
                                try {
                                    Uri uri = Uri.parse(exitAdsDataFromPhoneArrayList.get(c).getAppPlayStoreLink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            });
                            // Returning true tells Glide the failure is handled, so it sets no
                            // error image over the fallback icon.
                            return true;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            v.tv.setText(exitAdsDataFromPhoneArrayList.get(c).getAppName());
                            v.iv.setOnClickListener(view -> {
                                try {
                                    Uri uri = Uri.parse(exitAdsDataFromPhoneArrayList.get(c).getAppPlayStoreLink());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            });
                            // Returning false lets Glide put the loaded drawable into the
                            // ImageView itself.
                            return false;
                        }
                    }).into(v.iv);
              }
                catch (Exception ignored) {}
            }

        }

    }

    public void onBackPressed() {
      galaxyAdsUtils.setFullScreenAdShowing(true);
      setResult(Activity.RESULT_OK);
      finish();
    }

    /**
     * To Hold ImageView and TextView Objects. One instance of this gets stored into an ArrayList.
     * There is one instance for each element in the GridView
     */
    private static class MyView {
        ImageView iv;
        TextView tv;
    }

    /**
     * Contents of exitAds.txt as read in onCreate
     */

    String selectedAdsDataFromPhoneString;

    /**
     * @return String
     * This function opens the exitAds.txt file, reads its contents line by line, and returns the total contents as String.
     * If the file does not exist, it returns an empty String.
     */
    public String getSelectedAdsDataFromPhone()  {
        String filePath=getFilesDir().getPath()+"/Glauncherads/exitAds.txt";
        BufferedReader reader = null;
        StringBuilder jsonStringBuilder = new StringBuilder();
        File adsDataFile = new File(filePath);

        if (adsDataFile.exists())
        {
            try {
                reader = new BufferedReader(new FileReader(adsDataFile));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    jsonStringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();

                // After a read error nothing is kept, so callers fall back to the defaults.
                int length = jsonStringBuilder.length();
                if (length > 0) {
                    jsonStringBuilder.delete(0, length);
                }
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file gives an empty string, which callers treat as having no saved data.
        return jsonStringBuilder.toString();
    }

    /**
     * @param jsonString = String representation of the ArrayList AdsData
     *                   This function  converts that String into an Object of  the ArrayList AdsData and returns it.
     */
    private ArrayList<AdsData> getAdsArrayListData(String jsonString) {
        ArrayList<AdsData> adsDataArrayList = new ArrayList<>();

        try {
            JSONObject adsDataJsonObj = new JSONObject(jsonString);
            // Any entry missing a required key throws and ends the loop, so only entries before it
            // are returned.
            if (!adsDataJsonObj.equals(JSONObject.NULL)) {
                JSONArray arrayForExitAds = adsDataJsonObj.getJSONArray("exit_ads");
                if (arrayForExitAds != null && arrayForExitAds.length() > 0) {
                    for (int arrayIndex = 0; arrayIndex < arrayForExitAds.length(); arrayIndex++) {
                        JSONObject jsonObjAt_i = arrayForExitAds.getJSONObject(arrayIndex);
                        if (!jsonObjAt_i.equals(JSONObject.NULL)) {
                            AdsData adsData = new AdsData();
                            adsData.setAppName(jsonObjAt_i.getString(LaunchActivity.KEY_APP_NAME));
                            adsData.setAppIconServerLink(jsonObjAt_i.getString(LaunchActivity.KEY_APP_ICON_LINK));
                            try {
                                // The local icon path is optional; without it the entry is still
                                // added and its icon falls back later.
                                String phonePathForAppIcon = jsonObjAt_i.getString(LaunchActivity.KEY_LOCAL_PATH_FOR_APP_ICON);
                                if (phonePathForAppIcon != null) {
                                    adsData.setPhonePathForAppIcon(phonePathForAppIcon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            adsData.setAppPlayStoreLink(jsonObjAt_i.getString(LaunchActivity.KEY_APP_PLAY_STORE_LINK));
                            adsData.setVersionNumber(jsonObjAt_i.getInt(LaunchActivity.KEY_VERSION_NUMBER));
                            adsDataArrayList.add(adsData);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  adsDataArrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mHandler != null){
            // Removes the pending poll so it cannot run after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(galaxyAdsUtils != null){
            galaxyAdsUtils.destroyInterListener();
            galaxyAdsUtils = null;
        }
    }
}
