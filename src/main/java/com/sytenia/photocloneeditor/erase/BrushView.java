/*
 * Draws the on-screen cursor overlay used while erasing, choosing what to paint from an integer
 * mode set through setMode. The cursor is placed at centerx and centery, and most marks are drawn
 * offset pixels above that point so the finger does not cover them. The lasso path is likewise
 * stored shifted up by offset, and callers build it with resetLessoLineDrawingPath followed by
 * addLineToLessoLineDrawingPath. Mode 1 draws a blue ring, mode 2 a crosshair at target_offset,
 * mode 3 the path plus a crosshair, and mode 0 draws only transparency.
 */
package com.sytenia.photocloneeditor.erase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushView extends AppCompatImageView {

    /**
     * Alpha of the mode 2 crosshair colour, in the 0 to 255 range used by Color.argb.
     */
    int alpga=200;
    /**
     * Points are stored already shifted up by offset, so the path follows the drawn cursor rather
     * than the touch point.
     */
    public Path    lessoLineDrawingPath;
    /**
     * Erase mode.
     */
    private final int  ERASE = 1;
    private       int  MODE  = ERASE;
    /**
     * Initialised before the constructor bodies run, which then read density and screen width from
     * it.
     */
    DisplayMetrics metrics = getResources().getDisplayMetrics();


    float density;
    int width;
    public float centerx;
    public float centery;
    /**
     * All sizes are dp values scaled by density. With density 2: centerx 332, centery 400,
     * largeRadious 66, offset 200, smallRadious 16, target_offset 132 pixels.
     */
    public float largeRadious;
    public float smallRadious;
    public float offset;
    public final float target_offset;

    public BrushView(Context context) {
        super(context);

        this.density = metrics.density;
        width=metrics.widthPixels;


        this.centerx = 166 * density;
        this.centery = 200 * density;
        this.largeRadious = 33 * density;
        this.lessoLineDrawingPath=new Path();
        this.offset=100*density;
        this.smallRadious=8*density;
        target_offset=66 * density;

    }

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.density = metrics.density;
        width=metrics.widthPixels;


        this.centerx = 166 * density;
        this.centery = 200 * density;
        this.largeRadious = 33 * density;
        this.lessoLineDrawingPath=new Path();
        this.offset=100*density;
        this.smallRadious=8*density;
        target_offset=66 * density;


    }

    /**
     * Starts a new lasso at the touch point raised by offset; earlier segments are discarded.
     */
    public void resetLessoLineDrawingPath(float x, float y) {

        this.lessoLineDrawingPath.reset();

        this.lessoLineDrawingPath.moveTo(x, y-offset);
    }

    /**
     * Appends a segment with the same offset shift used by resetLessoLineDrawingPath.
     */
    public void addLineToLessoLineDrawingPath(float x, float y) {

       this.lessoLineDrawingPath.lineTo(x, y-offset);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        switch (MODE) {


            // Mode 0 returns before any cursor mark is drawn.
            case 0:

                canvas.drawColor(Color.TRANSPARENT);
                return;

            // Mode 3 draws the stored lasso path here, then continues below to draw the crosshair.
            case 3:

            Paint paint=new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(3*density);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.lessoLineDrawingPath,paint);

        }

        // A green dot marks the actual touch point whenever the cursor is raised above it, and
        // always in mode 2.
        if(this.offset>0||MODE==2) {
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAntiAlias(true);
            canvas.drawCircle(this.centerx, this.centery, this.smallRadious, paint);
        }


        if (MODE == ERASE) {
            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3*density);
            paint.setStyle(Paint.Style.STROKE);

            // The ring radius is a tenth of the screen width in pixels, using integer division:
            // width 1080 gives 108.
            canvas.drawCircle(this.centerx, this.centery-this.offset, this.width/10, paint);
            System.out.println("hhhhhh_width"+width);

        }
       else if (MODE == 3) {

            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3*density);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3*density);

            canvas.drawLine(centerx-this.largeRadious, centery-this.offset, centerx+this.largeRadious, centery-this.offset, paint);

            canvas.drawLine(centerx, centery-largeRadious-this.offset, centerx, centery+largeRadious-this.offset, paint);


        }
        else if(MODE==2)
        {

            Paint paint = new Paint();
            paint.setColor(Color.argb(alpga, 230, 4, 15));

            paint.setStyle(Paint.Style.STROKE);

            paint.setStrokeWidth(3*density);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3*density);


            // Mode 2 uses the fixed target_offset rather than offset, so changing offset does not
            // move this crosshair.
            canvas.drawLine(centerx-this.largeRadious, centery-this.target_offset, centerx+this.largeRadious, centery-this.target_offset, paint);

            canvas.drawLine(centerx, centery-largeRadious-this.target_offset, centerx, centery+largeRadious-this.target_offset, paint);




        }
    }

    /**
     * Stores the mode without requesting a redraw, so callers invalidate the view to show the
     * change.
     */
    public void setMode(int MODE) {
        this.MODE = MODE;
    }
}
