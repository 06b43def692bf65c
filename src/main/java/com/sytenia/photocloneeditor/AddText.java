/*
 * Runs a screen where the user types a short text, sees it mirrored live in a styled preview, and
 * picks styling pages from four tabs backed by a ViewPager. Every way out goes through
 * showAdThenFinish, which may show the shared interstitial from SplashScreen and only then calls
 * finishEditing. The pendingAction field carries the exit kind across that possible ad: 1 returns
 * the preview text as a result, 901 just closes. The edit field and preview are held in public
 * static fields, so they are reachable from outside this class while an instance exists.
 */
package com.sytenia.photocloneeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.sytenia.photocloneeditor.util.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class AddText extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so each onCreate overwrites it with the newest instance's view. The listeners below
     * read it rather than a local, so they always see the latest created screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText editText;
    @SuppressLint("StaticFieldLeak")
    public static TextView previewText;
    private Animation bounceAnimation;
    private TabLayout tabLayout;
    /**
     * Exit kind read by finishEditing: 1 sends the text back, 901 leaves without a result, and the
     * default 0 makes finishEditing do nothing. It must be set before showAdThenFinish, because
     * the ad close callback reads it later.
     */
    private int pendingAction;

    /**
     * Finishes the screen either at once or after an interstitial closes. The close listener is
     * attached on every call, before the decision is made. So when an ad is shown and dismissed,
     * the shared counter is bumped, the SplashScreen timer restarts, and a fresh ad is requested
     * before finishEditing runs with the current pendingAction.
     */
    private void showAdThenFinish() {

        if (SplashScreen.interstitialAd != null) {
            SplashScreen.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    SplashScreen.adShowCount++;
                    SplashScreen.countDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    SplashScreen.interstitialAd.loadAd(adRequest);
                    finishEditing();
                }
            });
        }

        // An ad is attempted in only two cases: the timeout has not elapsed and no ad has been
        // shown yet, or it has elapsed and at least one has been shown. For example,
        // timeoutElapsed false with adShowCount 1 matches neither, so the screen finishes
        // directly.
        if ((!SplashScreen.timeoutElapsed && SplashScreen.adShowCount == 0)
                || (SplashScreen.timeoutElapsed && SplashScreen.adShowCount > 0)) {

            // With no interstitial object there is no ad to wait for, so the screen finishes.
            if (SplashScreen.interstitialAd == null) { finishEditing(); return; }

            // An ad that has not finished loading is never waited for. The screen closes right
            // away, and the listener set above simply stays unused.
            if (SplashScreen.interstitialAd.isLoaded()) {
                SplashScreen.interstitialAd.show();
            } else {
                finishEditing();
            }
        } else {
            finishEditing();
        }
    }

    /**
     * Turns the screen width into density-independent units for an adaptive anchored banner. For
     * example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates any fraction, so the banner never asks for more width than the screen
        // has.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets up the banner, the fonts, the text field and its live preview, the text area height,
     * the done button, and the four tabs. The tab listener is attached last, so the initial custom
     * views are built by the code here and not by that listener.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text_);

        // The banner view is created in code and placed into the frame. It is loaded whatever
        // AdManager says; when ads are not allowed, only its container is hidden.
        FrameLayout adContainerView = findViewById(R.id.frameLayout);
        AdView adViewApp = new AdView(this);
        adViewApp.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adViewApp);

        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd, because an AdView needs its size fixed before it loads.
        adViewApp.setAdSize(getAdSize());
        adViewApp.loadAd(adRequest);

        if (!AdManager.canShowAds(getApplicationContext())) {
            adContainerView.setVisibility(View.GONE);
        }

        // This typeface is applied only to the toolbar title; the preview creates its own from the
        // same asset.
        final Typeface tf = Typeface.createFromAsset(getAssets(), "f28.ttf");

        TextView txt = findViewById(R.id.toolbarText1);
        txt.setTypeface(tf);

        previewText = findViewById(R.id.maintext);
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "f28.ttf"));


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;


        editText = findViewById(R.id.changetext);
        editText.requestFocus();

        RelativeLayout previewRelative = findViewById(R.id.edit);
        previewRelative.setOnClickListener(this);


        RelativeLayout layout = findViewById(R.id.text_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();

        // The text area gets a quarter of the screen height, for example 2000 px gives 500 px. The
        // params object is changed in place before the first layout pass, so no setLayoutParams
        // call follows.
        double screenheighttext = screenHeight * 0.25;
        params.height = (int) screenheighttext;

        // Tapping the text area hides the soft keyboard using the focused view's window token.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });
        // Validation and exit happen in onAnimationEnd. This way the done button finishes its
        // bounce before the text is checked and the ad or exit begins.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If either the preview or the field is empty, the user gets a toast and stays on
                // the screen. Only non-empty text reaches the exit path with pendingAction 1.
                if (previewText.getText().toString().isEmpty() || editText.getText().toString().isEmpty()) {
                    Toast.makeText(AddText.this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                } else {
                    pendingAction = 1;
                    showAdThenFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ImageView done = findViewById(R.id.crop_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap restarts the shared bounce animation. Only its end triggers the check
                // above.
                done.startAnimation(bounceAnimation);
            }
        });


        tabLayout = findViewById(R.id.tabLayout1);
        @SuppressLint("WrongViewCast") ViewPager vp1 = findViewById(R.id.pager1);

        // The code below fetches tabs 0 to 3 through requireNonNull. The adapter must therefore
        // provide at least four pages, or onCreate throws a NullPointerException.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vp1.setAdapter(tabPagerAdapter);

        vp1.setPageTransformer(true, new TabPageTransformer());
        tabLayout.setupWithViewPager(vp1);

        // Each tab gets an inflated TextView with its label and a top icon. It is inflated without
        // a parent because TabLayout adopts it as the custom view.
        TextView tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        tabOne.setText(R.string.Font);
        tabOne.setTextColor(getResources().getColor(R.color.white));
        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_font2, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);

        // Second Tab
        TextView tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        tabTwo.setText(R.string.color);
        tabTwo.setTextColor(Color.parseColor("#ffffff"));
        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color2, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);

        // Third Tab
        TextView tabThree = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        tabThree.setText(R.string.gradient);
        tabThree.setTextColor(Color.parseColor("#ffffff"));
        tabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_gradient2, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(tabThree);

        //Fourth Tab
        TextView tabFour = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
        tabFour.setText(R.string.shadow);
        tabFour.setTextColor(Color.parseColor("#ffffff"));
        tabFour.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_shadow2, 0, 0);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(tabFour);

        // Runs once, after the custom views are set. Custom views created later by the selection
        // listener are not passed through it.
        styleTabTexts();

        // Caps the input at 15 characters. Since the preview mirrors the field, the returned text
        // is capped at 15 as well.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});


        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The whole field is copied on every change, not just the changed span, so the
                // preview always equals the field's current content.
                previewText.setText(editText.getText().toString());
            }
        });


        // Extending ViewPagerOnTabSelectedListener keeps tab taps switching the pager page through
        // the super calls. The override then rebuilds all four custom views on each selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vp1) {
            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                super.onTabUnselected(tab);

            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                super.onTabSelected(tab);
                TextView tabOne;
                TextView tabTwo;
                TextView tabThree;
                TextView tabFour;
                // The four cases build the same labels and icons. They differ only in which tab
                // takes its text color from the R.color.white resource; the other three use the
                // parsed "#ffffff".
                switch (tab.getPosition()) {
                    case 0: // tab open 1
                        tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabOne.setText(R.string.Font);
                        tabOne.setTextColor(getResources().getColor(R.color.white));
                        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_font2, 0, 0);
                        // The old custom view is removed before the new one is attached, so each
                        // tab holds only the freshly inflated view.
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);


                        tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabTwo.setText(R.string.color);
                        tabTwo.setTextColor(Color.parseColor("#ffffff"));
                        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color2, 0, 0);

                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);



                        tabThree = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabThree.setText(R.string.gradient);
                        tabThree.setTextColor(Color.parseColor("#ffffff"));
                        tabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_gradient2, 0, 0);

                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(tabThree);



                        tabFour = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabFour.setText(R.string.shadow);
                        tabFour.setTextColor(Color.parseColor("#ffffff"));
                        tabFour.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_shadow2, 0, 0);

                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(tabFour);

                        break;

                    // Same rebuild as case 0, except the second tab takes the resource color.
                    case 1: // tab open 2
                        tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabOne.setText(R.string.Font);
                        tabOne.setTextColor(Color.parseColor("#ffffff"));
                        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_font2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);


                        tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabTwo.setText(R.string.color);
                        tabTwo.setTextColor(getResources().getColor(R.color.white));
                        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);


                        tabThree = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabThree.setText(R.string.gradient);
                        tabThree.setTextColor(Color.parseColor("#ffffff"));
                        tabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_gradient2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(tabThree);


                        tabFour = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabFour.setText(R.string.shadow);
                        tabFour.setTextColor(Color.parseColor("#ffffff"));
                        tabFour.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_shadow2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(tabFour);

                        break;
                    // Same rebuild, with the third tab taking the resource color.
                    case 2: // tab open 3
                        tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabOne.setText(R.string.Font);
                        tabOne.setTextColor(Color.parseColor("#ffffff"));
                        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_font2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);


                        tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabTwo.setText(R.string.color);
                        tabTwo.setTextColor(Color.parseColor("#ffffff"));
                        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);


                        tabThree = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabThree.setText(R.string.gradient);
                        tabThree.setTextColor(getResources().getColor(R.color.white));
                        tabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_gradient2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(tabThree);

                        tabFour = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabFour.setText(R.string.shadow);
                        tabFour.setTextColor(Color.parseColor("#ffffff"));
                        tabFour.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_shadow2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(tabFour);

                        break;
                    // Same rebuild, with the fourth tab taking the resource color.
                    case 3: // tab open 4
                        tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabOne.setText(R.string.Font);
                        tabOne.setTextColor(Color.parseColor("#ffffff"));
                        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_font2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(tabOne);


                        tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabTwo.setText(R.string.color);
                        tabTwo.setTextColor(Color.parseColor("#ffffff"));
                        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(tabTwo);


                        tabThree = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabThree.setText(R.string.gradient);
                        tabThree.setTextColor(Color.parseColor("#ffffff"));
                        tabThree.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_gradient2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(tabThree);


                        tabFour = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtext, null);
                        tabFour.setText(R.string.shadow);
                        tabFour.setTextColor(getResources().getColor(R.color.white));
                        tabFour.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_shadow2, 0, 0);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(null);
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(tabFour);

                        break;
                }
            }
        });

    }

    /**
     * Walks the tab strip, which is the TabLayout's first child, and then each tab view's direct
     * children. Every TextView found there loses all-caps and gets the Alegreya font. A new
     * Typeface is created from the asset for each TextView it touches.
     */
    public void styleTabTexts() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildrenCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildrenCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView textView = (TextView) tabViewChild;
                    textView.setAllCaps(false);
                    textView.setTypeface(Typeface.createFromAsset(getAssets(), "Alegreya-Regular.ttf"));
                }
            }
        }
    }

    /**
     * Acts on pendingAction. Case 1 has no break, so after setting RESULT_OK with the text it
     * falls into case 901's transition and finish. Any other value, including the default 0,
     * leaves the screen open.
     */
    private void finishEditing() {
        switch (pendingAction) {
            case 1:
                // The result is read from the preview, not the field. The two hold the same text
                // because of the change listener in onCreate.
                String enteredText = previewText.getText().toString();
                Intent intent = new Intent();
                if (!enteredText.isEmpty()) {
                    // Non-empty text goes back under "text-sticker"; otherwise a boolean false
                    // goes back under "text".
                    intent.putExtra("text-sticker", enteredText);
                } else intent.putExtra("text", false);

                setResult(RESULT_OK, intent);
            case 901:
                // The zoom transition is set here, as this screen closes.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
                break;
        }
    }

    /**
     * Back goes through the ad path with 901. setResult is never called on this path, so the
     * caller gets the activity's default canceled result.
     */
    @Override
    public void onBackPressed() {
        pendingAction = 901;
        showAdThenFinish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button exits the same way as back, without returning any text.
            case android.R.id.home:
                pendingAction = 901;
                showAdThenFinish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the preview container is registered with this listener. A tap on it makes the field
     * focusable again, clears its hint, focuses it, and forces the soft keyboard open.
     */
    @Override
    public void onClick(View v) {
        if (R.id.edit == v.getId()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setHint("");
            editText.requestFocus();
            //forcefully open keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }
}
