/*
 * Describes a stamp level by id and title plus four icon strings for basic and collected stamps
 * and rewards. Gson fills it from JSON, and it parcels its six values with writeValue in
 * declaration order.
 */
package app.model.stampcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no no-arg constructor, so only CREATOR, same-package code or subclasses can construct it
 * directly; Gson creates instances without running any constructor.
 */
public class StampLevel implements Parcelable
{

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("basic_stamp_icon")
    @Expose
    public String basicStampIcon;
    @SerializedName("collected_stamp_icon")
    @Expose
    public String collectedStampIcon;
    @SerializedName("basic_reward_icon")
    @Expose
    public String basicRewardIcon;
    @SerializedName("collected_reward_icon")
    @Expose
    public String collectedRewardIcon;
    public final static Creator<StampLevel> CREATOR = new Creator<StampLevel>() {
        public StampLevel createFromParcel(Parcel in) {
            return new StampLevel(in);
        }

        public StampLevel[] newArray(int size) {
            return (new StampLevel[size]);
        }

    };

    /**
     * Reads the six values in the order writeToParcel writes them: id, title, then the basic
     * stamp, collected stamp, basic reward and collected reward icons.
     */
    protected StampLevel(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.basicStampIcon = ((String) in.readValue((String.class.getClassLoader())));
        this.collectedStampIcon = ((String) in.readValue((String.class.getClassLoader())));
        this.basicRewardIcon = ((String) in.readValue((String.class.getClassLoader())));
        this.collectedRewardIcon = ((String) in.readValue((String.class.getClassLoader())));
    }



    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(basicStampIcon);
        dest.writeValue(collectedStampIcon);
        dest.writeValue(basicRewardIcon);
        dest.writeValue(collectedRewardIcon);
    }

    public int describeContents() {
        return  0;
    }

}
