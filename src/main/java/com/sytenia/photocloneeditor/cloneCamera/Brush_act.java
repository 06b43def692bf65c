/*
 * Combines several saved photos into one picture. The first decoded image in the saved_images
 * folder is the base, and each later image gets its own transparent paint layer where the user
 * brushes the area to take from that image. Files are decoded on an io thread; once the layout is
 * measured, every image is scaled to one shared size and an ImageView plus a FingerPaintView is
 * stacked for each non-base image. Thumbnails set present_position, which picks the layer the
 * toolbar acts on. Preview and Done both draw the base, then each layer's image clipped to a mask
 * built from its strokes.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.sytenia.photocloneeditor.MyApplication;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.databinding.BrushActBinding;
import com.sytenia.photocloneeditor.piceffects.FiltersActivity;
import com.sytenia.photocloneeditor.roundimage.RoundedImageView;
import com.sytenia.photocloneeditor.unified.GalaxyAdsUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Index k of all_images, all_files and the thumbnail ids maps to index k - 1 of fingerPaintViews
 * and imageViews, because index 0 is the base and has no layer.
 */
public class Brush_act extends AppCompatActivity implements View.OnClickListener {

    FrameLayout alert_first_img;
    ImageView image_preview;
    /**
     * Shared by every layer: true from a touch down until its touch up, and while true each onDraw
     * refreshes the magnifier in image_preview.
     */
    private boolean circle_show = false;
    public FingerPaintView fingerPaintView;
    ArrayList<FingerPaintView> fingerPaintViews;
    ArrayList<ImageView> imageViews;
    RoundedImageView temp_img;
    /**
     * Screen width and height in pixels, read once in onCreate.
     */
    int w, h;
    /**
     * Selected thumbnail id, where 0 is the base. Every use as a layer index subtracts one and
     * first checks that it is not 0. It starts at 1 and is set to the last file's index once the
     * thumbnails are built.
     */
    int present_position = 1;
    /**
     * Decoded images in file order; after the layout callback they all have the size width1 x
     * height1.
     */
    ArrayList<Bitmap> all_images;
    File[] all_files;
    LinearLayout preview_lay;
    Animation zoom_in, zoom_out;
    LinearLayout guide_dilog;
    public static ArrayList<Path> paths;
    /**
     * Stroke colour per layer, chosen by the layer's image_num: layer 0 paints red, layer 1 green,
     * layer 2 blue.
     */
    int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
    private int brushOpacity = 150;
    SharedPreferences sharedpreferences;
    boolean guide_on;

    RelativeLayout paint_size_layout;
    SeekBar paint_size_seekbar;
    /**
     * Starting brush width in pixels. It matches the stroke width set in FingerPaintView.init and
     * is the seek bar's first position.
     */
    private int brushSize = 20;
    private Matrix circle_matrix;
    private float last_pointX;
    private float last_pointY;
    /**
     * Set on the io thread in NextClass when composing fails, then read and reset in onComplete on
     * the main thread.
     */
    private boolean exception = false;
    /**
     * Half the screen width; thumbnails are sized from it.
     */
    private int bwidth;
    GalaxyAdsUtils galaxyAdsUtils;
    RelativeLayout main_lay;
    /**
     * Result of Done, held in a static field so it stays reachable after this activity finishes
     * and the next screen starts.
     */
    public static Bitmap finalBitmap;
    RoundedImageView preview_img;
    /**
     * Source image of the selected layer, which the magnifier draws under that layer's strokes.
     */
    private Bitmap curr_bitmap;
    private Bitmap preview;
    private Canvas preview_canvas;
    /**
     * Magnifier radius: the preview bitmap is 200 by 200 and the touch point is moved to (100,
     * 100).
     */
    private final int preview_radius = 100;
    ProgressDialog progressDialog;
    /**
     * Shared size that every image and layer is scaled to, set by fitToLayoutHeight.
     */
    private int height1;
    private int width1;

    BrushActBinding brushActBinding;
    /**
     * Collects both Rx subscriptions so onDestroy can cancel them before their main-thread
     * callbacks touch the views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches the ad helper from the application object when the activity instance is made, before
     * onCreate runs.
     */
    public Brush_act() {
        galaxyAdsUtils = MyApplication.getInstance().getGalaxyAdsUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brushActBinding = BrushActBinding.inflate(getLayoutInflater());
        setContentView(brushActBinding.getRoot());
        guide_dilog = brushActBinding.guideDilog;
        alert_first_img = brushActBinding.alertFirstImg;
        preview_lay = brushActBinding.previewLay;
        preview_img = brushActBinding.previewImg;
        paint_size_seekbar = brushActBinding.paintSizeSeekbar;
        paint_size_layout = brushActBinding.paintSizeLayout;
        main_lay = brushActBinding.mainLay;
        image_preview = brushActBinding.imagePreview;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The guide and its animated GIF show unless the guide_on preference is false; an unset
        // preference counts as true.
        sharedpreferences = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
        guide_on = sharedpreferences.getBoolean("guide_on", true);
        if (guide_on) {
            guide_dilog.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext())
                    .asGif()
                    .load(R.drawable.rub)
                    .into(brushActBinding.maskViewGuideMan);
        } else {
            guide_dilog.setVisibility(View.INVISIBLE);
        }

        // The seek bar covers 0 to 50 px and starts at brushSize, which is 20.
        paint_size_seekbar.setMax(50);
        paint_size_seekbar.setProgress(brushSize);

        paint_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: moving the bar to 30 makes the selected layer's next stroke 30 px wide
                // and its thumb circle 30 px in radius, while strokes already drawn keep their
                // stored width. While the base is selected there is no layer to update.
                brushSize = progress;
                if (progress < 0) {
                    brushOpacity = 1;
                } else {
                    brushOpacity = progress;
                }
                System.out.println(brushOpacity);
                if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                    fingerPaintViews.get(present_position - 1).setCircleSize(brushSize);
                    fingerPaintViews.get(present_position - 1).invalidate();
                    fingerPaintViews.get(present_position - 1).setStrokeSize(brushSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        guide_dilog.setOnClickListener(view -> {
            if (guide_dilog.getVisibility() == View.VISIBLE) {
                guide_dilog.setVisibility(View.INVISIBLE);
            }
        });

        all_images = new ArrayList<>();
        paths = new ArrayList<>();
        w = displayMetrics.widthPixels;
        h = displayMetrics.heightPixels;
        zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        zoom_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        fingerPaintViews = new ArrayList<>();
        imageViews = new ArrayList<>();


        // The preview image box is a centred square as wide as the screen.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, w);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        preview_img.setPadding(3, 0, 3, 0);
        preview_img.setLayoutParams(p);
        brushActBinding.dilogClose.setOnClickListener(view -> preview_lay.setVisibility(View.INVISIBLE));

        // Each button maps to a click_button code: 0 undo, 5 redo, 1 reset, 2 eraser, 4 size
        // panel, 3 brush.
        brushActBinding.finalDone.setOnClickListener(view -> NextClass());
        brushActBinding.undoButtonLay.setOnClickListener(view -> click_button(0));
        brushActBinding.redoButtonLay.setOnClickListener(view -> click_button(5));
        brushActBinding.resetButtonLay.setOnClickListener(view -> click_button(1));
        brushActBinding.eraserButtonLay.setOnClickListener(view -> {
            Toast.makeText(getApplicationContext(), "Eraser Enabled", Toast.LENGTH_SHORT).show();
            click_button(2);
        });
        brushActBinding.sizeButtonLay.setOnClickListener(view -> click_button(4));
        brushActBinding.brushButtonLay.setOnClickListener(view -> {
            Toast.makeText(getApplicationContext(), "Brush Enabled", Toast.LENGTH_SHORT).show();
            click_button(3);
        });


        // listFiles returns null when the folder is missing or unreadable, and requireNonNull
        // turns that into a NullPointerException. An empty folder closes the screen with a toast.
        String path = getFilesDir().getAbsolutePath() + "/saved_images";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        all_files = directory.listFiles();
        if (Objects.requireNonNull(all_files).length == 0) {
            Toast.makeText(getApplicationContext(), "please select images again", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            NextClassfiles();
        }


    }

    /**
     * Decodes every saved image off the main thread, then on the main thread builds the layer
     * stack, the thumbnail strip and the preview button. Exceptions thrown by getAllfiles go to
     * onError, which does nothing.
     */
    private void NextClassfiles() {
        Observable.create(emitter -> {
            getAllfiles();
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Index 0 is the base, shown in the editing view behind every layer.
                        brushActBinding.editingImg.setImageBitmap(all_images.get(0));
                        // Used only to set bwidth, which sizes the thumbnails below; the decoded
                        // bitmap is not kept.
                        scaleBitmap(BitmapFactory.decodeFile(all_files[0].getPath()));

                        // Sizes depend on main_lay's measured size, so the layer stack is built in
                        // a global layout callback. That callback runs on a later layout pass,
                        // after present_position below has been set. The listener removes itself
                        // at the end, so the stack is built once.
                        main_lay.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                         ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                             @Override
                                                                                             public void onGlobalLayout() {
                                                                                                 int lay_width = main_lay.getMeasuredWidth();
                                                                                                 int lay_height = main_lay.getMeasuredHeight();
                                                                                                 // Example: a 1000 x 1500 base in a layout 1200 px
                                                                                                 // tall gives height1 = 1200 and width1 = 800. Every
                                                                                                 // image, even one with another aspect ratio, is then
                                                                                                 // scaled to exactly that size, so all bitmaps share
                                                                                                 // pixel coordinates and can be composited at (0, 0).
                                                                                                 fitToLayoutHeight(all_images.get(0), lay_width, lay_height);
                                                                                                 for (int o = 0; o < all_images.size(); o++) {
                                                                                                     // Replacing each image at the same index keeps the
                                                                                                     // order. The loop ends with curr_bitmap set to the
                                                                                                     // last image, whose layer is the one selected at
                                                                                                     // start.
                                                                                                     Bitmap scaled_bit = Bitmap.createScaledBitmap(all_images.remove(o), width1, height1, true);
                                                                                                     all_images.add(o, scaled_bit);
                                                                                                     if (o == all_images.size() - 1) {
                                                                                                         curr_bitmap = scaled_bit;
                                                                                                     }

                                                                                                 }

                                                                                                 // One ImageView per non-base image. All paint layers
                                                                                                 // are added after these, so they stack above every
                                                                                                 // ImageView.
                                                                                                 RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width1, height1);
                                                                                                 p.addRule(RelativeLayout.CENTER_IN_PARENT);
                                                                                                 for (int k = 0; k < all_images.size() - 1; k++) {
                                                                                                     ImageView img = new ImageView(Brush_act.this);
                                                                                                     img.setImageBitmap(all_images.get(k + 1));
                                                                                                     img.setLayoutParams(p);
                                                                                                     imageViews.add(img);
                                                                                                     main_lay.addView(img);
                                                                                                 }
                                                                                                 for (int i = 0; i < all_images.size() - 1; i++) {
                                                                                                     // Layer i paints over image i + 1 in colour
                                                                                                     // colors[i]. Its drawing surface starts as an empty
                                                                                                     // bitmap of the shared size, and its original bitmap
                                                                                                     // is the image itself, which the magnifier uses.
                                                                                                     FingerPaintView paint_view = new FingerPaintView(Brush_act.this, colors, i, 1);
                                                                                                     Bitmap original = Bitmap.createScaledBitmap(all_images.get(i + 1), width1, height1, true);
                                                                                                     Bitmap empty = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
                                                                                                     // An int argument selects ImageView.setAlpha(int),
                                                                                                     // the image opacity out of 255: 150 for the active
                                                                                                     // layer, 80 for dimmed ones.
                                                                                                     paint_view.setAlpha(150);
                                                                                                     paint_view.setOriginalBitmap(original);
                                                                                                     paint_view.setImageBitmap(empty);
                                                                                                     paint_view.setMode(1);
                                                                                                     paint_view.setLayoutParams(p);
                                                                                                     // touch set to true makes the listener ignore
                                                                                                     // events, so only the last layer, whose thumbnail is
                                                                                                     // selected at start, accepts drawing.
                                                                                                     if (i != all_images.size() - 2) {
                                                                                                         paint_view.touch = true;
                                                                                                     }
                                                                                                     fingerPaintViews.add(paint_view);
                                                                                                     main_lay.addView(paint_view);
                                                                                                     if (i == 0) {
                                                                                                         fingerPaintView = paint_view;
                                                                                                     }

                                                                                                 }
                                                                                                 // Applies the seek bar's size to the layer that is
                                                                                                 // selected at start.
                                                                                                 if (fingerPaintViews.size() > 0 && present_position != 0)
                                                                                                     fingerPaintViews.get(present_position - 1).setStrokeSize(Brush_act.this.brushSize);

                                                                                                 main_lay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                             }
                                                                                         }
                        );
                        if (all_files != null) {
                            // Selects the last image, which matches the bordered thumbnail and the
                            // one layer left touchable.
                            present_position = all_files.length - 1;
                        }
                        // Example: on a screen 1080 px wide, bwidth is 540, so each thumbnail is
                        // 135 x 180.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bwidth / 4, bwidth / 3);
                        params.setMargins(1, 0, 1, 0);

                        if (all_files != null)
                            for (int i = 0; i < all_files.length; i++) {
                                RoundedImageView roundedImageView = new RoundedImageView(Brush_act.this);
                                roundedImageView.setLayoutParams(params);
                                roundedImageView.setPadding(2, 2, 2, 2);
                                if (all_files != null) {
                                    if (i == all_files.length - 1) {
                                        roundedImageView.setBorderColor(getResources().getColor(R.color.boarder_coler));
                                        temp_img = roundedImageView;
                                    }
                                }

                                roundedImageView.setImageBitmap(BitmapFactory.decodeFile(all_files[i].getPath()));
                                // The view id is the file index and becomes present_position when
                                // the thumbnail is clicked.
                                roundedImageView.setId(i);
                                roundedImageView.setOnClickListener(view -> {
                                    if (temp_img != null) {
                                        temp_img.setBorderColor(getResources().getColor(R.color.boarder_coler2));
                                    }
                                    // Clicking thumbnail k > 0 activates layer k - 1 only. That
                                    // layer gets the thumb circle, touch input, opacity 150, a
                                    // fresh listener and a visible ImageView. Every other layer is
                                    // dimmed to 80, loses its listener and hides its ImageView.
                                    present_position = view.getId();
                                    roundedImageView.setBorderColor(getResources().getColor(R.color.boarder_coler));
                                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                                        fingerPaintViews.get(present_position - 1).showThumb(true);
                                        fingerPaintViews.get(present_position - 1).touch = false;
                                        paint_size_layout.setVisibility(View.INVISIBLE);
                                    }
                                    if (view.getId() != 0) {
                                        if (alert_first_img.getVisibility() == View.VISIBLE) {
                                            alert_first_img.setVisibility(View.INVISIBLE);
                                        }

                                        if (fingerPaintViews != null) {
                                            for (int j = 0; j < fingerPaintViews.size(); j++) {
                                                if (j == view.getId() - 1) {

                                                    // all_files index j+1 lines up with all_images
                                                    // index j+1, because getAllfiles keeps only the
                                                    // files that decode.
                                                    String f1 = all_files[j].getPath();
                                                    String f2 = all_files[j + 1].getPath();
                                                    System.out.println(f1 + " " + f2);
                                                    // Makes this layer the one fingerPaintView refers
                                                    // to, and points the magnifier at its source image.
                                                    fingerPaintView = fingerPaintViews.get(j);
                                                    fingerPaintViews.get(j).showThumb(true);
                                                    fingerPaintViews.get(j).touch = false;
                                                    fingerPaintViews.get(j).setAlpha(150);
                                                    fingerPaintViews.get(j).set_paint_listner();
                                                    curr_bitmap = fingerPaintView.getBitmap();
                                                    if (imageViews.get(j).getVisibility() == View.INVISIBLE) {
                                                        imageViews.get(j).setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    imageViews.get(j).setVisibility(View.INVISIBLE);
                                                    fingerPaintViews.get(j).showThumb(false);
                                                    fingerPaintViews.get(j).setAlpha(80);
                                                    fingerPaintViews.get(j).touch = true;
                                                    fingerPaintViews.get(j).setOnTouchListener(null);
                                                }
                                            }


                                        }
                                    } else {
                                        // Thumbnail 0 is the base: every layer is dimmed, every
                                        // image hidden and every listener removed, and the alert
                                        // view is shown.
                                        if (fingerPaintViews != null) {
                                            for (int j = 0; j < fingerPaintViews.size(); j++) {
                                                if (alert_first_img.getVisibility() == View.INVISIBLE) {
                                                    alert_first_img.setVisibility(View.VISIBLE);
                                                }

                                                fingerPaintViews.get(j).setAlpha(80);
                                                imageViews.get(j).setVisibility(View.INVISIBLE);
                                                fingerPaintViews.get(j).setOnTouchListener(null);
                                            }

                                        }
                                    }
                                    // Remembered so the next click can reset this thumbnail's
                                    // border.
                                    temp_img = roundedImageView;
                                });
                                brushActBinding.icLay.addView(roundedImageView);

                            }

                        // Toggles the preview. Building it composes every layer, so any exception
                        // just shows a toast and leaves the preview closed.
                        brushActBinding.previewButton.setOnClickListener(view -> {
                            if (preview_lay.getVisibility() == View.VISIBLE) {
                                preview_lay.setVisibility(View.INVISIBLE);
                            } else {
                                try {
                                    preview_img.setImageBitmap(cropImageByPath());
                                    preview_lay.setVisibility(View.VISIBLE);
                                } catch (Exception exception) {
                                    Toast.makeText(getApplicationContext(), "Something Went Wrong Plz Try Again..", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });


    }



    /**
     * Runs a toolbar action on the selected layer. Every action except the size panel first closes
     * the panel if it is open and re-enables the layer's touch input. Nothing is done while the
     * base (position 0) is selected.
     */
    void click_button(int buttonCode) {
        switch (buttonCode) {
            case 0:
                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                        fingerPaintViews.get(present_position - 1).showThumb(true);
                        fingerPaintViews.get(present_position - 1).touch = false;
                        paint_size_layout.setVisibility(View.INVISIBLE);
                    }
                }
                if (present_position != 0) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0) {
                        // Undo removes the newest stroke; when no stroke is recorded, a hint asks
                        // the user to brush first.
                        if (fingerPaintViews.get(present_position - 1).undo_paths.size() > 0) {
                            fingerPaintViews.get(present_position - 1).onUndo();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please brush the area you want", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;

            case 1:
                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                        fingerPaintViews.get(present_position - 1).showThumb(true);
                        fingerPaintViews.get(present_position - 1).touch = false;
                        paint_size_layout.setVisibility(View.INVISIBLE);
                    }
                }
                if (present_position != 0) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0) {
                        // Reset wipes the layer only when it has strokes.
                        if (fingerPaintViews.get(present_position - 1).undo_paths.size() > 0) {
                            fingerPaintViews.get(present_position - 1).clearCanvas();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please brush the area you want", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                break;
            case 2:
                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                        fingerPaintViews.get(present_position - 1).showThumb(true);
                        fingerPaintViews.get(present_position - 1).touch = false;
                        paint_size_layout.setVisibility(View.INVISIBLE);
                    }
                }
                if (present_position != 0) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0) {
                        // Mode 2 is the eraser. It changes the paint only for strokes drawn from
                        // now on.
                        fingerPaintViews.get(present_position - 1).setMode(2);
                    }
                }
                break;

            case 3:
                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                        fingerPaintViews.get(present_position - 1).touch = false;
                        paint_size_layout.setVisibility(View.INVISIBLE);
                    }
                }
                if (present_position != 0) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0) {
                        // Mode 1 is the normal brush, again only for later strokes.
                        fingerPaintViews.get(present_position - 1).setMode(1);
                    }
                }
                break;
            case 4:
                // The size panel opens only while a layer is selected.
                if (present_position != 0) {
                    if (paint_size_layout.getVisibility() != View.VISIBLE) {
                        paint_size_layout.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 5:
                if (paint_size_layout.getVisibility() == View.VISIBLE) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0 && present_position != 0) {
                        fingerPaintViews.get(present_position - 1).showThumb(true);
                        fingerPaintViews.get(present_position - 1).touch = false;
                        paint_size_layout.setVisibility(View.INVISIBLE);
                    }
                }
                if (present_position != 0) {
                    if (fingerPaintViews != null && fingerPaintViews.size() > 0) {
                        // Redo brings back the most recently undone stroke, if there is one.
                        if (fingerPaintViews.get(present_position - 1).redo_paths.size() > 0) {
                            fingerPaintViews.get(present_position - 1).onRedo();
                        } else {
                            Toast.makeText(getApplicationContext(), "No redos available", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Called from the io thread; fills all_images in shot order (Image-0 first, the base) and
     * reassigns all_files to the files that decoded, so later code can index both alike.
     */
    void getAllfiles() {

        String path = getFilesDir().getAbsolutePath() + "/saved_images";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        all_files = directory.listFiles();
        if (all_files != null) {
            // File order is lexicographic by path, and it decides which image is the base and the
            // order of the layers.
            Arrays.sort(all_files);
            ArrayList<File> decoded = new ArrayList<>();
            for (File file : all_files) {
                // decodeFile returns null for a file it cannot read as an image, and such a file
                // is left out of both lists.
                Bitmap image = BitmapFactory.decodeFile(file.getPath());
                if (image != null) {
                    all_images.add(image);
                    decoded.add(file);
                }
            }
            all_files = decoded.toArray(new File[0]);
        }

    }

    /**
     * Only sets bwidth to half the screen width; the bitmap's size is just printed.
     */
    public void scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        System.out.println(height + " " + width);
        bwidth = (int) (w / 2f);
    }

    /**
     * Fits the bitmap's aspect ratio to the layout's full height. layw is only printed, so width1
     * follows from the height alone.
     */
    public void fitToLayoutHeight(Bitmap bitmap, int layw, int layh) {
        System.out.println(layw);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = (float) width / (float) height;
        height1 = layh;
        width1 = (int) (height1 * scale);
    }

    /**
     * Composes the result at the base's size: the base first, then each layer's masked image in
     * layer order, so a later layer covers an earlier one where their brushed areas overlap. It
     * reads all_images and the stroke lists, so the layer stack must already be built.
     */
    private Bitmap cropImageByPath() {
        Bitmap print_bitmap = Bitmap.createBitmap(all_images.get(0).getWidth(), all_images.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas print_canvas = new Canvas(print_bitmap);
        print_canvas.drawBitmap(all_images.get(0), 0f, 0f, null);
        if (fingerPaintViews != null)
            for (int i = 0; i < fingerPaintViews.size(); i++) {
                Bitmap bitmap = getFinalBitmap(i);
                print_canvas.drawBitmap(bitmap, 0f, 0f, null);
            }
        return print_bitmap;
    }

    /**
     * Returns a bitmap the size of the base that is transparent except where layer i was brushed,
     * and shows image i + 1 there. Strokes are replayed in order as an opaque mask with a blur
     * radius of 7. Eraser strokes keep the CLEAR mode in their copied paint and cut holes in the
     * mask. Paths are in bitmap coordinates of the shared size, so they line up with the image.
     */
    Bitmap getFinalBitmap(int i) {

        Bitmap masked = Bitmap.createBitmap(all_images.get(0).getWidth(), all_images.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(masked);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.INNER));
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(20);

        if (fingerPaintViews != null) {
            for (int j = 0; j < fingerPaintViews.get(i).undo_paths.size(); j++) {
                // A copy, so the blur and the colour swap below never reach the stored paint that
                // undo and redo replay on the view's canvas.
                Paint mPaint = new Paint(fingerPaintViews.get(i).paint_list.get(j));
                mPaint.setMaskFilter(new BlurMaskFilter(7f, BlurMaskFilter.Blur.NORMAL));
                int col = mPaint.getColor();
                // draw the stroke as an opaque mask, then restore its colour
                if(mPaint.getColor()!=Color.TRANSPARENT){
                    // Example: a green stroke colour at alpha 150 becomes opaque black, so the
                    // image is copied at full strength instead of at 150/255.
                    mPaint.setColor(Color.BLACK);
                }
                canvas.drawPath(fingerPaintViews.get(i).undo_paths.get(j), mPaint);
                if(mPaint.getColor()!=Color.TRANSPARENT){
                    mPaint.setColor(col);
                }


            }
        }
        // SRC_IN keeps the mask's alpha and takes the image's colour, so only brushed pixels of
        // image i + 1 remain, and the blurred edges, with partial alpha, fade the image out.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(all_images.get(i + 1), 0f, 0f, paint);
        paint.setXfermode(null);


        return masked;

    }

    /**
     * Builds the final image on an io thread. onSubscribe runs on the subscribing main thread
     * before the work is scheduled, so the non-cancelable progress dialog is up before composing
     * starts.
     */
    private void NextClass() {
        Observable.create(emitter -> {
                    try {
                        // Failures become the exception flag, which onComplete checks; the emitter
                        // completes in both cases.
                        finalBitmap = cropImageByPath();
                    } catch (Exception e) {
                        exception = true;
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressDialog = new ProgressDialog(Brush_act.this);
                        progressDialog.setMessage("Loading..");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The flag is reset so a later Done can try again.
                        if (exception) {
                            exception = false;
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something Went Wrong Plz Try Again..", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                            // The next screen opens only from the ad helper's callback, and this
                            // activity then finishes; finalBitmap carries the result.
                            galaxyAdsUtils.displayInterstitial(() -> {
                                Intent intent = new Intent(getApplicationContext(), FiltersActivity.class);
                                startActivity(intent);
                                finish();
                            });


                        }
                    }
                });


    }

    /**
     * Back closes the guide first, then the preview, and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (guide_dilog.getVisibility() == View.VISIBLE) {
            guide_dilog.setVisibility(View.INVISIBLE);
        } else if (preview_lay.getVisibility() == View.VISIBLE) {
            preview_lay.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Disposing stops pending subscriptions from calling back into this destroyed activity, and
     * the ad listener is released too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (galaxyAdsUtils != null) {
            galaxyAdsUtils.destroyInterListener();
        }
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * View for one layer. It owns a bitmap the user paints into, records each finished stroke with
     * a copy of its paint for undo, redo and the final mask, and shows a thumb circle plus a
     * magnifier while drawing. As an inner class it reads and writes the activity's shared state,
     * such as circle_show, the magnifier fields and curr_bitmap.
     */
    public class FingerPaintView extends AppCompatImageView {
        /**
         * mBitmap is the drawing surface the view shows; compress_bit2 is the layer's source
         * image, returned by getBitmap.
         */
        private Bitmap mBitmap, compress_bit2;
        private Path mPath;
        private Canvas canvas;
        private Paint mPaint;
        /**
         * Width of the next stroke, and the radius of the thumb circle.
         */
        private float lastStrokeWidth = 13;
        private Paint circlePaint, smallPaint;
        /**
         * Last touch point in bitmap coordinates; drawX and drawY also place the dot in the
         * magnifier.
         */
        float downx = 0, downy = 0, upx = 0;
        /**
         * Held in view coordinates, unlike the stroke points.
         */
        Point thumbPoint = new Point();
        float upy = 0;
        private float drawX, drawY;
        private boolean show_thumb = true;
        private int image_num;
        /**
         * Copy of the first bitmap given to setImageBitmap; later calls leave it alone.
         */
        Bitmap orgBit;
        /**
         * undo_paths and paint_list are added to and removed from together, so index j of one
         * matches index j of the other; the redo pair works the same way.
         */
        public ArrayList<Path> undo_paths, redo_paths;
        public ArrayList<Paint> paint_list, redo_paint_list;
        private int[] color;
        /**
         * 1 is the brush and 2 the eraser; any other value paints in full colour.
         */
        public int mode;
        /**
         * While true, the touch listener ignores events but still consumes them.
         */
        public boolean touch;

        /**
         * color must be set before init, which reads color[image_num] for the first paint.
         */
        public FingerPaintView(Context context, int[] color, int image_num, int mode) {
            super(context);
            this.image_num = image_num;
            this.color = color;
            undo_paths = new ArrayList<>();
            redo_paths = new ArrayList<>();
            paint_list = new ArrayList<>();
            redo_paint_list = new ArrayList<>();
            this.mode = mode;

            init(context);
            setOnTouchListener(new myPaintListener());

        }

        /**
         * Wipes the surface and the recorded strokes when there are any. The redo lists are left
         * as they are, so redo can still bring back strokes undone earlier.
         */
        public void clearCanvas() {
            if (undo_paths.size() > 0) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                undo_paths.clear();
                paint_list.clear();
                mPath = null;
            }

            invalidate();
        }

        public FingerPaintView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
            setOnTouchListener(new myPaintListener());
        }

        public FingerPaintView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);


            init(context);
            setOnTouchListener(new myPaintListener());

        }

        /**
         * The default stroke of 20 px matches the seek bar's starting value, and the view is put
         * on a software layer.
         */
        private void init(Context context) {
            System.out.println(context);

            mPaint = new Paint();
            lastStrokeWidth = 20;
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mPaint.setAntiAlias(true);
            System.out.println("shfkshkfjds    11111111111 " + Color.RED);
            mPaint.setDither(true);
            mPaint.setColor(color[image_num]);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(lastStrokeWidth);
            circlePaint = new Paint();
            circlePaint.setColor(Color.BLACK);
            circlePaint.setAntiAlias(true);
            circlePaint.setStrokeWidth(4);
            smallPaint = new Paint();
            smallPaint.setColor(Color.BLACK);
            smallPaint.setAntiAlias(true);


        }

        /**
         * Copies bm into a new mutable bitmap of the same size, which the canvas needs in order to
         * draw, and shows that copy, so strokes never touch bm. A fresh empty path is started. Any
         * failure, such as a null bm, only shows a toast.
         */
        @Override
        public void setImageBitmap(Bitmap bm) {
            try {

                if (orgBit == null) {
                    orgBit = bm.copy(bm.getConfig(), true);
                }
                mBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
                canvas = new Canvas();
                canvas.setBitmap(mBitmap);
                canvas.drawBitmap(bm, 0, 0, null);
                mPath = new Path();
                super.setImageBitmap(mBitmap);
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), "Something Went Wrong Plz Try Again..", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Takes effect at the next touch down or mode change, since both read lastStrokeWidth.
         */
        public void setStrokeSize(int size) {
            lastStrokeWidth = size;
            System.out.println("shfkshkfjds    222222222");

        }


        /**
         * The in-progress path is drawn into the backing bitmap, not onto the screen canvas, so
         * the stroke becomes part of mBitmap, which undo and redo clear and rebuild. Alpha is
         * forced to 255 first, so the surface holds opaque strokes and the view's image alpha
         * decides how strong they look.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (this.canvas != null) {
                mPaint.setAlpha(255);
                if (mPath != null) {
                    this.canvas.drawPath(mPath, mPaint);
                }
            }
            // Thumb circle in view coordinates, with the stroke width as its radius.
            if (show_thumb) {
                canvas.drawCircle(thumbPoint.x, thumbPoint.y, lastStrokeWidth, circlePaint);
            }

            // During a stroke the magnifier is refreshed on every draw.
            if (circle_show) {
                Bitmap bitmap = create_preview();
                if (bitmap != null) {
                    image_preview.setBackgroundResource(R.drawable.border);
                    image_preview.setImageBitmap(bitmap);
                } else {
                    image_preview.setBackgroundResource(0);
                    image_preview.setImageBitmap(null);
                }

            }


        }

        /**
         * Returns null until createCircle has made the preview bitmap on a touch down. Otherwise
         * it repaints the preview white and draws the layer composite shifted so the touch point
         * sits at its centre.
         */
        private Bitmap create_preview() {
            if (preview != null) {
                preview_canvas.setBitmap(preview);
                System.out.println("dasadsa    1111111   " + last_pointX + "-----" + last_pointY);
                System.out.println("dasadsa    22222222 " + -(last_pointX - preview_radius) + "-----" + -(last_pointY - preview_radius));
                // shift the drawing so the touch point lands in the middle of the magnifier
                circle_matrix.setTranslate(-(last_pointX - preview_radius), -(last_pointY - preview_radius));
                preview_canvas.drawColor(Color.WHITE);
                Bitmap bitmapFOR_CIRCLE = getBitmapFOR_CIRCLE();
                System.out.println("dasadsa    333333333333   " + bitmapFOR_CIRCLE.getWidth() + "-----" + bitmapFOR_CIRCLE.getHeight());
                Paint paint = new Paint(Paint.DITHER_FLAG);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setStrokeWidth(0);
                paint.setColor(Color.TRANSPARENT);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                paint.setStyle(Paint.Style.STROKE);

                // Example: a touch at (350, 420) gives a shift of (-250, -320), so that pixel
                // lands at (100, 100), the centre of the 200 x 200 preview.
                preview_canvas.drawBitmap(bitmapFOR_CIRCLE, circle_matrix, null);

                return preview;

            } else {
                return null;
            }

        }

        /**
         * Stacks the layer's source image, the painted surface at alpha 155 and a black dot of
         * radius 10 at the last stroke point, all at full bitmap size, so the magnifier shows the
         * strokes over the image they take from.
         */
        Bitmap getBitmapFOR_CIRCLE() {
            Bitmap masked = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(masked);
            canvas.save();
            Paint copy_paint = new Paint(Paint.DITHER_FLAG);
            copy_paint.setAntiAlias(true);
            copy_paint.setFilterBitmap(true);
            copy_paint.setStrokeWidth(0);
            copy_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
            copy_paint.setStyle(Paint.Style.STROKE);
            if (curr_bitmap != null)
                canvas.drawBitmap(curr_bitmap, 0f, 0f, copy_paint);

            Paint paint = new Paint(Paint.DITHER_FLAG);
            paint.setAntiAlias(true);
            paint.setAlpha(155);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawBitmap(mBitmap, 0f, 0f, paint);
            System.out.println("bskbvfjd     "+mBitmap);
            canvas.drawCircle(drawX, drawY, 10, smallPaint);
            canvas.restore();
            return masked;
        }

        public void set_paint_listner() {
            setOnTouchListener(new myPaintListener());
        }


        /**
         * Draws only while touch is false, and consumes every event by returning true.
         */
        public class myPaintListener implements OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // last_pointX and last_pointY are view coordinates and feed the magnifier; the
                // stroke itself uses bitmap coordinates from getPointerCoords.
                if (!touch) {
                    last_pointX = event.getX();
                    last_pointY = event.getY();
                    float event_x = event.getX();
                    float event_y = event.getY();
                    System.out.println(event_x + " " + event_y);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (paint_size_layout.getVisibility() == View.VISIBLE) {
                                paint_size_layout.setVisibility(View.INVISIBLE);
                            }
                            // A touch down starts a stroke: it shows the magnifier, makes a fresh
                            // preview bitmap and begins a new path at the current width.
                            circle_show = true;
                            createCircle();
                            image_preview.setVisibility(View.VISIBLE);
                            mPath = new Path();
                            mPaint.setStrokeWidth(lastStrokeWidth);
                            downx = getPointerCoords(event)[0];
                            downy = getPointerCoords(event)[1];
                            drawX = downx;
                            drawY = downy;
                            fingerPaintView.touch = true;
                            fingerPaintView.invalidate();
                            fingerPaintView.touch = false;
                            fingerPaintView.invalidate();
                            mPath.moveTo(drawX, drawY);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Each move extends the path and invalidates; onDraw then draws the
                            // whole path into the surface again.
                            upx = getPointerCoords(event)[0];
                            upy = getPointerCoords(event)[1];
                            if (mPath != null)
                                mPath.lineTo(upx, upy);
                            thumbPoint.x = (int) event.getX();
                            thumbPoint.y = (int) event.getY();
                            invalidate();
                            downx = upx;
                            downy = upy;
                            drawX = downx;
                            drawY = downy;
                            break;

                        case MotionEvent.ACTION_UP:
                            image_preview.setVisibility(View.GONE);
                            upx = getPointerCoords(event)[0];
                            upy = getPointerCoords(event)[1];
                            if (mPath != null)
                                mPath.lineTo(upx, upy);
                            // A copy is stored, so a later size or mode change does not alter
                            // the width or mode this stroke was drawn with.
                            paint_list.add(new Paint(mPaint));
                            drawX = downx;
                            drawY = downy;
                            // The path is copied too, because mPath stays live and is drawn again
                            // on each onDraw until the next down, undo or redo replaces it.
                            undo_paths.add(new Path(mPath));
                            // Ending the stroke stops the magnifier refreshes.
                            circle_show = false;
                            invalidate();
                            break;
                    }

                }


                return true;
            }
        }

        /**
         * Maps a touch from view to bitmap coordinates using the inverse of the image matrix plus
         * the scroll offset. Example: with an image matrix that scales by 2 and no scroll, a touch
         * at (200, 300) maps to (100, 150).
         */
        final float[] getPointerCoords(MotionEvent e) {
            final int index = e.getActionIndex();
            final float coords[] = new float[]{e.getX(index), e.getY(index)};
            // map view coordinates into bitmap coordinates
            Matrix matrix = new Matrix();
            getImageMatrix().invert(matrix);
            matrix.postTranslate(getScrollX(), getScrollY());
            matrix.mapPoints(coords);
            return coords;
        }


        /**
         * Only redraws; the circle's radius comes from lastStrokeWidth, which setStrokeSize sets.
         */
        public void setCircleSize(int progress) {
            System.out.println(progress);
            invalidate();
        }

        public void showThumb(boolean show) {
            show_thumb = show;
            invalidate();
        }

        /**
         * Clears the surface, moves the newest stroke and its paint onto the redo lists, and
         * replays the rest with their own stored paints. Example: with strokes A, B and C, undo
         * leaves A and B drawn and C at the top of redo. mPath is set to null because it still
         * holds the last live stroke, which onDraw would otherwise paint back.
         */
        public void onUndo() {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            setLayerType(View.LAYER_TYPE_NONE, null);
            Path undonePath;
            Paint undonePaint;
            if (undo_paths.size() > 0) {
                undonePath = undo_paths.remove(undo_paths.size() - 1);
                redo_paths.add(undonePath);
                undonePaint = paint_list.remove(paint_list.size() - 1);
                redo_paint_list.add(undonePaint);
            }
            // Rebuilds mPaint for the current mode and width; the stored paints are not touched.
            setMode(mode);
            for (int i = 0; i < undo_paths.size(); i++) {
                canvas.drawPath(undo_paths.get(i), paint_list.get(i));
            }
            mPath = null;
            invalidate();
        }

        /**
         * The reverse of onUndo: the most recently undone stroke and its paint go back to the end
         * of the stroke lists, and then every stroke is replayed.
         */
        public void onRedo() {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            setLayerType(View.LAYER_TYPE_NONE, null);
            Path redonePath;
            Paint redonePaint;
            if (redo_paths.size() > 0) {
                redonePath = redo_paths.remove(redo_paths.size() - 1);
                undo_paths.add(redonePath);
                redonePaint = redo_paint_list.remove(redo_paint_list.size() - 1);
                paint_list.add(redonePaint);
            }
            setMode(mode);
            for (int i = 0; i < undo_paths.size(); i++) {
                canvas.drawPath(undo_paths.get(i), paint_list.get(i));
            }
            mPath = null;
            invalidate();
        }

        /**
         * Called on each touch down. It makes a new 200 x 200 preview bitmap, its canvas and the
         * shift matrix that create_preview uses. It also builds a circle path of radius 100 in
         * mPath, which the down handler replaces with a new path right after.
         */
        public void createCircle() {
            Paint thumb_paint = new Paint();
            thumb_paint.setColor(Color.WHITE);
            thumb_paint.setStyle(Paint.Style.STROKE);
            thumb_paint.setStrokeWidth(3);
            mPath = new Path();

            try {
                Bitmap imageBit = BitmapFactory.decodeResource(getResources(), R.drawable.zoom);
                imageBit = Bitmap.createScaledBitmap(imageBit, 200, 200, true);
                System.out.println(imageBit);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Points go round the circle one degree at a time, from 0 to 360, centred at (100,
            // 100).
            mPath.moveTo((float) (preview_radius + preview_radius * Math.sin(Math.toRadians(0))), (float) (preview_radius + preview_radius * Math.cos(Math.toRadians(0))));
            for (int i = 0; i <= 360; i++) {
                mPath.lineTo((float) (preview_radius + preview_radius * Math.sin(Math.toRadians(i))), (float) (preview_radius + preview_radius * Math.cos(Math.toRadians(i))));
            }

            mPath.close();
            circle_matrix = new Matrix();
            preview = Bitmap.createBitmap(preview_radius * 2, preview_radius * 2, Bitmap.Config.ARGB_8888);
            preview_canvas = new Canvas(preview);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
        }


        /**
         * Always makes a new Paint, so paints already stored in paint_list keep their own colour,
         * mode and width. Brush mode uses the layer's colour at alpha 150; eraser mode uses a
         * CLEAR transfer mode that removes pixels from the surface.
         */
        public void setMode(int mode) {
            System.out.println("sbdvhsdb      " + mode);
            System.out.println("bvhdfbvhjdf       " + mode);
            this.mode = mode;
            System.out.println("shfkshkfjds    333333333");
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setDither(true);
            mPaint.setStrokeWidth(lastStrokeWidth);
            if (mode == 1) {
                mPaint.setAntiAlias(true);
                mPaint.setColor(color[image_num]);
                mPaint.setAlpha(150);

            } else if (mode == 2) {
                // eraser: clears the painted pixels
                mPaint.setColor(Color.TRANSPARENT);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mPaint.setAntiAlias(true);
            } else {
                mPaint.setAntiAlias(true);
                mPaint.setColor(color[image_num]);
            }

        }

        /**
         * Returns the layer's source image set by setOriginalBitmap, which becomes curr_bitmap for
         * the magnifier when the layer is selected.
         */
        public Bitmap getBitmap() {
            return compress_bit2;
        }

        public void setOriginalBitmap(Bitmap compress_bit) {
            this.compress_bit2 = compress_bit;
        }
    }
}
