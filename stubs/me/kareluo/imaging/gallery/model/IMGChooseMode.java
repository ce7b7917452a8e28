/*
 * Holds only the single-choose flag, which the Builder sets on one shared instance and the parcel
 * carries as one byte.
 */
package me.kareluo.imaging.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image editor library (me.kareluo.imaging, not served): how many images the
 * gallery lets the user choose.
 */
public class IMGChooseMode implements Parcelable {

    private boolean singleChoose;

    private IMGChooseMode() {
    }

    public boolean isSingleChoose() {
        return singleChoose;
    }

    public static class Builder {

        private final IMGChooseMode mode = new IMGChooseMode();

        public Builder setSingleChoose(boolean singleChoose) {
            mode.singleChoose = singleChoose;
            return this;
        }

        public IMGChooseMode build() {
            return mode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (singleChoose ? 1 : 0));
    }

    public static final Creator<IMGChooseMode> CREATOR = new Creator<IMGChooseMode>() {
        @Override
        public IMGChooseMode createFromParcel(Parcel in) {
            IMGChooseMode mode = new IMGChooseMode();
            mode.singleChoose = in.readByte() != 0;
            return mode;
        }

        @Override
        public IMGChooseMode[] newArray(int size) {
            return new IMGChooseMode[size];
        }
    };
}
