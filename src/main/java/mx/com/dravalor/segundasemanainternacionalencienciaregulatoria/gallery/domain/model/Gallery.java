package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.gallery.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of the event's gallery. Parcelable because the gallery hands the tapped photo and the
 * whole list to Visor in a Bundle.
 */
public class Gallery implements Parcelable {

    /**
     * File name of the photo; the views put the gallery's base address in front of it.
     */
    @SerializedName(value = "adjunto")
    private String attatch;

    protected Gallery(Parcel in) {
        attatch = in.readString();
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    public String getAttatch() {
        return attatch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attatch);
    }

    @Override
    public String toString() {
        return "Gallery{" +
                "attatch='" + attatch + '\'' +
                '}';
    }
}
