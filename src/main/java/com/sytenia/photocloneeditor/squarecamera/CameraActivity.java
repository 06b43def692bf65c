package com.sytenia.photocloneeditor.squarecamera;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sytenia.photocloneeditor.databinding.SquarecameraActivityCameraBinding;

/**
 * Hosts CameraFragment, which does the capturing and finishes this screen itself.
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * Set in onCreate before setContentView. It is used for the container id that the fragment
     * goes into.
     */
    SquarecameraActivityCameraBinding squarecameraActivityCameraBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        squarecameraActivityCameraBinding = SquarecameraActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(squarecameraActivityCameraBinding.getRoot());

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Added under TAG so that onBackPressed can find it again by that tag.
            getSupportFragmentManager().beginTransaction()
                    .add(squarecameraActivityCameraBinding.fragmentContainer.getId(), CameraFragment.newInstance(), CameraFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the fragment's guide while it is showing.
        CameraFragment fragment = (CameraFragment) getSupportFragmentManager().findFragmentByTag(CameraFragment.TAG);
        // The lookup may return null, for example before the transaction has run. In that case
        // back behaves as usual.
        if (fragment != null && fragment.getVisiblityDialog() == View.VISIBLE) {
            fragment.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }
}
