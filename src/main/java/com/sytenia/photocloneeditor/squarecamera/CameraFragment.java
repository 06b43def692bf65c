/*
 * Runs a square camera screen on the legacy android.hardware.Camera API. It takes a short series
 * of photos, either with a button or after a spoken countdown, and saves each one as a JPEG in the
 * app's saved_images folder. When the preview surface exists or the fragment resumes, the camera
 * is opened, oriented and configured, and then the preview starts. A capture posts takePicture to
 * the UI thread, and the JPEG bytes come back in onPictureTaken. saverx then decodes, rotates and
 * saves them on an io thread before updating the UI on the main thread. The shared fields mCamera,
 * mIsSafeToTakePhoto, count_imgs, bitmap and exception connect these steps, and after enough
 * photos the Brush_act activity is started.
 */
package com.sytenia.photocloneeditor.squarecamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sytenia.photocloneeditor.R;
import com.sytenia.photocloneeditor.cloneCamera.Brush_act;
import com.sytenia.photocloneeditor.databinding.SquarecameraFragmentCameraBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own surface callback, so the camera opens once the preview surface exists.
 * It is also the JPEG picture callback passed to takePicture.
 */
public class CameraFragment extends Fragment implements
        SurfaceHolder.Callback, Camera.PictureCallback {
    static final String TAG = "CameraFragment";
    /**
     * These are Bundle keys, written in onSaveInstanceState and read back in onCreate.
     */
    private final String CAMERA_ID_KEY = "camera_id";
    private final String CAMERA_FLASH_KEY = "flash_mode";
    private final String IMAGE_INFO = "image_info";
    SquarecameraFragmentCameraBinding squarecameraFragmentCameraBinding;
    /**
     * Counts the photos saved in this session. Its value before the increment is the file index,
     * so the first photo is saved as Image-0.jpg.
     */
    private int count_imgs;
    /**
     * Written on the io thread in saverx and read on the main thread in that call's onComplete.
     */
    private Bitmap bitmap;
    /**
     * Set when decoding, rotating or saving fails. When it is set, onComplete finishes the
     * activity instead of counting the photo.
     */
    private boolean exception;
    /**
     * Gate for takePicture. It becomes true only after a preview has started. takePicture clears
     * it so taps during a capture are ignored until onComplete sets it again.
     */
    private boolean mIsSafeToTakePhoto = false;
    private ImageParameters mImageParameters;
    private CameraOrientationListener mOrientationListener;
    /**
     * Holds a CameraInfo facing constant from getBackCameraID or getFrontCameraID. That value is
     * passed directly as the id to Camera.open and Camera.getCameraInfo.
     */
    private int mCameraID;
    /**
     * The timer choice that is currently highlighted, kept so the next selection can clear its
     * background.
     */
    private TextView temp_img;
    /**
     * One of the Camera.Parameters flash mode strings. It is cycled by the flash button and
     * persisted in onStop.
     */
    private String mFlashMode;
    private Camera mCamera;
    private ProgressDialog progressDialog;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True while a countdown runs. The timer button uses it to decide between starting and
     * cancelling.
     */
    private boolean isOn;
    /**
     * The number shown and spoken on each countdown tick. setTimer starts it at the chosen seconds
     * minus one.
     */
    private int counter;
    private CountDownTimer countDownTimer;
    private Animation slidedown, slideup, rotate, bounce;
    private boolean sound_on;
    /**
     * Timer mode. While it is set, each saved photo automatically starts the next countdown.
     */
    private boolean istimer;
    private TextToSpeech textToSpeech;
    /**
     * Countdown lengths in seconds. Each choice is labelled one lower, so 6 shows as "05", which
     * is the first number setTimer displays for it.
     */
    private int[] seconds = new int[]{6, 11, 16, 21, 31};
    /**
     * Defaults to the first entry of seconds, which is the choice preselected in onViewCreated.
     */
    private int present_select_time = 6;

    public CameraFragment() {
    }

    static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created here so it exists before onViewCreated enables it. onStop disables it.
        mOrientationListener = new CameraOrientationListener(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start, this uses the back camera, the stored flash mode and new image
        // parameters. Otherwise it restores the three values saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            mCameraID = getBackCameraID();
            if (getActivity() != null)
                mFlashMode = CameraSettingPreferences.getCameraFlashMode(getActivity());
            mImageParameters = new ImageParameters();
        } else {
            mCameraID = savedInstanceState.getInt(CAMERA_ID_KEY);
            mFlashMode = savedInstanceState.getString(CAMERA_FLASH_KEY);
            mImageParameters = savedInstanceState.getParcelable(IMAGE_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        squarecameraFragmentCameraBinding = SquarecameraFragmentCameraBinding.inflate(inflater, container, false);

        return squarecameraFragmentCameraBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOrientationListener.enable();
        // Deletes every file left in saved_images, so the folder holds only this session's photos.
        // listFiles returns null when the folder does not exist, hence the null check.
        File savedDir = new File(requireActivity().getFilesDir().getAbsolutePath() + "/saved_images");

        File[] files = savedDir.listFiles();
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i].getAbsolutePath());
                System.out.println(files[i].delete());
            }
        // Both preference flags default to true when their keys are missing. Without an activity,
        // sound_on stays false and the guide stays hidden.
        SharedPreferences preferences = null;
        boolean guide_on = false;
        if (getActivity() != null)
            preferences = getActivity().getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
        else
            Toast.makeText(getContext(), "SomeThing Went Wrong Plz Try Again Later..", Toast.LENGTH_SHORT).show();
        if (preferences != null) {
            sound_on = preferences.getBoolean("sounds_on", true);
            guide_on = preferences.getBoolean("guide_on", true);
        }

        // The spinner is shown by rxJavaTask while a capture is requested and cannot be cancelled
        // by the user.
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage("Capturing..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        // Init Text To Speech
        if (sound_on) {
            // Speech is created only when sounds are on. The language is set in the init callback
            // only if initialisation did not report an error.
            textToSpeech = new TextToSpeech(getContext(), status -> {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            });
        }

        slidedown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slideup = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);

        if (guide_on) {
            squarecameraFragmentCameraBinding.cameraViewGuideTake.setVisibility(View.VISIBLE);
        } else {
            squarecameraFragmentCameraBinding.cameraViewGuideTake.setVisibility(View.INVISIBLE);
        }
        // Any touch on the guide hides it. Returning false leaves the touch unconsumed.
        squarecameraFragmentCameraBinding.cameraViewGuideTake.setOnTouchListener((touched, motionEvent) -> {
            dismiss_dilog();
            return false;
        });

        // Resets the count together with the folder that was just emptied, so file indexes start
        // at 0 again.
        count_imgs = 0;
        // surfaceCreated, reached through this registration, is what opens the camera for the
        // first time.
        squarecameraFragmentCameraBinding.cameraPreviewView.getHolder().addCallback(this);
        mImageParameters.mIsPortrait =
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Only on first creation does each layout pass copy the preview view's size into the image
        // parameters. On restore, the parceled sizes are used as they are.
        if (savedInstanceState == null) {
            squarecameraFragmentCameraBinding.cameraPreviewView.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> {
                        mImageParameters.mPreviewWidth = squarecameraFragmentCameraBinding.cameraPreviewView.getWidth();
                        mImageParameters.mPreviewHeight = squarecameraFragmentCameraBinding.cameraPreviewView.getHeight();
                    });
        }

        // Toggles the list of timer choices. The arrow is set to 0 degrees when the list opens and
        // 180 when it closes.
        squarecameraFragmentCameraBinding.downButton.setOnClickListener(clicked -> {

            clicked.startAnimation(bounce);
            if (squarecameraFragmentCameraBinding.secLayout.getVisibility() == View.GONE) {
                squarecameraFragmentCameraBinding.downButton.startAnimation(rotate);
                squarecameraFragmentCameraBinding.downButton.setRotation(0);
                squarecameraFragmentCameraBinding.secLayout.startAnimation(slideup);
                squarecameraFragmentCameraBinding.secLayout.setVisibility(View.VISIBLE);
            } else {
                squarecameraFragmentCameraBinding.downButton.startAnimation(rotate);
                squarecameraFragmentCameraBinding.downButton.setRotation(180);
                squarecameraFragmentCameraBinding.secLayout.startAnimation(slidedown);
                squarecameraFragmentCameraBinding.secLayout.setVisibility(View.GONE);
            }

        });


        // Switches timer mode. Turning it on swaps the capture button for the timer button and
        // slides the options up. Turning it off cancels any countdown and brings the capture
        // button back.
        squarecameraFragmentCameraBinding.disableIcon.setOnClickListener(clicked -> {
            clicked.startAnimation(bounce);
            dismiss_dilog();


            if (!istimer) {

                squarecameraFragmentCameraBinding.disableIcon.setImageResource(R.drawable.camera_theme_color);

                if (squarecameraFragmentCameraBinding.timerButton.getVisibility() == View.INVISIBLE)
                    squarecameraFragmentCameraBinding.timerButton.setVisibility(View.VISIBLE);

                if (squarecameraFragmentCameraBinding.captureImageButton.getVisibility() == View.VISIBLE)
                    squarecameraFragmentCameraBinding.captureImageButton.setVisibility(View.INVISIBLE);


                if (squarecameraFragmentCameraBinding.secOptions.getVisibility() == View.GONE) {
                    squarecameraFragmentCameraBinding.secOptions.startAnimation(slideup);
                    squarecameraFragmentCameraBinding.secOptions.setVisibility(View.VISIBLE);
                    squarecameraFragmentCameraBinding.secLayout.startAnimation(slideup);
                    squarecameraFragmentCameraBinding.secLayout.setVisibility(View.VISIBLE);
                }
                istimer = true;

            } else {
                // Leaving timer mode also resets the timer button to its idle icon, so a later
                // return does not show pause.
                squarecameraFragmentCameraBinding.disableIcon.setImageResource(R.drawable.timer_theme_color);
                squarecameraFragmentCameraBinding.timerButton.setImageResource(R.drawable.timer_white);
                if (squarecameraFragmentCameraBinding.timerDilog.getVisibility() == View.VISIBLE)
                    squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.INVISIBLE);

                if (countDownTimer != null)
                    countDownTimer.cancel();
                isOn = false;

                if (squarecameraFragmentCameraBinding.timerButton.getVisibility() == View.VISIBLE)
                    squarecameraFragmentCameraBinding.timerButton.setVisibility(View.INVISIBLE);
                if (squarecameraFragmentCameraBinding.captureImageButton.getVisibility() == View.INVISIBLE)
                    squarecameraFragmentCameraBinding.captureImageButton.setVisibility(View.VISIBLE);
                if (squarecameraFragmentCameraBinding.secOptions.getVisibility() == View.VISIBLE) {
                    squarecameraFragmentCameraBinding.secOptions.startAnimation(slidedown);
                    squarecameraFragmentCameraBinding.secOptions.setVisibility(View.GONE);
                }

                istimer = false;

            }

        });


        // One layout params object is shared by every timer choice view.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        lparams.setMargins(5, 5, 5, 5);

        // Adds one clickable label per entry of seconds to the choice list. The first label gets a
        // leading zero and the highlight circle.
        for (int i = 0; i < seconds.length; i++) {

            final TextView textView = new TextView(getActivity());

            textView.setLayoutParams(lparams);
            textView.setPadding(12, 12, 12, 12);
            textView.setTextSize(20);
            textView.setTextColor(Color.parseColor("#40325E"));
            // A final copy of the index for use in the click lambda.
            int finalI = i;

            if (i == 0) {
                textView.setText("0" + (seconds[i] - 1));
                textView.setBackgroundResource(R.drawable.circle2);
                temp_img = textView;
            } else
                textView.setText("" + (seconds[i] - 1));

            // Gravity.CENTER is CENTER_VERTICAL | CENTER_HORIZONTAL.
            textView.setGravity(Gravity.CENTER);
            // Choosing a value moves the highlight to it, turns on timer mode and stores the full
            // seconds value, for example 11 for the label "10".
            textView.setOnClickListener(clicked -> {
                dismiss_dilog();
                if (temp_img != null)
                    temp_img.setBackgroundResource(0);
                textView.setBackgroundResource(R.drawable.circle2);
                textView.startAnimation(bounce);
                istimer = true;
                present_select_time = seconds[finalI];
                temp_img = textView;
            });

            squarecameraFragmentCameraBinding.secLayout.addView(textView);
        }

        // Starts or cancels a countdown. The choice list is closed first so it does not cover the
        // countdown display.
        squarecameraFragmentCameraBinding.timerButton.setOnClickListener(clicked -> {
            squarecameraFragmentCameraBinding.timerButton.startAnimation(bounce);
            dismiss_dilog();
            if (squarecameraFragmentCameraBinding.secLayout.getVisibility() == View.VISIBLE) {
                squarecameraFragmentCameraBinding.downButton.startAnimation(rotate);
                squarecameraFragmentCameraBinding.downButton.setRotation(180);
                squarecameraFragmentCameraBinding.secLayout.startAnimation(slidedown);
                squarecameraFragmentCameraBinding.secLayout.setVisibility(View.GONE);
            }

            // Starting a countdown shows the pause icon and the countdown display. A failure in
            // setTimer only hides the progress dialog.
            if (!isOn) {
                squarecameraFragmentCameraBinding.timerButton.setImageResource(R.drawable.pause);
                try {
                    setTimer(present_select_time);
                } catch (Exception e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
                if (squarecameraFragmentCameraBinding.timerDilog.getVisibility() == View.INVISIBLE)
                    squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.VISIBLE);
                isOn = true;

            } else {

                // Cancelling restores the idle icon, stops the running countdown and hides the
                // display.
                squarecameraFragmentCameraBinding.timerButton.setImageResource(R.drawable.timer_white);
                countDownTimer.cancel();
                if (squarecameraFragmentCameraBinding.timerDilog.getVisibility() == View.VISIBLE)
                    squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.INVISIBLE);
                isOn = false;

            }

        });

        // Swaps the camera: front goes to back, anything else goes to front, or to back if the
        // device has no front camera. restartPreview reopens the camera with the new id.
        squarecameraFragmentCameraBinding.changeCamera.setOnClickListener(clicked -> {
            squarecameraFragmentCameraBinding.changeCamera.startAnimation(bounce);
            dismiss_dilog();
            if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraID = getBackCameraID();
            } else {
                mCameraID = getFrontCameraID();
            }
            restartPreview();
        });


        final View flashOptions = view.findViewById(R.id.flash);
        // Cycles the flash mode auto, then on, then off, then auto again. A value outside these
        // three is left unchanged. The label is then refreshed and the parameters reapplied, and
        // errors from setupCamera are only printed.
        flashOptions.setOnClickListener(clicked -> {
            clicked.startAnimation(bounce);
            dismiss_dilog();
            if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_ON;
            } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_ON)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            } else if (mFlashMode.equalsIgnoreCase(Camera.Parameters.FLASH_MODE_OFF)) {
                mFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
            }
            setupFlashMode();
            try {
                setupCamera();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        });
        // Sets the initial flash label from the restored or stored mode.
        setupFlashMode();

        squarecameraFragmentCameraBinding.captureImageButton.setOnClickListener(clicked -> {
            clicked.startAnimation(bounce);
            dismiss_dilog();
            rxJavaTask();
        });

        // At least two saved photos are needed. Before Brush_act starts and this activity
        // finishes, the progress dialog, the countdown and its display are cleared.
        squarecameraFragmentCameraBinding.doneButton.setOnClickListener(clicked -> {
            clicked.startAnimation(bounce);
            if (count_imgs > 1) {
                dismiss_dilog();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.INVISIBLE);
                if (countDownTimer != null)
                    countDownTimer.cancel();
                startActivity(new Intent(getActivity(), Brush_act.class));
                requireActivity().finish();
            } else {
                Toast.makeText(getContext(), "Please Take atlest 2 photos", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the guide with a slide-down only while it is visible, so repeated calls do not replay
     * the animation.
     */
    private void dismiss_dilog() {
        if (squarecameraFragmentCameraBinding.cameraViewGuideTake.getVisibility() == View.VISIBLE) {
            squarecameraFragmentCameraBinding.cameraViewGuideTake.startAnimation(slidedown);
            squarecameraFragmentCameraBinding.cameraViewGuideTake.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows and runs a countdown of sec seconds that captures when it ends. For sec 6, counter
     * starts at 5 and the timer lasts 6000 ms with a tick each second. Each tick shows counter and
     * then lowers it, and onFinish captures through rxJavaTask.
     */
    private void setTimer(int sec) {
        counter = sec - 1;
        if (squarecameraFragmentCameraBinding.timerDilog.getVisibility() == View.INVISIBLE)
            squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.VISIBLE);
        // sec * 1000L computes the length in milliseconds as a long.
        countDownTimer = new CountDownTimer(sec * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {
                // Only values below 6 are spoken. For an 11-second countdown, the display starts
                // at 10 but speech begins at 5.
                if (sound_on && counter < 6)
                    textToSpeech.speak(Integer.toString(counter), TextToSpeech.QUEUE_FLUSH, null);
                squarecameraFragmentCameraBinding.showCount.setText(String.valueOf(counter));
                counter--;

            }

            public void onFinish() {
                System.out.println("vdfbvjhbdv   555555");
                // The display is hidden before the capture, so it is not on screen while the
                // picture is taken.
                squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.INVISIBLE);
                rxJavaTask();

            }
        }.start();
    }

    /**
     * Updates only the label. Whether the mode is supported is decided in setupCamera. Before the
     * view exists, or for an unknown mode, nothing changes.
     */
    private void setupFlashMode() {
        if (getView() == null) {
            return;
        }

        if (Camera.Parameters.FLASH_MODE_AUTO.equalsIgnoreCase(mFlashMode)) {
            squarecameraFragmentCameraBinding.autoFlashIcon.setText("Auto");
        } else if (Camera.Parameters.FLASH_MODE_ON.equalsIgnoreCase(mFlashMode)) {
            squarecameraFragmentCameraBinding.autoFlashIcon.setText("On");
        } else if (Camera.Parameters.FLASH_MODE_OFF.equalsIgnoreCase(mFlashMode)) {
            squarecameraFragmentCameraBinding.autoFlashIcon.setText("Off");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech is stopped and shut down both here and in onPause.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        // Releases the camera whenever the fragment pauses. onResume reopens it through
        // restartPreview.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These three values are what onCreate restores, so the camera choice, flash mode and
        // image parameters survive recreation.
        outState.putInt(CAMERA_ID_KEY, mCameraID);
        outState.putString(CAMERA_FLASH_KEY, mFlashMode);
        outState.putParcelable(IMAGE_INFO, mImageParameters);
        super.onSaveInstanceState(outState);
    }

    /**
     * If opening fails, the error is printed and mCamera keeps its previous value. After
     * restartPreview that value is null, so setupCamera then finishes the activity.
     */
    private void getCamera(int cameraID) {
        try {
            mCamera = Camera.open(cameraID);
            squarecameraFragmentCameraBinding.cameraPreviewView.setCamera(mCamera);
        } catch (Exception ex) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * The held camera is released before it is opened again, because Camera.open fails while the
     * camera is still held.
     */
    private void restartPreview() {
        if (mCamera != null) {
            stopCameraPreview();
            mCamera.release();
            mCamera = null;
        }

        getCamera(mCameraID);
        startCameraPreview();
    }

    /**
     * Orientation and parameters must be set before startPreview. Photos and focus are allowed
     * only after the preview has actually started. If setPreviewDisplay throws an IOException,
     * both flags keep their previous value.
     */
    private void startCameraPreview() {
        try {
            determineDisplayOrientation();
            setupCamera();
            if (mCamera == null) return;
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();

            setSafeToTakePhoto(true);
            setCameraFocusReady(true);
        } catch (IOException ex) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Log.d(TAG, "Can't start camera preview due to IOException " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * The flags are cleared before the preview stops so no capture or focus is attempted on a
     * stopping camera. This requires a non-null mCamera, which both callers check.
     */
    private void stopCameraPreview() {
        setSafeToTakePhoto(false);
        setCameraFocusReady(false);
        mCamera.stopPreview();
        squarecameraFragmentCameraBinding.cameraPreviewView.setCamera(null);
    }

    private void setCameraFocusReady(boolean isFocusReady) {
        squarecameraFragmentCameraBinding.cameraPreviewView.setIsFocusReady(isFocusReady);
    }


    /**
     * Determine the current display orientation and rotate the camera preview
     * accordingly
     */
    private void determineDisplayOrientation() {
        // Worked example: a back camera with sensor orientation 90 on an unrotated display gives
        // (90 - 0 + 360) % 360 = 90. A front camera with sensor orientation 270 gives (270 + 0) %
        // 360 = 270, which then becomes (360 - 270) % 360 = 90.
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraID, cameraInfo);

            // Clockwise rotation needed to align the window display to the natural position
            int rotation = 0;

            if (getActivity() != null)
                rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // degrees stays 0 when there is no activity or the rotation matches no case.
            int degrees = 0;

            switch (rotation) {
                case Surface.ROTATION_0: {
                    degrees = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degrees = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degrees = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    degrees = 270;
                    break;
                }
            }

            int result;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (cameraInfo.orientation + degrees) % 360;
                //compensate the mirror
                result = (360 - result) % 360;
            } else {
                //back-facing
                result = (cameraInfo.orientation - degrees + 360) % 360;
            }

            // The preview rotation and the display rotation in degrees are both stored in the
            // shared image parameters. Any exception in this method is rethrown unchecked.
            mImageParameters.mDisplayOrientation = result;
            mImageParameters.mLayoutOrientation = degrees;

            if (mCamera != null) {
                mCamera.setDisplayOrientation(mImageParameters.mDisplayOrientation);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Setup the camera parameters
     */
    private void setupCamera() {

        // Without an open camera, the hosting activity is finished instead of being configured.
        if (mCamera == null) {
            if (getActivity() != null)
                getActivity().finish();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();

        Size bestPreviewSize = determineBestPreviewSize(parameters);
        Size bestPictureSize = determineBestPictureSize(parameters);

        // Preview and picture sizes are chosen separately, each from the camera's own supported
        // list.
        parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
        parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);

        // Continuous picture focus is requested only when the camera lists it, and the default
        // mode is kept otherwise.
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        final View flashView;
        if (getView() != null) {
            flashView = getView().findViewById(R.id.flash);
        } else {
            flashView = null;
        }

        // The list of supported flash modes can be null. The flash mode is applied and the flash
        // button shown only when the mode is listed. Otherwise the button is hidden and the
        // camera's own flash setting is kept.
        final List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(mFlashMode) && flashView != null) {
            parameters.setFlashMode(mFlashMode);
            flashView.setVisibility(View.VISIBLE);
        } else if (flashView != null) {
            flashView.setVisibility(View.INVISIBLE);
        }

        // All parameter changes take effect only with this single call.
        mCamera.setParameters(parameters);
    }

    private Size determineBestPreviewSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPreviewSizes(), 640);
    }

    private Size determineBestPictureSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPictureSizes(), 1280);
    }

    /*
        Picks the widest size with a 4:3 ratio from the given list. If no size
        has that ratio, the last size in the list is returned.
    */
    private Size determineBestSize(List<Size> sizes, int widthThreshold) {
        System.out.println(widthThreshold);
        Size bestSize = null;
        for (Size currentSize : sizes) {
            // Uses integer division. For 1280x960, 320 equals 320, so it matches. For 1920x1080,
            // 480 does not equal 360. 641x480 also matches, because 641 / 4 rounds down to 160.
            boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
            // A match replaces the best size only when strictly wider. For the list 1920x1080,
            // 1280x960, 640x480, the result is 1280x960.
            boolean isBetterSize = (bestSize == null) || currentSize.width > bestSize.width;
            if (isDesiredRatio && isBetterSize) {
                bestSize = currentSize;
            }
        }

        if (bestSize == null) {
            Log.d(TAG, "cannot find the best camera size");
            // Requires a non-empty list.
            return sizes.get(sizes.size() - 1);
        }

        return bestSize;
    }

    /**
     * Sets the safe-to-take-photo flag.
     *
     * @param isSafeToTakePhoto flag value
     */
    private void setSafeToTakePhoto(final boolean isSafeToTakePhoto) {
        mIsSafeToTakePhoto = isSafeToTakePhoto;
    }

    /**
     * Find the ID of the rear-facing ("back") camera.
     */
    private int getBackCameraID() {
        // Returns the facing constant, which the rest of the class uses as the camera id.
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Find the ID of the front-facing ("front") camera.
     * In case the using device doesn't have any available front-facing camera, the ID of the
     * back-facing (rear) camera will be returned.
     */
    private int getFrontCameraID() {

        // The front camera is detected through the package feature flag, not by listing the
        // cameras.
        PackageManager pm = null;
        if (getActivity() != null)
            pm = getActivity().getPackageManager();
        if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return getBackCameraID();

    }

    private void takePicture() {

        System.out.println("dbvdjfbv    777777");
        // Captures only when the preview is running and no other capture is in progress. The flag
        // is cleared at once and set again only after the photo is processed or this call fails.
        if (mIsSafeToTakePhoto) {
            System.out.println("dbvdjfbv    88888888888");

            setSafeToTakePhoto(false);
            squarecameraFragmentCameraBinding.displayText.setVisibility(View.VISIBLE);

            // Set a new rotation according to the phone's orientation when the button was clicked
            mOrientationListener.rememberOrientation();

            Camera.ShutterCallback shutterCallback = null;
            // With sounds off, the shutter callback stays null and no click is played.
            if (sound_on) {
                shutterCallback = () -> {
                    AudioManager mAudioManager = null;
                    if (getActivity() != null)
                        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    if (mAudioManager != null) {
                        mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                    }
                };
            }
            try {
                // Only the JPEG callback is set, so onPictureTaken receives compressed bytes.
                mCamera.takePicture(shutterCallback, null, null, this);
            } catch (Exception exception) {
                // If the call fails, captures are allowed again so the user can retry.
                setSafeToTakePhoto(true);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("dfvffdv      onResume    restartPreview ");
        // Reopens the camera released in onPause.
        restartPreview();
    }

    @Override
    public void onStop() {
        // Stopping releases the camera, saves the flash mode and finishes the activity, so leaving
        // this screen ends it.
        mOrientationListener.disable();
        if (mCamera != null) {
            stopCameraPreview();
            mCamera.release();
            mCamera = null;
        }
        if (getActivity() != null)
            CameraSettingPreferences.saveCameraFlashMode(getActivity(), mFlashMode);
        if (getActivity() != null)
            getActivity().finish();
        super.onStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept because startCameraPreview attaches the preview to it.
        mSurfaceHolder = holder;
        getCamera(mCameraID);
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1 is handled, and there only the returned Uri is
        // printed.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1) {
            Uri selectedImage = data.getData();
            System.out.println(selectedImage);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        // Delivers the JPEG bytes to the save pipeline.
        saverx(bytes);
    }

    public void saverx(byte[] bytes) {

        // Decodes, rotates and saves on an io thread. Errors are caught inside the callback and
        // only set the exception flag, and onComplete is emitted in every case, so onError is not
        // reached from this body.
        Observable observable = Observable.create(emitter -> {

            try {
                int degree = getPhotoRotation();
                if (getActivity() != null)
                    bitmap = ImageUtility.decodeSampledBitmapFromByte(getActivity(), bytes);
                // Example: a rotation of 90 builds a new bitmap through the matrix, turning a
                // 1280x960 decode into 960x1280.
                if (degree != 0) {
                    Bitmap decoded = bitmap;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, false);
                }

                // Saves with the count before onComplete increments it.
                saveCapturedBitmap();
            } catch (Exception e) {
                exception = true;
            }
            emitter.onComplete();
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull Object o) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                if (!exception) {
                    count_imgs++;
                    // The count shown on screen is updated after the file is written. The capture
                    // notice is hidden two seconds later, and the saved photo is overlaid at the
                    // preview's size.
                    squarecameraFragmentCameraBinding.countText.setText(count_imgs + "");
                    new Handler().postDelayed(() -> squarecameraFragmentCameraBinding.displayText.setVisibility(View.INVISIBLE), 2000);


                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(squarecameraFragmentCameraBinding.cameraPreviewView.getWidth(), squarecameraFragmentCameraBinding.cameraPreviewView.getHeight());

                    squarecameraFragmentCameraBinding.tranView.setImageBitmap(bitmap);


                    squarecameraFragmentCameraBinding.tranView.setLayoutParams(relativeParams);


                    try {
                        // The fourth saved photo ends the series. Controls are disabled, the
                        // countdown is stopped and Brush_act is started.
                        if (count_imgs > 3) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            squarecameraFragmentCameraBinding.timerDilog.setVisibility(View.INVISIBLE);
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                            squarecameraFragmentCameraBinding.captureImageButton.setEnabled(false);
                            squarecameraFragmentCameraBinding.disableIcon.setEnabled(false);
                            squarecameraFragmentCameraBinding.timerButton.setEnabled(false);
                            Intent intent = new Intent(getActivity(), Brush_act.class);
                            startActivity(intent);
                            requireActivity().finish();
                        }

                    } catch (Exception e) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (countDownTimer != null)
                            countDownTimer.cancel();
                    }

                    // Capturing is allowed again and the preview restarted, since the legacy
                    // camera stops its preview after takePicture.
                    setSafeToTakePhoto(true);

                    try {
                        mCamera.startPreview();
                    } catch (Exception e) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }


                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // In timer mode with fewer than four photos, the next countdown starts by
                    // itself, so the series continues without taps. After four, the timer choices
                    // are disabled.
                    if (count_imgs < 4) {
                        if (istimer) {
                            try {
                                setTimer(present_select_time);
                            } catch (Exception e) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }
                    } else {
                        for (int i = 0; i < squarecameraFragmentCameraBinding.secLayout.getChildCount(); i++)
                            squarecameraFragmentCameraBinding.secLayout.getChildAt(i).setEnabled(false);

                    }

                } else {
                    // A failed save ends the activity.
                    if (getActivity() != null)
                        getActivity().finish();
                }
            }
        });
    }


    /**
     * Calculate the picture rotation according to the orientation at the
     * time the picture button is clicked
     *
     * @return The rotation angle
     */
    private int getPhotoRotation() {
        int rotation;
        // Uses the orientation recorded when takePicture was called.
        int orientation = mOrientationListener.getRememberedNormalOrientation();
        Camera.CameraInfo info
                = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, info);

        // Sideways positions of 90 and 270 are treated as upright, so only 0 and 180 change the
        // result.
        if (orientation == 90 || orientation == 270) {
            orientation = 0;
        }
        // Example: a back sensor at 90 with the device upright gives 90, and upside down gives (90
        // + 180) % 360 = 270. A front sensor at 270 held upside down gives (270 - 180 + 360) % 360
        // = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {
            rotation = (info.orientation + orientation) % 360;
        }
        return rotation;
    }

    /**
     * Write the captured picture to saved_images/Image-<count>.jpg in the app's files directory
     *
     * @param bitmap The picture in bitmap to be saved
     */
    private void SaveImage(Bitmap bitmap, int count) {
        // Each file goes to saved_images under the app's internal files folder, which is created
        // when missing.
        String root = requireActivity().getFilesDir().getAbsolutePath();
        String fname;
        File myDir = new File(root + "/saved_images");
        if (!myDir.exists()) {
            boolean mkdirs = myDir.mkdirs();
            System.out.println(mkdirs);
        }
        // The extra plus is unary, so the name is simply Image-<count>.jpg, for example
        // Image-2.jpg.
        fname = "Image-" + +count + ".jpg";
        File file = new File(myDir, fname);
        // An existing file with the same index is deleted before it is written again.
        if (file.exists()) {
            boolean delete = file.delete();
            System.out.println(delete);
        }
        // Writes JPEG at quality 90. Try-with-resources closes the stream even on failure, and any
        // error sets the exception flag checked in saverx.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            System.out.println("image save");

        } catch (Exception e) {
            exception = true;
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Package-private access to the guide overlay's visibility.
     */
    int getVisiblityDialog() {

        return squarecameraFragmentCameraBinding.cameraViewGuideTake.getVisibility();

    }

    /**
     * Hides the guide at once, unlike dismiss_dilog, which animates.
     */
    void dismissDialog() {

        squarecameraFragmentCameraBinding.cameraViewGuideTake.setVisibility(View.INVISIBLE);

    }

    private void rxJavaTask() {

        // takePicture touches views and the camera, so it is posted to the UI thread. The emitter
        // completes right after posting, so the spinner closes without waiting for the picture.
        Observable observable = Observable.create(emitter -> {

            try {
                if (getActivity() != null)
                    getActivity().runOnUiThread(this::takePicture);
            } catch (Exception er) {
                System.out.println(er.getMessage());
            }

            emitter.onComplete();
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Shows the spinner when the subscription starts, before the io work runs. Errors
                // from showing it are only printed.
                try {
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }

            @Override
            public void onNext(@NonNull Object o) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });


    }

    private void saveCapturedBitmap() {

        // Saves the shared bitmap under the current count, which is the index before the
        // increment.
        SaveImage(bitmap, count_imgs);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the view also ends the hosting activity.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * A nested class to handle the orientation changes of the camera preview.
     *
     * @see CameraOrientationListener#getRememberedNormalOrientation()
     */
    private static class CameraOrientationListener extends
            OrientationEventListener {
        /**
         * The current value follows the sensor. The remembered value is a snapshot taken at
         * capture.
         */
        private int mCurrentNormalizedOrientation;
        private int mRememberedNormalOrientation;

        CameraOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown readings, such as a device lying flat, keep the last known value.
            if (orientation != ORIENTATION_UNKNOWN) {
                mCurrentNormalizedOrientation = normalize(orientation);
            }
        }

        /**
         * @return The remembered orientation
         */
        int getRememberedNormalOrientation() {
            // The value taken in takePicture, when the button was clicked.
            return mRememberedNormalOrientation;
        }

        /**
         * Change any rotation degree to 0, 90, 180 or 270 degrees
         *
         * @param degrees rotation degree, [0, 359]
         * @return normalized degree value
         */
        private int normalize(int degrees) {
            // Example: 30 and 350 give 0, 100 gives 90, 200 gives 180, and 300 falls through to
            // 270.
            if (degrees > 315 || degrees <= 45) {
                return 0;
            }

            if (degrees > 45 && degrees <= 135) {
                return 90;
            }

            if (degrees > 135 && degrees <= 225) {
                return 180;
            }

            return 270;
        }

        /**
         * Remember the current device rotation
         */
        void rememberOrientation() {
            // Called from takePicture just before the capture request.
            mRememberedNormalOrientation = mCurrentNormalizedOrientation;
        }
    }
}
