package com.sytenia.photocloneeditor.activities;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity result launcher that takes the result callback at launch time instead of at
 * registration. Must be created before the caller is started (a field initialiser does).
 */
public class BetterActivityResult<I, O> {

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<I> launcher;
    /**
     * Holds only the callback of the latest launch. A second launch before the first result
     * arrives replaces it.
     */
    private OnActivityResult<O> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        // Every result goes through callOnActivityResult, so the callback can change per launch
        // without registering again.
        launcher = caller.registerForActivityResult(contract, this::callOnActivityResult);
    }

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    /** Launches input; onActivityResult gets the result. ActivityNotFoundException reaches the caller. */
    public void launch(I input, OnActivityResult<O> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }

    private void callOnActivityResult(O result) {
        // A result arriving with no launch on this instance, such as after the activity is
        // recreated, is dropped here.
        if (onActivityResult != null) {
            onActivityResult.onActivityResult(result);
        }
    }
}
