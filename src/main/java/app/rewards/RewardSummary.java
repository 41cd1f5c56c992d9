/*
 * Holds reward totals parsed from JSON and parcels them. The stamp count is kept as a String,
 * while the other two values are Integers. It is nested inside RewardList, which writes it with
 * writeValue, and that call in turn invokes this class's writeToParcel.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardSummary implements Parcelable {

    @SerializedName("stamps_recieved")
    @Expose
    public String stampsReceived;
    @SerializedName("rewards_redeemed")
    @Expose
    public Integer rewardsRedeemed;
    @SerializedName("connect_coins")
    @Expose
    public Integer connectCoins;

    /**
     * Reads follow the write order. Because each of the three values is type-tagged, a null total
     * stays null rather than becoming zero.
     */
    protected RewardSummary(Parcel in) {
        stampsReceived = (String) in.readValue(String.class.getClassLoader());
        rewardsRedeemed = (Integer) in.readValue(Integer.class.getClassLoader());
        connectCoins = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public RewardSummary() {
    }

    public static final Creator<RewardSummary> CREATOR = new Creator<RewardSummary>() {
        @Override
        public RewardSummary createFromParcel(Parcel in) {
            return new RewardSummary(in);
        }

        @Override
        public RewardSummary[] newArray(int size) {
            return new RewardSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(stampsReceived);
        dest.writeValue(rewardsRedeemed);
        dest.writeValue(connectCoins);
    }

}
