/*
 * Holds the figures for stamps received, rewards redeemed and connect coins as strings, exactly as
 * the JSON sends them, and parcels the three values in a fixed order.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardStats implements Parcelable {

    @Expose
    @SerializedName("stamps_recieved")
    public String stampsReceived;
    @Expose
    @SerializedName("rewards_redeemed")
    public String rewardsRedeemed;
    @Expose
    @SerializedName("connect_coins")
    public String connectCoins;

    /**
     * Reads the three strings in the order writeToParcel writes them; a null value comes back as
     * null because readValue honors the stored type tag.
     */
    protected CardStats(Parcel in) {
        stampsReceived = (String) in.readValue(String.class.getClassLoader());
        rewardsRedeemed = (String) in.readValue(String.class.getClassLoader());
        connectCoins = (String) in.readValue(String.class.getClassLoader());
    }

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

    /**
     * Android finds this field by name to rebuild a CardStats from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CardStats> CREATOR = new Parcelable.Creator<CardStats>() {
        @Override
        public CardStats createFromParcel(Parcel in) {
            return new CardStats(in);
        }

        @Override
        public CardStats[] newArray(int size) {
            return new CardStats[size];
        }
    };
}
