/*
 * Lets the user type a short text and style it on a live preview with a font, solid or per-letter
 * random colors, a drop shadow, a gradient and an alpha value, then returns the chosen style to
 * the caller as result-intent extras. onCreate sets up four panels (font list, color rows, shadow
 * controls, gradient list) and the buttons that switch between them. The setup methods read
 * mainText, font_recycler and the weak reference, so those must be assigned first. The list
 * adapters report taps through colorClick with a key and a position, which updates shared fields
 * such as text_color, current_typeface and gradientColors, while the seek bars and the picker
 * dialog update shd_radius, shd_x, shd_y and shadow_color. Pressing done plays a bounce, and when
 * it ends the text is checked and passActivity packs every field into the result and finishes.
 */
package com.sytenia.photocloneeditor.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytenia.photocloneeditor.R;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as its own TextAdapterInterface: the font, color and gradient adapters receive this
 * activity and call colorClick with a key and the tapped position.
 */
public class AddText extends AppCompatActivity implements TextAdapterInterface {

    /**
     * Asset paths for the font list; colorClick("font") loads fonts[pos], so the order here
     * decides which file each row opens. The first entry sits at the asset root and matches the
     * default typeface set in onCreate.
     */
    private final String[] fonts = {"moon.otf", "fonts/Adler.ttf",
            "fonts/Windsong.ttf", "fonts/Sail.ttf",
            "fonts/Arizonia-Regular.ttf", "fonts/arabella.ttf",
            "fonts/SEASRN.ttf", "fonts/brushscriptstd.ttf",
            "fonts/earwigfactoryrg.ttf", "fonts/GoodDog.ttf",
            "fonts/If.ttf", "fonts/Sickness.ttf",
            "fonts/forte.ttf", "fonts/glazkrak.ttf",
            "fonts/gladifilthefte.ttf", "fonts/punk_kid.ttf",
            "fonts/immortal.ttf", "fonts/BRICK.TTF",
            "fonts/MetalMacabre.ttf", "fonts/chant.ttf",
            "fonts/lithos.ttf", "fonts/Sniglet-ExtraBold.ttf",
            "fonts/modeschrift.ttf", "fonts/lvnm.ttf",
            "fonts/rumburak.ttf", "fonts/trajanpro.ttf",
            "fonts/rundkursiv.ttf", "fonts/Quikhand.ttf",
            "fonts/still time.ttf", "fonts/njnaruto.ttf",
            "fonts/blacker.text-regular.ttf", "fonts/barbatrick.ttf"};
    /**
     * Color resource IDs, not ARGB values, sampled by random_color_change; YellowGreen appears
     * twice, so it is drawn 2 times in 29 while each other entry is drawn once in 29.
     */
    private final int[] colors = {
            R.color.Aqua,
            R.color.Aquamarine,
            R.color.YellowGreen,
            R.color.Brown,
            R.color.Black,
            R.color.Blue,
            R.color.BurlyWood,
            R.color.CadetBlue,
            R.color.Chartreuse,
            R.color.Crimson,
            R.color.Chocolate,
            R.color.Coral,
            R.color.CornflowerBlue,
            R.color.DarkCyan,
            R.color.DarkGreen,
            R.color.YellowGreen,
            R.color.Yellow,
            R.color.GreenYellow,
            R.color.Khaki,
            R.color.FireBrick,
            R.color.ForestGreen,
            R.color.Fuchsia,
            R.color.Gold,
            R.color.Goldenrod,
            R.color.Gray,
            R.color.Green,
            R.color.HotPink,
            R.color.IndianRed,
            R.color.Indigo};
    /**
     * Shade arrays indexed by the position tapped in the main color row: colorClick("color1")
     * loads color_differentiate[pos], so the main palette's order must match this list, and its 19
     * entries bound the positions that can be used. Index 0 fills the shade row at startup.
     */
    private final int[] color_differentiate = {
            R.array.color_Grey,
            R.array.color_red,
            R.array.color_Pink,
            R.array.color_Purple,
            R.array.color_DeepPurple,
            R.array.color_Indigo,
            R.array.color_Blue,
            R.array.color_LightBlue,
            R.array.color_Cyan,
            R.array.color_Teal,
            R.array.color_Green,
            R.array.color_LightGreen,
            R.array.color_Lime,
            R.array.color_Yellow,
            R.array.color_Amber,
            R.array.color_Orange,
            R.array.color_DeepOrange,
            R.array.color_Brown,
            R.array.color_BlueGrey
    };
    /**
     * Hex strings parsed with Color.parseColor; the gradient list adapter receives them, the
     * random gradient button draws two of them, and changeGradient cases 5 to 9 take fixed pairs
     * by index.
     */
    private final String[] gradient_color_id = {
            "#3F51B5",
            "#FF4081",
            "#000000",
            "#FFFF00",
            "#FF4500",
            "#FF00FF",
            "#DC143C",
            "#C71585",
            "#BA55D3",
            "#000080",
            "#006400",
            "#00BFFF",
            "#191970",
            "#8B4513",
            "#F0DC82",
            "#FF007F",
            "#DE5D83",
            "#FF9966",
            "#7FFFD4",
            "#008B8B",
            "#872657",
            "#FF1C00",
            "#002147",
    };
    // TYPEFACE | COLOR | SHADOW | GRADIENT
    private TextView mainText;
    /**
     * Last solid color chosen from either color row, sent back as "color"; it stays 0 until a
     * color is tapped.
     */
    private int text_color;
    /**
     * Two ARGB stops of the current gradient, set by changeGradient or the random gradient button;
     * passActivity sends them only while the preview paint still has a shader.
     */
    private int[] gradientColors;
    /**
     * Holds one color resource ID per character of the preview, in order; it is null until random
     * coloring runs and is set back to null on every edit.
     */
    private int[] random_colors; // passed back in the result intent
    /**
     * Handed to each adapter during setup, where get() returns this activity because the activity
     * holds itself; onDestroy clears the field.
     */
    private WeakReference<TextAdapterInterface> textAdapterInterfaceWeakReference;
    private AmbilWarnaDialog ambilWarnaDialog;

    /**
     * Color the shadow picker dialog opens on; it starts at 0 and then follows the last color
     * confirmed with OK.
     */
    private int initial_color;
    /**
     * Main palette from R.array.color; its positions double as indexes into color_differentiate.
     */
    private int[] mainColors;
    /**
     * Shade row currently shown; colorClick("color2") indexes it, so it must be replaced together
     * with colorAdapter2's data, as the "color1" branch does.
     */
    private int[] shadeColors;
    private RecyclerView font_recycler;
    private EditText change_text;
    /**
     * Opaque black until the picker or the color seek bar changes it; with shd_radius, shd_x and
     * shd_y it forms the four arguments of every setShadowLayer call.
     */
    private int shadow_color = 0xFF000000;
    private ColorAdapter2 colorAdapter2;
    /**
     * Shadow blur radius and offsets; all three start at 0, which the color seek bar treats as no
     * shadow set yet.
     */
    private int shd_radius;
    private int shd_x;
    private int shd_y;
    private ImageView random_color;
    /**
     * Selects the branch in passActivity: 1 returns the styled text, 901 finishes without a
     * result, and any other value, including the initial 0, does nothing.
     */
    private int click;
    private Animation bounce;
    /**
     * Asset path of the font on the preview, sent back as "typeface" so the caller can load the
     * same file.
     */
    private String current_typeface;
    private ImageView color_picker2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_);
        // Must be set before the setup calls below, because each adapter receives
        // textAdapterInterfaceWeakReference.get().
        textAdapterInterfaceWeakReference = new WeakReference<>(this);

        ImageView back = findViewById(R.id.back_hom);

        mainText = findViewById(R.id.maintext);
        //Typeface set-up [default]
        mainText.setTypeface(Typeface.createFromAsset(getAssets(), "moon.otf"));
        // Kept in step with the typeface above; if one changed without the other, the returned
        // typeface would not match the preview.
        current_typeface = "moon.otf";
        change_text = findViewById(R.id.changetext);
        // Focus starts in the editor, so typing goes straight to the preview through the watcher
        // below.
        change_text.requestFocus();

        RelativeLayout edit = findViewById(R.id.edit);
        // Tapping the edit area makes the editor focusable again, clears its hint, focuses it and
        // toggles the soft keyboard with SHOW_FORCED.
        edit.setOnClickListener(view -> {
            change_text.setFocusable(true);
            change_text.setFocusableInTouchMode(true);
            change_text.setHint("");
            change_text.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        });
        RelativeLayout layout = findViewById(R.id.text_layout);

        // font_recycler must be found before FontViewSetUp, which reads this field; the other
        // setup methods find their own views.
        font_recycler = findViewById(R.id.font_recycler);
        FontViewSetUp();
        ColorViewSetUp();
        GradientColorSetUp();
        ShadowViewSetUp();

        ScrollView color_sctrl = findViewById(R.id.color_scroll);
        ScrollView shadow_sctrl = findViewById(R.id.shadow_scroll);
        LinearLayout gradient = findViewById(R.id.gradient_view);

        TextView font_click = findViewById(R.id.font_click);
        TextView color_click = findViewById(R.id.color_sek_lin_click);
        TextView shadow_click = findViewById(R.id.shadw_seek_lin_click);
        TextView gradient_click = findViewById(R.id.gradient_click);

        // Each of the four tab buttons shows its own panel and hides the other three; tapping the
        // tab of the panel already shown changes nothing.
        font_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (font_recycler.getVisibility() == View.GONE) {
                    font_recycler.setVisibility(View.VISIBLE);
                    color_sctrl.setVisibility(View.GONE);
                    shadow_sctrl.setVisibility(View.GONE);
                    gradient.setVisibility(View.GONE);
                }
            }
        });
        color_click.setOnClickListener(v -> {
            if (color_sctrl.getVisibility() == View.GONE) {
                color_sctrl.setVisibility(View.VISIBLE);
                font_recycler.setVisibility(View.GONE);
                shadow_sctrl.setVisibility(View.GONE);
                gradient.setVisibility(View.GONE);
            }
        });
        shadow_click.setOnClickListener(v -> {
            if (shadow_sctrl.getVisibility() == View.GONE) {
                shadow_sctrl.setVisibility(View.VISIBLE);
                font_recycler.setVisibility(View.GONE);
                color_sctrl.setVisibility(View.GONE);
                gradient.setVisibility(View.GONE);
            }
        });
        gradient_click.setOnClickListener(v -> {
            if (gradient.getVisibility() == View.GONE) {
                gradient.setVisibility(View.VISIBLE);
                font_recycler.setVisibility(View.GONE);
                color_sctrl.setVisibility(View.GONE);
                shadow_sctrl.setVisibility(View.GONE);
            }
        });
        // The back button finishes without calling setResult, unlike the done flow.
        back.setOnClickListener(v -> finish());
        // Tapping the background hides the keyboard, using the window token of the view that
        // currently holds focus.
        layout.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        });

        // Done flow: a tap on crop_done plays this bounce, and only its end runs the check and the
        // return, so the result is sent after the animation finishes.
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_anim);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both the preview and the editor must hold text; if either is empty a toast is
                // shown and the activity stays open.
                if (mainText.getText().toString().isEmpty() || change_text.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter Something", Toast.LENGTH_SHORT).show();
                } else {
                    // click = 1 routes passActivity to the branch that builds the result intent.
                    click = 1;
                    displayInterstitial();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        TextView crop_done = findViewById(R.id.crop_done);
        crop_done.setOnClickListener(view -> crop_done.startAnimation(bounce));
        // Caps the editor at 15 characters, which also bounds the preview text and the length of
        // random_colors.
        change_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        change_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The preview is rebuilt from the plain editor text on every change. This drops
                // any random-color spans that were applied earlier, and random_colors with them.
                mainText.setText(change_text.getText().toString());
                random_colors = null;

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void FontViewSetUp() {
        font_recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        FontAdapter font_adapter = new FontAdapter(getApplicationContext(), fonts, textAdapterInterfaceWeakReference.get());
        font_recycler.setAdapter(font_adapter);
    }

    private void ShadowViewSetUp() {

        // Screen width in pixels, used only to size the color seek bar.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        color_picker2 = findViewById(R.id.picker2);
        // Opens a picker seeded with initial_color; OK stores the pick as both the next seed and
        // the shadow color and redraws the shadow with the current radius and offsets, while
        // cancel leaves everything unchanged.
        color_picker2.setOnClickListener(view -> {

            Animation bounce1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_bounce);
            color_picker2.startAnimation(bounce1);

            ambilWarnaDialog = new AmbilWarnaDialog(AddText.this, initial_color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    // The next dialog opens on the color picked here.
                    initial_color = color;
                    shadow_color = color;
                    mainText.setShadowLayer(shd_radius, shd_x, shd_y, shadow_color);
                }
            });
            ambilWarnaDialog.show();

            // LightingColorFilter multiplies each RGB channel by the multiplier's 0 and adds the
            // 0xFF of the add color, so every pixel of the dialog background is drawn white.
            ambilWarnaDialog.getDialog().
                    getWindow().
                    getDecorView().
                    getBackground().
                    setColorFilter(new LightingColorFilter(0xFF000000, 0xffffffff));
        });

        ColorPickerSeekBar seekBar = findViewById(R.id.sc);

        // color seek bar takes 80% of the screen width
        int width_sc = (int) (width * 0.80);
        // For a screen 1080 pixels wide this gives 864 pixels; the int cast drops any fraction.
        seekBar.getLayoutParams().width = width_sc;

        SeekBar seekBarrad = findViewById(R.id.radius);
        SeekBar seekBarx = findViewById(R.id.x);
        SeekBar seekBary = findViewById(R.id.y);


        // The radius bar uses progress directly as the blur radius and, unlike the offset bars,
        // leaves any gradient shader in place.
        seekBarrad.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shd_radius = progress;
                mainText.setShadowLayer(shd_radius, shd_x, shd_y, shadow_color);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                // With any shadow value at 0 the chosen color is not used this time: radius 1,
                // black and offset (2, 2) are set so a shadow appears. Only when all four are
                // non-zero does the bar clear the gradient and take the color. Example: on a fresh
                // screen the first drag shows a black shadow and the next drag colors it. An
                // offset bar at progress 10 sets that offset to 0 and sends later drags back into
                // this branch.
                if (shadow_color == 0 || shd_x == 0 || shd_y == 0 || shd_radius == 0) {
                    shd_radius = 1;
                    shadow_color = 0xFF000000;
                    shd_x = 2;
                    shd_y = 2;
                } else {
                    mainText.getPaint().setShader(null);
                    shadow_color = color;

                }
                mainText.setShadowLayer(shd_radius, shd_x, shd_y, shadow_color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBarx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changing the horizontal offset removes any gradient shader from the preview
                // paint.
                mainText.getPaint().setShader(null);
                // Progress is first copied unchanged, so a value outside 0 to 20 is used as it is.
                // The switch maps 0, 1 and 2 to -11, -10 and -9, and 3 to 20 to progress minus 10,
                // so 3 gives -7, 10 gives 0 and 20 gives 10. Negative values move the shadow left
                // of the text.
                shd_x = progress;
                switch (progress) {
                    case 0:
                        shd_x = -11;
                        break;
                    case 1:
                        shd_x = -10;
                        break;
                    case 2:
                        shd_x = -9;
                        break;
                    case 3:
                        shd_x = -7;
                        break;
                    case 4:
                        shd_x = -6;
                        break;
                    case 5:
                        shd_x = -5;
                        break;
                    case 6:
                        shd_x = -4;
                        break;
                    case 7:
                        shd_x = -3;
                        break;
                    case 8:
                        shd_x = -2;
                        break;
                    case 9:
                        shd_x = -1;
                        break;
                    case 10:
                        shd_x = 0;
                        break;
                    case 11:
                        shd_x = 1;
                        break;
                    case 12:
                        shd_x = 2;
                        break;
                    case 13:
                        shd_x = 3;
                        break;
                    case 14:
                        shd_x = 4;
                        break;
                    case 15:
                        shd_x = 5;
                        break;
                    case 16:
                        shd_x = 6;
                        break;
                    case 17:
                        shd_x = 7;
                        break;
                    case 18:
                        shd_x = 8;
                        break;
                    case 19:
                        shd_x = 9;
                        break;
                    case 20:
                        shd_x = 10;
                        break;
                }
                mainText.setShadowLayer(shd_radius, shd_x, shd_y, shadow_color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seekBary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same steps as the x bar for the vertical offset: the gradient is cleared,
                // progress 0 gives -11, 10 gives 0 and 20 gives 10, and negative values lift the
                // shadow above the text.
                mainText.getPaint().setShader(null);
                shd_y = progress;
                switch (progress) {
                    case 0:
                        shd_y = -11;
                        break;
                    case 1:
                        shd_y = -10;
                        break;
                    case 2:
                        shd_y = -9;
                        break;
                    case 3:
                        shd_y = -7;
                        break;
                    case 4:
                        shd_y = -6;
                        break;
                    case 5:
                        shd_y = -5;
                        break;
                    case 6:
                        shd_y = -4;
                        break;
                    case 7:
                        shd_y = -3;
                        break;
                    case 8:
                        shd_y = -2;
                        break;
                    case 9:
                        shd_y = -1;
                        break;
                    case 10:
                        shd_y = 0;
                        break;
                    case 11:
                        shd_y = 1;
                        break;
                    case 12:
                        shd_y = 2;
                        break;
                    case 13:
                        shd_y = 3;
                        break;
                    case 14:
                        shd_y = 4;
                        break;
                    case 15:
                        shd_y = 5;
                        break;
                    case 16:
                        shd_y = 6;
                        break;
                    case 17:
                        shd_y = 7;
                        break;
                    case 18:
                        shd_y = 8;
                        break;
                    case 19:
                        shd_y = 9;
                        break;
                    case 20:
                        shd_y = 10;
                        break;
                }
                mainText.setShadowLayer(shd_radius, shd_x, shd_y, shadow_color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    private void GradientColorSetUp() {

        RecyclerView gradient_color_recycler = findViewById(R.id.gradient_listview);
        gradient_color_recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter lists gradient_color_id; a tap comes back through colorClick("gradient"),
        // which passes the row position to changeGradient.
        GradientAdapter gradientAdapter = new GradientAdapter(getApplicationContext(), gradient_color_id, textAdapterInterfaceWeakReference.get());
        gradient_color_recycler.setAdapter(gradientAdapter);
        ImageButton autochange = findViewById(R.id.autochange);
        autochange.setOnClickListener(v -> {
            Animation bounce12 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_bounce);
            autochange.startAnimation(bounce12);
            Random random = new Random();
            int upperbound = gradient_color_id.length;
            // pick two random gradient colors
            int int_random = random.nextInt(upperbound);
            // The two indexes are drawn independently, so both stops can be the same color; with
            // 23 entries that happens once in 23 presses on average.
            int int_random_i = random.nextInt(gradient_color_id.length);
            gradientColors = new int[2];
            gradientColors[0] = Color.parseColor(gradient_color_id[int_random]);
            gradientColors[1] = Color.parseColor(gradient_color_id[int_random_i]);
            float[] position = {0, 1f};

            mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The gradient runs from y 0 to y 50 and MIRROR repeats it back and forth, so text
            // taller than 50 pixels shows the colors reversing every 50 pixels.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, 50f, gradientColors, position,
                    Shader.TileMode.MIRROR);
            // The presence of a shader is what passActivity later tests to decide whether
            // gradientColors is sent.
            mainText.getPaint().setShader(linearGradient);
            mainText.invalidate();
        });
    }

    private void ColorViewSetUp() {
        random_color = findViewById(R.id.random);

        RecyclerView mrecyclerView1 = findViewById(R.id.recyclerView1);
        RecyclerView mrecyclerView2 = findViewById(R.id.recyclerView2);

        mrecyclerView1.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        mrecyclerView2.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // The main row comes from R.array.color and the shade row starts with the first shade
        // array; colorClick keeps these two fields in step with what the adapters show.
        mainColors = getResources().getIntArray(R.array.color);
        shadeColors = getResources().getIntArray(color_differentiate[0]);

        ColorAdapter1 mcoloradapter1 = new ColorAdapter1(textAdapterInterfaceWeakReference.get(), getApplicationContext(), mainColors);
        // colorAdapter2 is kept in a field so colorClick can swap its colors when a main color is
        // tapped.
        colorAdapter2 = new ColorAdapter2(textAdapterInterfaceWeakReference.get(), getApplicationContext(), shadeColors);

        mrecyclerView1.setAdapter(mcoloradapter1);
        mrecyclerView2.setAdapter(colorAdapter2);

        random_color.setOnClickListener(view -> {
            Animation bounce1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_bounce);
            random_color.startAnimation(bounce1);
            random_color_change();
        });

        SeekBar alpha_seek_bar = findViewById(R.id.alpha);
        alpha_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar to an opacity from 0 to 1; for example, progress 50 with a max of
                // 100 gives 0.5. The value is read back with getAlpha and sent as "text_alpha".
                float alpha = (float) progress / seekBar.getMax();
                mainText.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    private void random_color_change() {

        // Removes any gradient first; with no shader on the paint, passActivity sends null for
        // gradient_colors.
        mainText.getPaint().setShader(null);
        // Resetting the text makes sure plainText reads the current text before it is split into
        // characters.
        mainText.setText(mainText.getText());
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        String plainText = mainText.getText().toString();

        // One slot per char of the preview, so random_colors lines up index for index with the
        // characters.
        random_colors = new int[plainText.length()];
        Random random = new Random();

        // Each character becomes its own one-char SpannableString with a ForegroundColorSpan from
        // a random entry of colors, resolved to ARGB through ContextCompat, while random_colors
        // keeps the unresolved resource ID. Example: "Hi" yields two spans and an array of two
        // IDs. An empty preview leaves an empty array and an empty builder.
        for (int i = 0; i < plainText.length(); i++) {
            // random index into the colors array
            int colorIndex = random.nextInt(colors.length);

            SpannableString temp = new SpannableString(Character.toString(plainText.charAt(i)));
            random_colors[i] = colors[colorIndex];
            temp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), colors[colorIndex])), 0, 1, 0);

            spanTxt.append(temp);
        }
        // Replaces the preview with the colored text; the editor keeps its plain text, and the
        // next edit there rebuilds the preview without spans.
        mainText.setText(spanTxt, null);
        mainText.invalidate();
    }

    /**
     * Only delegates, so back closes the screen through the default handling without setting a
     * result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Only forwards to passActivity; the done flow reaches the result through this call.
     */
    private void displayInterstitial() {
        passActivity();
    }

    private void passActivity() {
        switch (click) {
            case 901:
                finish();
                break;
            case 1:

                // The preview text is read as a plain string, so random-color spans are not part
                // of it; those colors travel separately in random_colors.
                String vwtext = mainText.getText().toString();
                Intent output = new Intent();
                if (!vwtext.isEmpty()) {
                    output.putExtra("text-sticker", vwtext);
                } else {
                    output.putExtra("text", false);
                }
                output.putExtra("text", mainText.getText().toString());
                // Every style field is sent whether or not the user touched it, so untouched
                // values arrive as their defaults: color 0, shadow color black, radius and offsets
                // 0.
                output.putExtra("color", text_color);
                output.putExtra("shadow_color", shadow_color);
                output.putExtra("shd_x", shd_x);
                output.putExtra("shd_y", shd_y);
                output.putExtra("shadow_radius", shd_radius);
                output.putExtra("typeface", current_typeface);
                output.putExtra("text_alpha", mainText.getAlpha());
                // gradientColors and random_colors are null unless the preview shows a gradient
                // or random coloring; receivers must handle null extras.
                output.putExtra("gradient_colors", mainText.getPaint().getShader() != null ? gradientColors : null);
                output.putExtra("random_colors", random_colors);
                // RESULT_OK with these extras goes to the activity that started this one for a
                // result; finish then closes this screen.
                setResult(RESULT_OK, output);

                finish();
                break;
        }
    }

    @Override
    public void colorClick(String key, int pos) {

        // The key selects which list pos indexes: fonts, the main palette, the current shade row
        // or the gradient cases. An unknown key changes nothing.
        switch (key) {
            case "font":
                // pos indexes fonts directly, so it must be below fonts.length; the typeface and
                // its path are updated together.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fonts[pos]);
                current_typeface = fonts[pos];
                mainText.setTypeface(typeface);
                mainText.invalidate();
                break;
            case "color1":
                text_color = mainColors[pos];
                mainText.setTextColor(text_color);
                mainText.invalidate();
                // A main color also replaces the shade row with the matching array from
                // color_differentiate, so a later "color2" tap indexes the new shades.
                shadeColors = getResources().getIntArray(color_differentiate[pos]);
                colorAdapter2.changeColor(shadeColors);
                break;
            case "color2":
                // Uses whatever shade array the last "color1" tap loaded, or the first array if
                // none was tapped.
                text_color = shadeColors[pos];
                mainText.setTextColor(text_color);
                mainText.invalidate();
                break;
            case "gradient":
                changeGradient(pos);
                break;

        }
    }

    private void changeGradient(int position) {
        // Positions 0 to 3 build a vertical LinearGradient over 50 pixels and 4 to 9 a
        // RadialGradient centred on the view's top-left corner, both mirrored; each case stores
        // its two stops in gradientColors for the result. Any other position changes nothing,
        // leaving the previous shader and stops.
        switch (position) {
            case 0:
                gradientColors = new int[]{Color.DKGRAY, Color.CYAN};
                float[] gradientPositions = {0, 1f};
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, 50f, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                mainText.invalidate();
                break;
            case 1:
                gradientColors = new int[]{Color.parseColor("#DD5E89"), Color.parseColor("#F7BB97")};
                gradientPositions = new float[]{0, 1f};
                linearGradient = new LinearGradient(0, 0, 0, 50f, gradientColors, gradientPositions, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);

                break;
            case 2:
                gradientColors = new int[]{Color.parseColor("#4CB8C4"), Color.parseColor("#3CD3AD")};
                gradientPositions = new float[]{0, 1f};
                linearGradient = new LinearGradient(0, 0, 0, 50f, gradientColors, gradientPositions, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);


                break;
            case 3:
                gradientColors = new int[]{Color.parseColor("#1D2B64"), Color.parseColor("#F8CDDA")};
                gradientPositions = new float[]{0, 1f};
                linearGradient = new LinearGradient(0, 0, 0, 50f, gradientColors, gradientPositions, Shader.TileMode.MIRROR);

                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(linearGradient);
                break;
            case 4:
                gradientColors = new int[]{Color.parseColor("#FF512F"), Color.parseColor("#F09819")};
                gradientPositions = new float[]{0, 1f};
                // With a 3-pixel radius and MIRROR, the two colors alternate in rings every 3
                // pixels outward from (0, 0) across the glyphs.
                RadialGradient radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
            case 5:
                // Cases 5 to 9 take fixed pairs from gradient_color_id by index, so reordering
                // that array changes these gradients too.
                gradientColors = new int[]{
                        Color.parseColor(gradient_color_id[1]),
                        Color.parseColor(gradient_color_id[2])
                };
                gradientPositions = new float[]{0, 1f};
                radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
            case 6:
                gradientColors = new int[]{
                        Color.parseColor(gradient_color_id[3]),
                        Color.parseColor(gradient_color_id[4])
                };
                gradientPositions = new float[]{0, 1f};
                radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
            case 7:
                gradientColors = new int[]{
                        Color.parseColor(gradient_color_id[5]),
                        Color.parseColor(gradient_color_id[6])
                };
                gradientPositions = new float[]{0, 1f};
                radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
            case 8:
                gradientColors = new int[]{
                        Color.parseColor(gradient_color_id[12]),
                        Color.parseColor(gradient_color_id[8])
                };
                gradientPositions = new float[]{0, 1f};
                radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
            case 9:
                gradientColors = new int[]{
                        Color.parseColor(gradient_color_id[9]),
                        Color.parseColor(gradient_color_id[10])
                };
                gradientPositions = new float[]{0, 1f};
                radialGradient = new RadialGradient(0, 0, 3, gradientColors, gradientPositions,
                        Shader.TileMode.MIRROR);
                mainText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mainText.getPaint().setShader(radialGradient);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference once the activity is destroyed; nothing in this class reads it
        // after the setup calls in onCreate.
        textAdapterInterfaceWeakReference = null;
    }
}
