/*
 * Records one collected stamp as an id and a creation time string, which Gson maps from JSON;
 * LoyaltyCard holds these in its collected-stamp list and parcels them with it.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectedStamp implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("created_on")
    public String createdOn;

    /**
     * Reads id and then createdOn to match writeToParcel; the order is the only link between the
     * two methods, since each value carries a type tag but no name.
     */
    protected CollectedStamp(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
    }

    public CollectedStamp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(createdOn);
    }

    public static final Parcelable.Creator<CollectedStamp> CREATOR = new Parcelable.Creator<CollectedStamp>() {
        @Override
        public CollectedStamp createFromParcel(Parcel in) {
            return new CollectedStamp(in);
        }

        @Override
        public CollectedStamp[] newArray(int size) {
            return new CollectedStamp[size];
        }
    };


}
