package com.sytenia.photocloneeditor;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * setValues hands the touched layer's source bitmap and feather value to the screen, with the
 * visibility of its delete icon, slider panel and backgrounds panel and the screen's two flags.
 */
public interface Exchnger {
    void setValues(Bitmap effectedimage_main,int seekprogress,int deleteviewvisi,int seekviewvis,boolean opacbool,int backs_rel,boolean bckbool);
    void getSelectedImageView(ImageView selectedImage);
    SeekBar getSeekBar();
}
