// Stand-in for HMS ML Kit (not served here): no segmenter, the foreground is a copy of the whole photo.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Task<MLImageSegmentation> task = new Task<>();
        Bitmap bitmap = frame.getPreviewBitmap();
        if (bitmap == null) {
            task.setException(new IllegalArgumentException("frame has no bitmap"));
        } else {
            task.setResult(new MLImageSegmentation(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
        }
        return task;
    }
}
