package com.garmelor.model.debt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tile of an image grid: an uploaded file (webPath), a picked local file (localPath), or the
 * add tile. flag tells them apart ("00" = add tile).
 */
public class ImageItem implements Parcelable {

    public String webPath;
    public String localPath;
    public String flag;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        webPath = in.readString();
        localPath = in.readString();
        flag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webPath);
        dest.writeString(localPath);
        dest.writeString(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
