/*
 * Holds one reward card entry that Gson parses from JSON, where "id" lands in rowId and "card_id"
 * in cardId. It also carries the entry across components as a Parcelable. Writing and reading
 * follow the same eight-field order.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardCard implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer rowId;
    @SerializedName("card_id")
    @Expose
    public Integer cardId;
    @SerializedName("desc")
    @Expose
    public String cardDescription;
    @SerializedName("business_name")
    @Expose
    public String businessName;
    @SerializedName("reward")
    @Expose
    public String reward;
    @SerializedName("type_id")
    @Expose
    public Integer typeId;
    @SerializedName("created_on")
    @Expose
    public String createdOn;
    @SerializedName("created_by_id")
    @Expose
    public Integer createdById;

    /**
     * The field order here has to equal writeToParcel's. readValue gives back null for any field
     * that was null when written.
     */
    protected RewardCard(Parcel in) {
        rowId = (Integer) in.readValue(Integer.class.getClassLoader());
        cardId = (Integer) in.readValue(Integer.class.getClassLoader());
        cardDescription = (String) in.readValue(String.class.getClassLoader());
        businessName = (String) in.readValue(String.class.getClassLoader());
        reward = (String) in.readValue(String.class.getClassLoader());
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        createdById = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson uses this no-argument constructor and then fills the fields by reflection.
     */
    public RewardCard() {
    }

    /**
     * RewardList's readArrayList rebuilds each card through this creator.
     */
    public static final Creator<RewardCard> CREATOR = new Creator<RewardCard>() {
        @Override
        public RewardCard createFromParcel(Parcel in) {
            return new RewardCard(in);
        }

        @Override
        public RewardCard[] newArray(int size) {
            return new RewardCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write is type-tagged. If only one side is reordered and an Integer slot is read as
        // a String, the constructor throws ClassCastException.
        dest.writeValue(rowId);
        dest.writeValue(cardId);
        dest.writeValue(cardDescription);
        dest.writeValue(businessName);
        dest.writeValue(reward);
        dest.writeValue(typeId);
        dest.writeValue(createdOn);
        dest.writeValue(createdById);
    }
}
