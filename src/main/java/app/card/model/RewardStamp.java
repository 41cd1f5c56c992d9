/*
 * Describes one reward stamp with an id, stamp number, title, url and state from JSON, plus a
 * localNote that is set in code through its getter and setter.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardStamp implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("stamp_no")
    public Integer stampNo;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("state_id")
    public Integer stateId;
    public String localNote;

    /**
     * Reads the five JSON-backed fields in the order writeToParcel writes them.
     */
    protected RewardStamp(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        stampNo = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        stateId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public RewardStamp() {
    }

    public String getLocalNote() {
        return localNote;
    }

    public void setLocalNote(String localNote) {
        this.localNote = localNote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // localNote is left out here, as in the constructor, so the two methods stay in step.
        dest.writeValue(id);
        dest.writeValue(stampNo);
        dest.writeValue(title);
        dest.writeValue(url);
        dest.writeValue(stateId);
    }

    public static final Parcelable.Creator<RewardStamp> CREATOR = new Parcelable.Creator<RewardStamp>() {
        @Override
        public RewardStamp createFromParcel(Parcel in) {
            return new RewardStamp(in);
        }

        @Override
        public RewardStamp[] newArray(int size) {
            return new RewardStamp[size];
        }
    };

}
