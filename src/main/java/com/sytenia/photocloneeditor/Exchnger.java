package com.sytenia.photocloneeditor;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * setValues carries the editing settings for one image; imageNum selects which image they apply
 * to.
 */
public interface Exchnger {
    void setValues(Bitmap bitmap,int blurRadius,int color,int transparency,boolean autoRemove,int imageNum,boolean memoryManage);
    void getSelectedImageView(ImageView selectedImage);
    SeekBar getSeekBar();
}
