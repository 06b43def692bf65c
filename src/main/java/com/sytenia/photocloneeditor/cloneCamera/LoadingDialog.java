/*
 * Lays out a white, padded column in code in onCreate, starts the rotation in onStart and clears
 * it in onStop. onCreate runs first, on the first show, so spinner already exists when onStart
 * uses it.
 */
package com.sytenia.photocloneeditor.cloneCamera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Progress dialog: the given image spins above the message while the dialog is shown.
 */
public class LoadingDialog extends Dialog {
    private final int imageRes;
    private final String message;
    private ImageView spinner;

    public LoadingDialog(Context context, int imageRes, String message) {
        super(context);
        this.imageRes = imageRes;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes last here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels; at density 3, the 24 dp padding is 72 px,
        // the 56 dp image is 168 px and the 12 dp text gap is 36 px.
        int padding = (int) (24 * density);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        spinner = new ImageView(getContext());
        spinner.setImageResource(imageRes);
        int size = (int) (56 * density);
        // The image is forced into a square, whatever the drawable's own size.
        layout.addView(spinner, new LinearLayout.LayoutParams(size, size));

        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        layout.addView(text, textParams);

        setContentView(layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // One turn per second, repeated without end at a steady speed, since the linear
        // interpolator gives no easing.
        rotate.setInterpolator(new LinearInterpolator());
        spinner.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        spinner.clearAnimation();
        super.onStop();
    }
}
