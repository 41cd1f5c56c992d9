/*
 * Holds a distance and a time as strings from JSON and parcels them as two tagged values; a
 * LoyaltyCard carries one as its time_distance field.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeDistance implements Parcelable {

    @Expose
    @SerializedName("distance")
    public String distance;
    @Expose
    @SerializedName("time")
    public String time;

    /**
     * Reads distance and then time, the order writeToParcel uses; since both values are strings,
     * swapping the order on either side would silently exchange them rather than throw.
     */
    protected TimeDistance(Parcel in) {
        distance = (String) in.readValue(String.class.getClassLoader());
        time = (String) in.readValue(String.class.getClassLoader());
    }

    public TimeDistance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(distance);
        dest.writeValue(time);
    }

    public static final Parcelable.Creator<TimeDistance> CREATOR = new Parcelable.Creator<TimeDistance>() {
        @Override
        public TimeDistance createFromParcel(Parcel in) {
            return new TimeDistance(in);
        }

        @Override
        public TimeDistance[] newArray(int size) {
            return new TimeDistance[size];
        }
    };

}
