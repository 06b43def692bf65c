/*
 * Holds the preview orientation and size values as public fields, and writes them to a Parcel and
 * reads them back through CREATOR, so the object can go into a Bundle and be restored.
 */
package com.sytenia.photocloneeditor.squarecamera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Preview geometry of the camera screen, kept across recreation.
 */
public class ImageParameters implements Parcelable {
    public boolean mIsPortrait;
    public int mDisplayOrientation;
    public int mLayoutOrientation;
    public int mPreviewHeight;
    public int mPreviewWidth;

    public ImageParameters() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them; changing one order
     * without the other mixes up the values.
     */
    private ImageParameters(Parcel in) {
        // The boolean travels as one byte: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        mIsPortrait = in.readByte() != 0;
        mDisplayOrientation = in.readInt();
        mLayoutOrientation = in.readInt();
        mPreviewHeight = in.readInt();
        mPreviewWidth = in.readInt();
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel in) {
            return new ImageParameters(in);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            return new ImageParameters[size];
        }
    };

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsPortrait ? 1 : 0));
        dest.writeInt(mDisplayOrientation);
        dest.writeInt(mLayoutOrientation);
        dest.writeInt(mPreviewHeight);
        dest.writeInt(mPreviewWidth);
    }
}
