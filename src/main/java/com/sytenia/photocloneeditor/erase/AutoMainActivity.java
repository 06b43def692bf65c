/*
 * Lets the user remove or bring back parts of a cropped photo by touch, and hands the result back
 * as a full-resolution bitmap in Constants.highResolutionOutput. The crop in Constants.cropBitmap
 * is scaled to fit the screen and becomes the base image lastEditedBitmap, unless an edit stored
 * in the app file "BITMAP_EDITED" replaces it. The base is drawn into bitmapMaster, which the
 * image view shows. Touch points are mapped from screen to bitmap coordinates through the view's
 * zoom and translation, then built into a path that, on finger lift, is stored as one undo step in
 * four parallel lists that UpdateCanvas replays over the base. Flood fill, whole-image colour
 * replacement and the lasso clip record their steps in the same lists, and the oldest step is
 * baked into the base once ten are held. setUiSize must run before resizeBitmapByCanvas, because
 * it fills the fit box that method scales to.
 */
package com.sytenia.photocloneeditor.erase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sytenia.photocloneeditor.Constants;
import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.activities.PhotoEchoActivity;
import com.sytenia.photocloneeditor.databinding.AutoActivityMainBinding;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

public class AutoMainActivity extends AppCompatActivity {
    private AutoActivityMainBinding autoActivityMainBinding;
    /**
     * When true, the delayed flood fill first reverts the previous fill step, so that a new
     * tolerance replaces the old result instead of stacking on it.
     */
    private boolean isAsyncExecuteForThresholdChange;
    private TextView eraseBtn;
    private TextView resetBtn;
    private TextView undoBtn;
    private TextView redoBtn;
    private TextView zoomBtn;
    /**
     * Full-size crop taken from Constants.cropBitmap; it is the source for the screen-sized copy
     * and the base of the full-resolution export.
     */
    private Bitmap originalBitmap;
    /**
     * Set to true in onCreate before setBitMap, so setBitMap first tries the edit stored in
     * internal storage.
     */
    private boolean wasImageSaved;
    /**
     * Pixels cleared by the current flood fill or colour replace; each step's list is kept in
     * targetPointsArray so undoForThresholdChange can put those pixels back.
     */
    private Vector<Point> targetPoints;
    /**
     * Counts move events of the current stroke, capped at 20; reaching 20 sets
     * IS_MULTIPLE_TOUCH_ERASING, after which a second finger no longer cancels the stroke.
     */
    private int INITIAL_DRAWING_COUNT;
    private boolean IS_MULTIPLE_TOUCH_ERASING;
    /**
     * Tool in use: 1 erase, 2 restore, 3 replace colour, 4 flood fill, 7 lasso; the erasing list
     * records these as 1, 2, 6 (for both 3 and 4) and 7.
     */
    private int DRAWING_MODE = 1;
    /**
     * Gesture state: 0 idle, 1 single-finger stroke in progress, 5 gesture handed to the image
     * view; undo, redo and the done action only act at 0.
     */
    private int MODE = 0;
    /**
     * Vertical distance in screen pixels between the finger and the point that draws; recomputed
     * as progress times (width / 300) with integer division.
     */
    private int OFFSET = 50;
    /**
     * Bitmap coordinates of the last flood-fill or replace seed, reused when the threshold seek
     * bar changes.
     */
    private int targetValueX;
    private int targetValueY;
    private SeekBar thresholdSeekBar;
    private LinearLayout thresholdContainer;
    /**
     * Largest per-channel RGB difference that compareColor still counts as a match; the threshold
     * seek bar sets it within 0..50.
     */
    private int TOLERANCE = 50;
    private TouchImageView drawingImageView;
    private Point mainViewSize;
    /**
     * brushSizes, erasing, paths and targetPointsArray are parallel: index i in each describes the
     * same undo step, so every add or remove must touch all four at the same index. The redo lists
     * mirror this layout.
     */
    private final Vector<Integer> brushSizes = new Vector<>();
    private final Vector<Integer> erasing = new Vector<>();
    /**
     * Distance in pixels subtracted from the y coordinate of a tap for flood fill and colour
     * replace; these use it instead of OFFSET.
     */
    public float TARGET_OFFSET;
    public boolean isPanning = false;
    /**
     * Becomes true once a point of the current stroke falls strictly inside the bitmap; strokes
     * that never do are thrown away on lift.
     */
    private boolean isTouchOnBitmap;
    /**
     * Current stroke in bitmap coordinates; after it is stored, a new Path takes its place, so the
     * next stroke does not change the stored one.
     */
    private Path drawingPath;
    /**
     * originalBitmap scaled to the fit box, or originalBitmap itself when scaling would enlarge
     * it; reset and flood-fill undo read unedited pixels from it.
     */
    private Bitmap resizedBitmap;
    /**
     * Working bitmap shown by the image view; every edit is drawn into it through canvasMaster,
     * and it has the size of lastEditedBitmap.
     */
    private Bitmap bitmapMaster;
    /**
     * Stroke width in bitmap pixels, fixed when a stroke starts from the brush size and the zoom
     * at that moment.
     */
    private int UPDATED_BRUSH_SIZE;
    /**
     * True only when the last resizeBitmapByCanvas call produced a scaled copy; it chooses how
     * makeHighResolutionOutput builds the export.
     */
    private boolean isImageResized;
    private Canvas canvasMaster;
    private BrushView brushContainingView;
    private final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Fit box used by resizeBitmapByCanvas; setUiSize sets both sides to the display size.
     */
    private int imageViewWidth;
    private int imageViewHeight;
    /**
     * Screen width in pixels; brush size and offset are scaled by width / 300 so they look alike
     * on different screens.
     */
    private int width;
    private final Vector<Integer> redoBrushSizes = new Vector<>();
    private final Vector<Integer> redoErasing = new Vector<>();
    private final ArrayList<Path> redoPaths = new ArrayList<>();
    private final ArrayList<Vector<Point>> redoTargetPointsArray = new ArrayList<>();
    /**
     * Base image under the replayed steps; steps that leave the ten-step undo window are drawn
     * into it for good.
     */
    private Bitmap lastEditedBitmap;
    /**
     * True after a fill or replace changed pixels; it decides whether a step is recorded and
     * whether a threshold change re-runs the operation.
     */
    private boolean isBitmapUpdated;
    private final ArrayList<Vector<Point>> targetPointsArray = new ArrayList<>();
    /**
     * Brush diameter in screen pixels; onCreate and the width seek bar overwrite this start value.
     */
    private float BRUSH_SIZE = 100f;

    /**
     * Binds the views, sizes the brush and offset to the screen, prepares the bitmaps and wires
     * the seek bars. setUiSize runs before any resizing, because until then the fit box is zero.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoActivityMainBinding = AutoActivityMainBinding.inflate(getLayoutInflater());
        setContentView(autoActivityMainBinding.getRoot());
        SeekBar width_bar = autoActivityMainBinding.widthSeekBar;
        SeekBar offset_seek_bar = autoActivityMainBinding.offsetSeekBar;
        thresholdSeekBar = autoActivityMainBinding.thresholdSeekBar;
        drawingImageView = autoActivityMainBinding.drawingImageView;
        undoBtn = autoActivityMainBinding.undoBtn;
        redoBtn = autoActivityMainBinding.redoBtn;
        resetBtn = autoActivityMainBinding.restoreBtn;
        eraseBtn = autoActivityMainBinding.eraseBtn;
        zoomBtn = autoActivityMainBinding.zoomBtn;
        thresholdContainer = autoActivityMainBinding.thresholdcontainer;
        brushContainingView = autoActivityMainBinding.brushContainingView;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        // Float scaling: a 1080-pixel-wide screen gives 50 * 3.6 = 180.
        BRUSH_SIZE = 50 * ((float) width / 300f);
        // Integer division truncates width / 300: 1080 gives 3, so 150; 720 gives 2, so 100.
        OFFSET = 50 * (width / 300);
        AllocatrVariable();
        thresholdContainer.setVisibility(View.INVISIBLE);
        setUiSize();
        setOnClickActionsMethods();
        // Same bitmap object as the shared crop; resizeBitmapByCanvas draws from it and does not
        // change it.
        originalBitmap = Constants.cropBitmap;

        // The restore brush samples Constants.photoBitmap at bitmap coordinates, so it is scaled
        // here by the same fit rules as the working bitmap.
        Constants.photoBitmap = resizeBitmapByCanvas(Constants.photoBitmap);
        wasImageSaved = true;
        setBitMap();
        // Starts the brush preview at the centre of the screen.
        updateBrush(( mainViewSize.x / 2),(mainViewSize.y / 2));

        drawingImageView.setOnTouchListener(new mainTouchListener());
        width_bar.setProgress(50);//default size
        width_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Enforces a minimum of 15: progress 10 becomes 15, which gives BRUSH_SIZE 15 *
                // 3.6 = 54 on a 1080-pixel screen.
                if (progress <= 15) {
                    progress = 15;
                }
                BRUSH_SIZE = progress * ( (float) width / 300f);
                updateBrushWidth();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Offset progress 0..100 maps to 0..300 pixels when width / 300 is 3.
        offset_seek_bar.setMax(100);
        offset_seek_bar.setProgress(50);
        offset_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                OFFSET = progress * (width / 300);
                updateBrushOffset();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Threshold range 0..50, starting at 25, the same value a new flood fill resets to.
        thresholdSeekBar.setMax(50);
        thresholdSeekBar.setProgress(25);
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The new tolerance is applied only when the thumb is released, so the pixel work runs
            // once instead of on every progress change.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (DRAWING_MODE == 3 || DRAWING_MODE == 4) {
                    TOLERANCE = seekBar.getProgress();
                    // False means the last fill or replace changed nothing, so there is no result
                    // to redo with the new tolerance.
                    if (!isBitmapUpdated) {
                        return;
                    }
                    if (DRAWING_MODE == 4) {
                        // Makes the delayed fill revert the previous fill step before filling
                        // again from the same seed.
                        isAsyncExecuteForThresholdChange = true;
                        applyFloodFillWithProgressBar();

                    } else if (DRAWING_MODE == 3) {
                        replaceColorOfBitmap(bitmapMaster, bitmapMaster.getPixel(targetValueX, targetValueY), Color.TRANSPARENT);
                    }
                }


            }
        });
    }

    /**
     * Gives the first stroke an empty path and an empty point list before any touch arrives.
     */
    void AllocatrVariable() {
        drawingPath = new Path();
        targetPoints = new Vector<>();

    }

    /**
     * Records the display size, converts the tap offset to pixels and sets the fit box that
     * resizeBitmapByCanvas scales to.
     */
    public void setUiSize() {

        Display display = getWindowManager().getDefaultDisplay();
        mainViewSize = new Point();
        display.getSize(mainViewSize);
        float density = getResources().getDisplayMetrics().density;
        // 66 dp in pixels: with density 3 this is 198.
        TARGET_OFFSET = 66 * density;
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        imageViewWidth = mainViewSize.x;
        imageViewHeight = mainViewSize.y;

    }

    /**
     * The binding's resetBtn clears all edits, while the field resetBtn (bound to restoreBtn)
     * switches to the restore tool.
     */
    public void setOnClickActionsMethods() {
        autoActivityMainBinding.resetBtn.setOnClickListener(view -> resetBtnClicked());
        undoBtn.setOnClickListener(view -> undoBtnClicked());
        redoBtn.setOnClickListener(view -> redoBtnClicked());
        eraseBtn.setOnClickListener(view -> eraseBtnClicked());
        resetBtn.setOnClickListener(view -> reDrawBtnClicked());
        autoActivityMainBinding.done.setOnClickListener(view -> {
            // The done action waits for the bounce animation to finish before exporting and
            // closing, so the animation is seen.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce_anim);
            autoActivityMainBinding.done.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    shareBtnClicked();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        zoomBtn.setOnClickListener(view -> zoomAndPanBtnClicked());

    }

    /**
     * Throws away all history, copies resizedBitmap back into the working bitmap and makes a fresh
     * copy of it the new base, so later replays start from the unedited image; then returns to the
     * erase tool.
     */
    public void resetBtnClicked() {
        resetPathArrays();
        // Clearing first is needed because resizedBitmap may hold transparent areas, and drawing
        // it alone would let edited pixels show through them.
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
        if (lastEditedBitmap != null) {
            // The old base is recycled before it is replaced so its pixel memory is freed right
            // away.
            lastEditedBitmap.recycle();
            lastEditedBitmap = null;
        }
        lastEditedBitmap = resizedBitmap.copy(resizedBitmap.getConfig(), true);
        drawingImageView.invalidate();
        undoBtn.setEnabled(false);
        redoBtn.setEnabled(false);
        isBitmapUpdated = false;
        eraseBtnClicked();
    }

    /**
     * Empties both the undo and the redo step lists and disables both buttons; used when the base
     * image is replaced.
     */
    public void resetPathArrays() {
        undoBtn.setEnabled(false);
        redoBtn.setEnabled(false);
        targetPointsArray.clear();
        redoTargetPointsArray.clear();
        paths.clear();
        brushSizes.clear();
        erasing.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();
    }

    /**
     * Called when a new step begins, because redo steps no longer follow from the new history.
     */
    public void resetRedoPathArrays() {
        redoBtn.setEnabled(false);
        redoTargetPointsArray.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        redoErasing.clear();
    }

    /**
     * Acts only when no gesture is in progress. It builds the export, clears the restore tint,
     * returns an "isEdit" result and closes the activity.
     */
    public void shareBtnClicked() {
        if (MODE == 0) {
            if (DRAWING_MODE == 2) {
                // In restore mode the working bitmap shows a red tint over the photo; a rebuild
                // with onlyErase set leaves the tint out, so the export does not contain it.
                UpdateCanvas(true);
                makeHighResolutionOutput();
                Bitmap bitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(resizedBitmap, 0, 0, null);
                canvasMaster.drawBitmap(bitmap, 0, 0, null);
            } else {
                makeHighResolutionOutput();
            }
            eraseBtnClicked();
            Intent intent = new Intent(getApplicationContext(), PhotoEchoActivity.class);
            intent.putExtra("isEdit", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Moves the newest step from each of the four lists to the matching redo list, then rebuilds
     * the canvas. Example: with 3 steps, index 2 moves; with exactly 1 step, undo is disabled
     * before the move because none will remain.
     */
    public void undoBtnClicked() {

        if (MODE == 0) {
            // Cleared so a later threshold change does not revert a step other than the fill it
            // belongs to.
            isBitmapUpdated = false;
            int pathsLastIndex = paths.size();
            if (pathsLastIndex == 0) {
                return;
            }
            if (pathsLastIndex == 1) {
                undoBtn.setEnabled(false);
            }
            pathsLastIndex = pathsLastIndex - 1;
            redoTargetPointsArray.add(targetPointsArray.remove(pathsLastIndex));
            redoPaths.add(paths.remove(pathsLastIndex));
            redoErasing.add(erasing.remove(pathsLastIndex));
            redoBrushSizes.add(brushSizes.remove(pathsLastIndex));
            if (!redoBtn.isEnabled()) {
                redoBtn.setEnabled(true);
            }
            UpdateCanvas(false);
        }

    }

    /**
     * Mirror of undo: moves the newest redo step back onto the four step lists and rebuilds the
     * canvas.
     */
    public void redoBtnClicked() {
        if (MODE == 0) {
            isBitmapUpdated = false;
            int redoPathsLastIndex = redoPaths.size();
            if (redoPathsLastIndex == 0) {
                return;
            }
            if (redoPathsLastIndex == 1) {
                redoBtn.setEnabled(false);
            }
            redoPathsLastIndex = redoPathsLastIndex - 1;
            targetPointsArray.add(redoTargetPointsArray.remove(redoPathsLastIndex));
            paths.add(redoPaths.remove(redoPathsLastIndex));
            erasing.add(redoErasing.remove(redoPathsLastIndex));
            brushSizes.add(redoBrushSizes.remove(redoPathsLastIndex));
            if (!undoBtn.isEnabled()) {
                undoBtn.setEnabled(true);
            }
            UpdateCanvas(false);
        }
    }

    /**
     * Switches to the erase tool: shows the width controls, turns off panning and highlights the
     * erase button.
     */
    public void eraseBtnClicked() {
        autoActivityMainBinding.widthcontainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        if (DRAWING_MODE == 2) {
            // Set before the rebuild, because UpdateCanvas redraws the restore tint while the mode
            // is still 2.
            DRAWING_MODE = 1;
            UpdateCanvas(false);
        }
        drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = 1;
        changeBackground(1);
        brushContainingView.setMode(1);
        brushContainingView.invalidate();
    }

    /**
     * Switches to the restore tool. On entry, the current image is drawn over the photo with a
     * translucent red layer so that erased areas show as tinted photo; when restore is already
     * active this step is skipped so the tint is not layered twice.
     */
    public void reDrawBtnClicked() {
        if (DRAWING_MODE != 2) {
            if (resizedBitmap != null) {
                // Snapshot taken first, because drawing the photo through canvasMaster overwrites
                // bitmapMaster itself.
                Bitmap tempBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(Constants.photoBitmap, 0, 0, null);
                // Alpha 90 of 255 keeps the photo visible under the red.
                int transparentRed = Color.argb(90, 255, 0, 0);
                canvasMaster.drawColor(transparentRed);
                canvasMaster.drawBitmap(tempBitmap, 0, 0, null);
            }
        }
        autoActivityMainBinding.widthcontainer.setVisibility(View.VISIBLE);
        thresholdContainer.setVisibility(View.INVISIBLE);
        drawingImageView.setPan(false);
        isPanning = false;
        DRAWING_MODE = 2;
        changeBackground(2);
        brushContainingView.setMode(1);
        brushContainingView.invalidate();
    }

    /**
     * Hands touches to the image view for zoom and pan and sets the brush view to mode 0;
     * mainTouchListener stops drawing while isPanning is set.
     */
    public void zoomAndPanBtnClicked() {

        drawingImageView.setPan(true);
        isPanning = true;
        changeBackground(5);
        brushContainingView.setMode(0);
        brushContainingView.invalidate();
    }

    /**
     * Rebuilds the whole bitmap chain: recycles the old bitmaps, scales originalBitmap, takes the
     * base from the stored edit when one decodes and otherwise from the scaled copy, then creates
     * bitmapMaster at the base's size, draws the base into it, shows it and clears history.
     */
    public void setBitMap() {
        // Reset here so that the resize below alone decides the export path.
        isImageResized = false;
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }
        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        canvasMaster = null;
        resizedBitmap = resizeBitmapByCanvas(originalBitmap);
        if (wasImageSaved) {
            Bitmap tempBitmap = getBmEditedfromInternalStorage();
            if (tempBitmap != null) {
                // Copied to a mutable ARGB_8888 bitmap, because old steps are later drawn into
                // lastEditedBitmap, and BitmapFactory returns immutable bitmaps by default.
                lastEditedBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
                tempBitmap.recycle();
                tempBitmap = null;
            } else {
                lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

        } else {
            lastEditedBitmap = resizedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Its own bitmap, separate from the base, so edits on screen leave the base untouched
        // until steps are baked.
        bitmapMaster = Bitmap.createBitmap(lastEditedBitmap.getWidth(), lastEditedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);
        drawingImageView.setImageBitmap(bitmapMaster);
        resetPathArrays();
        eraseBtnClicked();

    }

    /**
     * Scales a bitmap to the fit box while keeping its aspect ratio: landscape images fit the box
     * width, others fit its height. Example: 4000x3000 in a 1080-wide box becomes 1080x810 with
     * scale 0.27, and a portrait 3000x4000 in a 2160-high box becomes 1620x2160.
     */
    public Bitmap resizeBitmapByCanvas(Bitmap mBitmap) {

        float width = mBitmap.getWidth();
        float height = mBitmap.getHeight();
        //ADJUST  HEIGHT AND WIDTH ACCORDING TO ASPECT RATIO
        float newWidth, newHeight;
        if (width > height) {
            newWidth = imageViewWidth;
            newHeight = (newWidth * height) / width;
        } else {
            newHeight = imageViewHeight;
            newWidth = (newHeight * width) / height;
        }
        // Only shrinking is done: an 800x600 image in a 1080-wide box would grow, so the same
        // object is returned and isImageResized keeps its earlier value.
        if (newWidth > width || newHeight > height) {
            return mBitmap;
        }

        Bitmap BackgroundBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
        int centerWidth = 0;
        float centerHeight = 0;

        Canvas canvas = new Canvas(BackgroundBitmap);
        float scaleFactor = newWidth / width;
        // newHeight already equals height * scaleFactor, so this comes out as zero apart from
        // float rounding.
        centerHeight = (newHeight - height * scaleFactor) / 2;
        Matrix transformation = new Matrix();
        // preScale after postTranslate puts the scale first in the mapping: a point (x, y) goes to
        // (x * s + centerWidth, y * s + centerHeight).
        transformation.postTranslate(centerWidth, centerHeight);
        transformation.preScale(scaleFactor, scaleFactor);

        Paint paint = new Paint();
        // Filtering smooths the downscaled pixels.
        paint.setFilterBitmap(true);

        canvas.drawBitmap(mBitmap, transformation, paint);
        isImageResized = true;
        return BackgroundBitmap;
    }

    /**
     * Starts a stroke. It lifts the touch point by OFFSET, then maps it to bitmap coordinates by
     * subtracting the view translation and dividing by the zoom. Example: touch (500, 900), OFFSET
     * 150, translation (40, 100) and zoom 2 give ((500 - 40) / 2, (750 - 100) / 2) = (230, 325).
     */
    void moveTopoint(float x, float y) {
        float imageZoom = getImageViewZoom();
        // The brush is drawn smaller than its preview and is then scaled into bitmap pixels:
        // BRUSH_SIZE 180 gives 128, and at zoom 2 the width is 64.
        int updatedBrushSize = (int) (BRUSH_SIZE / 1.4);
        y = y - OFFSET;
        // A new stroke means any redo steps no longer apply.
        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }
        PointF imageTransform = getImageViewTranslation();
        double cX = x - imageTransform.x;
        double cY = y - imageTransform.y;
        cX = cX / imageZoom;
        cY = cY / imageZoom;
        drawingPath.moveTo((int) cX, (int) cY);
        UPDATED_BRUSH_SIZE = (int) (updatedBrushSize / imageZoom);
    }

    /**
     * Adds one move point to the stroke using the same mapping as moveTopoint, and counts move
     * events for the multi-touch rule.
     */
    void lineTopoint(Bitmap map, float x, float y) {
        if (INITIAL_DRAWING_COUNT < 20) {
            INITIAL_DRAWING_COUNT++;
            if (INITIAL_DRAWING_COUNT == 20) {
                IS_MULTIPLE_TOUCH_ERASING = true;
            }
        }
        float imageZoom = getImageViewZoom();
        y = y - OFFSET;
        PointF imageTransform = getImageViewTranslation();
        double cX = x - imageTransform.x;
        double cY = y - imageTransform.y;
        cX = cX / imageZoom;
        cY = cY / imageZoom;
        // The cast truncates toward zero, so both coordinates hold whole pixel values before the
        // bounds test.
        cX = (int) cX;
        cY = (int) cY;

        // Only the first point inside matters; the strict bounds leave row and column 0 outside.
        if (!isTouchOnBitmap) {
            if (cX > 0 && cX < map.getWidth()) {
                if (cY > 0 && cY < map.getHeight()) {
                    isTouchOnBitmap = true;
                }
            }
        }

        drawingPath.lineTo((int) cX, (int) cY);
    }

    /**
     * Stores the finished path or fill as one undo step. The erasing code comes from the tool, the
     * brush width from the stroke start, and targetPoints from the fill or replace. Replay in
     * UpdateCanvas and UpdatelastEditedBitmapForUndoLimit draws only codes 1 and 2.
     */
    void addDrawingPathToArrayList() {
        // keep at most 10 undo steps, baking the oldest one into lastEditedBitmap
        if (paths.size() >= 10) {
            // Baking has to come before the removals, because it reads index 0 of the lists.
            UpdatelastEditedBitmapForUndoLimit();
            targetPointsArray.remove(0);
            paths.remove(0);
            erasing.remove(0);
            brushSizes.remove(0);
        }
        // The first step of an empty history enables undo.
        if (paths.size() == 0) {
            undoBtn.setEnabled(true);
            redoBtn.setEnabled(false);
        }
        if (DRAWING_MODE == 1) {
            erasing.add(1);
        } else if (DRAWING_MODE == 2) {
            erasing.add(2);
        } else if (DRAWING_MODE == 4 || DRAWING_MODE == 3) {
            erasing.add(6);
        } else if (DRAWING_MODE == 7) {
            erasing.add(7);
        }
        brushSizes.add(UPDATED_BRUSH_SIZE);
        // The stored Path object is then swapped for a new one, and the point list likewise, so
        // the next stroke cannot change stored steps.
        paths.add(drawingPath);
        drawingPath = new Path();
        targetPointsArray.add(targetPoints);
        targetPoints = new Vector<>();
    }

    /**
     * Draws the live stroke on top of the rebuilt canvas. Erase paints transparent with SRC, which
     * replaces pixels instead of blending with them. Restore paints the photo through a shader at
     * the same coordinates. Both use a 4 dp blur so the edges are soft.
     */
    void drawOnTouchMove() {
        Paint mPaint = new Paint();
        float blurRadius = 4;
        float density = getResources().getDisplayMetrics().density;
        BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
        // Blur radius 4 dp: with density 3 it is 12 pixels.
        BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius * density, blurStyle);
        mPaint.setMaskFilter(blurFilter);

        if (DRAWING_MODE == 1) {
            mPaint.setStrokeWidth(UPDATED_BRUSH_SIZE);
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            // With SRC the transparent colour overwrites both alpha and colour, which erases; the
            // default blending would leave the pixels unchanged.
            mPaint.setXfermode(porterDuffXfermode);

        } else if (DRAWING_MODE == 2) {
            mPaint.setStrokeWidth(UPDATED_BRUSH_SIZE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The shader takes its colours from the photo; the opaque paint colour only supplies
            // the alpha, so the restored pixels are photo pixels at full strength.
            BitmapShader fillBMPshader = new BitmapShader(Constants.photoBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            mPaint.setColor(Color.WHITE);
            mPaint.setShader(fillBMPshader);
        }

        canvasMaster.drawPath(drawingPath, mPaint);
        drawingImageView.invalidate();
    }

    /**
     * Keeps only what lies inside the lasso path. It copies the image, clears the canvas, fills
     * the path with an opaque paint, then draws the copy with SRC_IN, so only pixels under the
     * filled path remain.
     */
    void applyLasso() {
        Bitmap maskedBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        Canvas maskedCanvas = new Canvas(maskedBitmap);
        maskedCanvas.drawBitmap(bitmapMaster, 0, 0, null);
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        canvasMaster.drawPath(drawingPath, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasMaster.drawBitmap(maskedBitmap, 0, 0, mPaint);

        drawingImageView.invalidate();
    }

    /**
     * Handles a flood-fill tap: maps it to bitmap coordinates with TARGET_OFFSET and returns with
     * isBitmapUpdated false when outside. Otherwise it saves the seed and starts the delayed fill
     * as a new step, not as a redo of the previous one.
     */
    void applyFloodFil(float x, float y) {
        isBitmapUpdated = false;
        float zoom = getImageViewZoom();
        y = y - TARGET_OFFSET;
        PointF translate = getImageViewTranslation();
        double cX = x - translate.x;
        double cY = y - translate.y;
        cX = cX / zoom;
        cY = cY / zoom;
        cX = (int) cX;
        cY = (int) cY;
        // Taps outside the bitmap would make getPixel throw, so they are rejected here.
        if (cX < 0 || cX >= bitmapMaster.getWidth() || cY < 0 || cY >= bitmapMaster.getHeight()) {
            return;
        }
        isBitmapUpdated = true;
        targetValueX = (int) cX;
        targetValueY = (int) cY;
        isAsyncExecuteForThresholdChange = false;
        applyFloodFillWithProgressBar();
    }

    /**
     * Handles a colour-replace tap: every pixel in the image within TOLERANCE of the tapped colour
     * becomes transparent, and the change is recorded as an undo step.
     */
    void applyRePlaceColor(float x, float y) {
        isBitmapUpdated = false;
        float zoom = getImageViewZoom();
        y = y - TARGET_OFFSET;
        PointF translate = getImageViewTranslation();
        double cX = x - translate.x;
        double cY = y - translate.y;
        cX = cX / zoom;
        cY = cY / zoom;
        cX = (int) cX;
        cY = (int) cY;
        if (cX < 0 || cX >= bitmapMaster.getWidth() || cY < 0 || cY >= bitmapMaster.getHeight()) {
            return;
        }
        int pixel = bitmapMaster.getPixel((int) cX, (int) cY);
        // An already erased pixel gives no colour to match, so nothing is done.
        if (pixel == Color.TRANSPARENT) {
            return;
        }

        targetValueX = (int) cX;
        targetValueY = (int) cY;
        replaceColorOfBitmap(bitmapMaster, bitmapMaster.getPixel((int) cX, (int) cY), Color.TRANSPARENT);
        // A step is recorded only when pixels were collected; the tapped pixel always matches
        // itself, so at least that one is there.
        if (targetPoints.size() != 0) {
            isBitmapUpdated = true;
            if (redoPaths.size() > 0) {
                resetRedoPathArrays();
            }
            addDrawingPathToArrayList();
        }
    }

    /**
     * Draws the oldest step into lastEditedBitmap with exactly the paint UpdateCanvas uses, so the
     * picture does not change when that step leaves the undo window.
     */
    public void UpdatelastEditedBitmapForUndoLimit() {
        Canvas canvasToBeUsedforUpdatingTheLastBitmap = new Canvas(lastEditedBitmap);
        int brushSizeTemp = brushSizes.get(0);
        int erasingToUse = erasing.get(0);
        Paint mPaint = new Paint();
        float blurRadius = 4;
        float density = getResources().getDisplayMetrics().density;
        BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
        BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius * density, blurStyle);
        mPaint.setMaskFilter(blurFilter);
        if (erasingToUse == 1) {
            System.out.println("rammmmmm 1");
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);

            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
            mPaint.setXfermode(porterDuffXfermode);

            mPaint.setStrokeWidth(brushSizeTemp);

            canvasToBeUsedforUpdatingTheLastBitmap.drawPath(paths.get(0), mPaint);
        } else if (erasingToUse == 2) {
            System.out.println("rammmmmm 2");
            mPaint.setStrokeWidth(brushSizeTemp);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);

            // The same photo shader as in UpdateCanvas, so a baked restore stroke matches the live
            // one.
            BitmapShader fillBMPshader = new BitmapShader(Constants.photoBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            mPaint.setColor(Color.WHITE);
            mPaint.setShader(fillBMPshader);
            canvasToBeUsedforUpdatingTheLastBitmap.drawPath(paths.get(0), mPaint);
        }

    }

    /**
     * Rebuilds the working bitmap: clears it, draws the base, then replays each step in order.
     * When onlyErase is false, the restore-mode tint is added and the view is redrawn.
     */
    public void UpdateCanvas(boolean onlyErase) {

        System.out.println("rammmmmm 3");
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);
        // Order matters: a later restore stroke can bring back pixels that an earlier erase stroke
        // cleared.
        for (int i = 0; i < paths.size(); i++) {
            int brushSizeTemp = brushSizes.get(i);
            int erasingToUse = erasing.get(i);
            Paint mPaint = new Paint();
            float blurRadius = 4;
            float density = getResources().getDisplayMetrics().density;
            BlurMaskFilter.Blur blurStyle = BlurMaskFilter.Blur.NORMAL;
            BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius * density, blurStyle);
            mPaint.setMaskFilter(blurFilter);
            if (erasingToUse == 1) {
                System.out.println("rammmmmm 4");
                mPaint.setColor(Color.TRANSPARENT);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setAntiAlias(true);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);

                PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
                mPaint.setXfermode(porterDuffXfermode);

                mPaint.setStrokeWidth(brushSizeTemp);

                canvasMaster.drawPath(paths.get(i), mPaint);
            } else if (erasingToUse == 2) {
                System.out.println("rammmmmm 5");
                mPaint.setStrokeWidth(brushSizeTemp);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setAntiAlias(true);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);

                BitmapShader fillBMPshader = new BitmapShader(Constants.photoBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                mPaint.setColor(Color.WHITE);
                mPaint.setShader(fillBMPshader);
                canvasMaster.drawPath(paths.get(i), mPaint);
            }
        }
        if (!onlyErase) {
            // Same tint layering as on entering restore mode: snapshot, photo underneath, red
            // layer at alpha 90, snapshot on top.
            if (DRAWING_MODE == 2) {
                Bitmap tempBitmap = bitmapMaster.copy(bitmapMaster.getConfig(), false);
                canvasMaster.drawBitmap(Constants.photoBitmap, 0, 0, null);
                int transparentRed = Color.argb(90, 255, 0, 0);
                canvasMaster.drawColor(transparentRed);
                canvasMaster.drawBitmap(tempBitmap, 0, 0, null);
            }
            drawingImageView.invalidate();
        }
    }

    /**
     * Reverts the newest step if it is a fill (code 6) by copying each cleared pixel back from
     * resizedBitmap, then drops that step from all four lists. At least one step must exist, since
     * with none the index is -1 and get throws.
     */
    public void undoForThresholdChange() {
        int index = paths.size() - 1;
        int erasingToUse = erasing.get(index);
        if (erasingToUse == 6) {
            Vector<Point> targetPointsTemp = targetPointsArray.get(index);
            for (int i = 0; i < targetPointsTemp.size(); i++) {
                Point p = targetPointsTemp.get(i);
                // Pixels come from resizedBitmap, the unedited scaled image, not from the base.
                bitmapMaster.setPixel(p.x, p.y, resizedBitmap.getPixel(p.x, p.y));
            }
            targetPointsArray.remove(index);
            paths.remove(index);
            erasing.remove(index);
            brushSizes.remove(index);
        }
    }

    /**
     * The preview width is BRUSH_SIZE / 0.3: 180 gives 600.
     */
    public void updateBrushWidth() {
        brushContainingView.width = (int) (BRUSH_SIZE / 0.3f);
        brushContainingView.invalidate();
    }

    /**
     * Moves the preview centre by the change in offset, so the circle follows a new offset without
     * a touch. Example: going from 150 to 60 moves centery by -90.
     */
    public void updateBrushOffset() {
        float prevOffset = brushContainingView.offset;
        float changeInOffset = OFFSET - prevOffset;
        brushContainingView.centery += changeInOffset;
        brushContainingView.offset = OFFSET;
        brushContainingView.invalidate();
    }

    /**
     * Puts the brush preview at the given screen point with the current offset and width.
     */
    public void updateBrush(float x, float y) {
        brushContainingView.offset = OFFSET;
        brushContainingView.centerx = x;
        brushContainingView.centery = y;
        brushContainingView.width = (int) (BRUSH_SIZE / 0.3f);
        brushContainingView.invalidate();
    }

    /**
     * Routes touches: a single finger, or a stroke that has passed 20 moves, draws with the
     * current tool; anything else is passed to the image view for zoom and pan, and an unfinished
     * stroke is cancelled.
     */
    class mainTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int eventAction = motionEvent.getAction();
            float touchX = 0, touchY = 0;

            if (!isPanning && (motionEvent.getPointerCount() == 1 || IS_MULTIPLE_TOUCH_ERASING)) {
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    isTouchOnBitmap = false;
                    // The down event also goes to the image view, so it sees the start of a
                    // gesture that may turn into a pinch.
                    drawingImageView.onTouchEvent(motionEvent);
                    MODE = 1;
                    // Counters reset on every new touch, so an earlier stroke's count cannot let a
                    // second finger draw.
                    INITIAL_DRAWING_COUNT = 0;
                    IS_MULTIPLE_TOUCH_ERASING = false;
                    // Path tools start their path here; fill and replace act only on finger lift.
                    if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                        moveTopoint(motionEvent.getX(), motionEvent.getY());
                    }
                    if (DRAWING_MODE == 7) {
                        brushContainingView.resetLessoLineDrawingPath(motionEvent.getX(), motionEvent.getY());
                    }
                    updateBrush(motionEvent.getX(), motionEvent.getY());

                } else if (eventAction == MotionEvent.ACTION_MOVE) {
                    if (MODE == 1) {
                        touchX = motionEvent.getX();
                        touchY = motionEvent.getY();
                        if (DRAWING_MODE == 7) {
                            brushContainingView.addLineToLessoLineDrawingPath(motionEvent.getX(), motionEvent.getY());
                        }
                        updateBrush(touchX, touchY);
                        if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                            lineTopoint(bitmapMaster, touchX, touchY);
                            if (DRAWING_MODE != 7) {
                                // The history is rebuilt before the whole current path is drawn,
                                // so the live stroke appears once, at its current length.
                                UpdateCanvas(false);
                                drawOnTouchMove();
                            }
                        }
                    }
                } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) {
                    if (MODE == 1) {
                        if (DRAWING_MODE == 4) {
                            // Every new flood fill starts at tolerance 25, and the seek bar is set
                            // to match.
                            TOLERANCE = 25;
                            thresholdSeekBar.setProgress(TOLERANCE);
                            applyFloodFil(motionEvent.getX(), motionEvent.getY());
                        } else if (DRAWING_MODE == 3) {
                            applyRePlaceColor(motionEvent.getX(), motionEvent.getY());
                        } else if (DRAWING_MODE == 1 || DRAWING_MODE == 2 || DRAWING_MODE == 7) {
                            // At least one move is needed: a tap without movement stores nothing.
                            if (INITIAL_DRAWING_COUNT > 0) {
                                if (DRAWING_MODE == 7) {
                                    brushContainingView.lessoLineDrawingPath.reset();
                                    brushContainingView.invalidate();
                                    if (isTouchOnBitmap) {
                                        applyLasso();
                                    }

                                }
                                // A stroke that never entered the bitmap is cleared instead of
                                // being stored as an empty step.
                                if (isTouchOnBitmap) {
                                    addDrawingPathToArrayList();
                                } else {
                                    drawingPath.reset();
                                }

                            }

                        }

                    }
                    IS_MULTIPLE_TOUCH_ERASING = false;
                    INITIAL_DRAWING_COUNT = 0;
                    MODE = 0;
                }
            } else {
                // A second finger cancels a stroke that has fewer than 20 moves: the canvas is
                // rebuilt without it and its path is cleared, or the lasso preview is cleared.
                if (INITIAL_DRAWING_COUNT > 0) {
                    if (DRAWING_MODE == 1 || DRAWING_MODE == 2) {
                        UpdateCanvas(false);
                        drawingPath.reset();

                    } else if (DRAWING_MODE == 7) {
                        brushContainingView.lessoLineDrawingPath.reset();
                        brushContainingView.invalidate();
                    }
                    INITIAL_DRAWING_COUNT = 0;
                }
                drawingImageView.onTouchEvent(motionEvent);
                // Mode 5 makes later move events skip drawing until a lift.
                MODE = 5;
            }
            // Every lift returns to idle, even after panning, so undo, redo and done work again.
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_POINTER_UP) {
                MODE = 0;
            }
            return true;
        }
    }

    /**
     * Runs the flood fill after a 100 ms delay on the main thread's handler, with the window and
     * seek bar blocked from touch. A second 100 ms delay then restores touch and, in fill mode,
     * shows the threshold controls.
     */
    void applyFloodFillWithProgressBar() {
        thresholdContainer.setVisibility(View.INVISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        thresholdSeekBar.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isAsyncExecuteForThresholdChange) {
                    // Reverting first lets the new tolerance fill from the original pixels again.
                    undoForThresholdChange();
                }
                FloodFill(bitmapMaster, new Point(targetValueX, targetValueY), bitmapMaster.getPixel(targetValueX, targetValueY));
                // The fill leaves isBitmapUpdated false when the seed is transparent, so only a
                // fill that ran is recorded.
                if (isBitmapUpdated) {//code for undo
                    addDrawingPathToArrayList();
                    resetRedoPathArrays();
                    undoBtn.setEnabled(true);
                    redoBtn.setEnabled(false);
                }

                class autoRunabble implements Runnable {
                    public void run() {
                        if (DRAWING_MODE == 4) {
                            thresholdContainer.setVisibility(View.VISIBLE);
                        }
                        thresholdSeekBar.setEnabled(true);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
                new Handler().postDelayed(new autoRunabble(), 100);
            }
        }, 100);
    }

    /**
     * Queue-based scanline flood fill. For each queued point that still matches, it clears runs to
     * the left and then to the right, and queues matching neighbours above and below each cleared
     * pixel. Every test is against the seed colour with TOLERANCE, and cleared pixels turn
     * transparent so they never match again; duplicate queue entries fail the check when polled.
     */
    void FloodFill(Bitmap image, Point startPoint, int targetColor) {
        // A transparent seed means the pixel is already erased, so nothing is filled.
        if (targetColor == Color.TRANSPARENT) {
            isBitmapUpdated = false;
            return;
        }
        Queue<Point> queue = new LinkedList<>();

        queue.add(startPoint);

        while (queue.size() > 0) {
            Point currentPoint = queue.poll();
            if (compareColor(image.getPixel(currentPoint.x, currentPoint.y), targetColor)) {
                // The right run starts one pixel past the seed, because the left run below clears
                // the seed itself.
                Point wp = new Point(currentPoint.x + 1, currentPoint.y);

                while (currentPoint.x > 0 && compareColor(image.getPixel(currentPoint.x, currentPoint.y), targetColor)) {
                    image.setPixel(currentPoint.x, currentPoint.y, Color.TRANSPARENT);
                    targetPoints.add(new Point(currentPoint.x, currentPoint.y));
                    if (currentPoint.y > 0 && compareColor(image.getPixel(currentPoint.x, currentPoint.y - 1), targetColor)) {
                        queue.add(new Point(currentPoint.x, currentPoint.y - 1));
                    }

                    if (currentPoint.y < image.getHeight() - 1 && compareColor(image.getPixel(currentPoint.x, currentPoint.y + 1), targetColor)) {
                        queue.add(new Point(currentPoint.x, currentPoint.y + 1));
                    }

                    currentPoint.x--;
                }

                while (wp.x < image.getWidth() - 1 && compareColor(image.getPixel(wp.x, wp.y), targetColor)) {
                    image.setPixel(wp.x, wp.y, Color.TRANSPARENT);
                    targetPoints.add(new Point(wp.x, wp.y));
                    if (wp.y > 0 && compareColor(image.getPixel(wp.x, wp.y - 1), targetColor)) {
                        queue.add(new Point(wp.x, wp.y - 1));
                    }

                    if (wp.y < image.getHeight() - 1 && compareColor(image.getPixel(wp.x, wp.y + 1), targetColor)) {
                        queue.add(new Point(wp.x, wp.y + 1));
                    }

                    wp.x++;
                }
            }
        }
    }

    /**
     * Visits every pixel, column by column, and replaces each match, recording it in targetPoints.
     * Cost grows with the area: a 1080x810 bitmap needs 874,800 getPixel calls.
     */
    public void replaceColorOfBitmap(Bitmap image, int targetColor, int replacementColor) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (compareColor(image.getPixel(x, y), targetColor)) {
                    image.setPixel(x, y, replacementColor);
                    targetPoints.add(new Point(x, y));
                }
            }
        }
        drawingImageView.invalidate();
    }

    /**
     * Transparent on either side never matches; equal values match; otherwise each RGB channel may
     * differ by at most TOLERANCE, and alpha is not compared. Example: with TOLERANCE 25,
     * (200,100,50) against (220,90,60) has differences 20, 10 and 10, so it matches, while red 230
     * would differ by 30 and fail.
     */
    public boolean compareColor(int a, int b) {
        boolean toFill = false;
        if (a != Color.TRANSPARENT && b != Color.TRANSPARENT) {
            if (a == b) {
                return true;
            }
            int dR = Math.abs(Color.red(a) - Color.red(b));
            int dG = Math.abs(Color.green(a) - Color.green(b));
            int dB = Math.abs(Color.blue(a) - Color.blue(b));
            if (dR <= TOLERANCE && dG <= TOLERANCE && dB <= TOLERANCE) {
                toFill = true;
            }
        }
        return toFill;
    }

    public float getImageViewZoom() {
        return drawingImageView.getCurrentZoom();
    }

    public PointF getImageViewTranslation() {
        return drawingImageView.getTransForm();
    }

    /**
     * When the image was scaled down, the erased alpha of bitmapMaster is first stretched back to
     * the original crop size as a mask and punched out of originalBitmap with DST_OUT, with
     * bitmapMaster scaled up behind it. Otherwise Constants.highResolutionOutput is a copy of
     * bitmapMaster.
     */
    void makeHighResolutionOutput()
    {
        if (isImageResized) {
            // Full-size mask: opaque white, then bitmapMaster stretched over it with DST_OUT,
            // which leaves alpha = 1 - master alpha, so the mask is opaque where the working image
            // was erased.
            Bitmap backgroundBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas c = new Canvas(backgroundBitmap);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.argb(255, 255, 255, 255));
            Rect eraseSrc = new Rect(0, 0, bitmapMaster.getWidth(), bitmapMaster.getHeight());//for canvas
            Rect eraseDst = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());//for background
            c.drawRect(eraseDst, mPaint);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            c.drawBitmap(bitmapMaster, eraseSrc, eraseDst, mPaint);
            Constants.highResolutionOutput = null;
            Constants.highResolutionOutput = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas canvasMain = new Canvas(Constants.highResolutionOutput);
            canvasMain.drawBitmap(originalBitmap, 0, 0, null);
            Paint mainPaint = new Paint();
            mainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // DST_OUT with the mask removes the erased areas from the full-resolution crop.
            canvasMain.drawBitmap(backgroundBitmap, 0, 0, mainPaint);
            // restored pixels that the crop lacks come from the working bitmap, scaled up
            mainPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvasMain.drawBitmap(bitmapMaster, eraseSrc, eraseDst, mainPaint);
            return;
        }

        Constants.highResolutionOutput = null;
        // Without scaling, the working bitmap already has full resolution, so a mutable copy
        // serves as the export.
        Constants.highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);

    }

    /**
     * Resets the three tool buttons to the primary colour and greys the active one: 1 erase, 2
     * restore, 5 zoom; any other value leaves all three unhighlighted.
     */
    public void changeBackground(int mode) {
        eraseBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        resetBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        zoomBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        if (mode == 1) {
            eraseBtn.setBackgroundColor(Color.GRAY);
        } else if (mode == 2) {
            resetBtn.setBackgroundColor(Color.GRAY);
        } else if (mode == 5) {
            zoomBtn.setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Decodes the app-private file "BITMAP_EDITED"; a missing file throws FileNotFoundException,
     * which is an IOException, so the result is null, and it is also null when the data cannot be
     * decoded.
     */
    public Bitmap getBmEditedfromInternalStorage() {
        Bitmap bmEditedfromInternalStorage = null;

        try {
            FileInputStream fis = openFileInput("BITMAP_EDITED");
            bmEditedfromInternalStorage = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmEditedfromInternalStorage;
    }


    /**
     * Drops the references to the image and brush views when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawingImageView != null) {
            drawingImageView = null;
        }
        if (brushContainingView != null) {
            brushContainingView = null;
        }
    }


}
