/*
 * Models one loyalty card as Gson maps it from JSON: business and display details, category,
 * expiry settings, terms, colors, stamp totals, reward stamps, collected stamps, and travel time
 * and distance. It moves between Android components as a Parcelable, whose writeToParcel writes
 * each field in a fixed order that differs from the declaration order, and whose protected
 * constructor reads the fields back in that same order. Nested CardCategory and TimeDistance
 * values pass through writeValue as parcelables, while the RewardStamp and CollectedStamp lists
 * use writeList and readList.
 */
package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoyaltyCard implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;
    /**
     * The field is primitive, so a missing JSON key leaves it false, and it can never be null in a
     * parcel.
     */
    @Expose
    @SerializedName("is_card_added")
    public boolean isCardAdded;
    @Expose
    @SerializedName("address_to_display")
    public String addressToDisplay;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("category")
    public CardCategory category;
    @Expose
    @SerializedName("expiry_type")
    public Integer expiryType;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, such as a String, a Double, a
     * list or a map; the same holds for expiryFixedPeriod and collectedStamp, and writeValue
     * throws if it cannot marshal the runtime type.
     */
    @Expose
    @SerializedName("expiry_fixed_date")
    public Object expiryFixedDate;
    @Expose
    @SerializedName("expiry_fixed_period")
    public Object expiryFixedPeriod;
    @Expose
    @SerializedName("is_tnc_enabled")
    public Integer isTncEnabled;
    @Expose
    @SerializedName("tnc")
    public String tnc;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("card_color")
    public String cardColor;
    @Expose
    @SerializedName("basic_stamp_color")
    public String basicStampColor;
    @Expose
    @SerializedName("reward_stamp_color")
    public String rewardStampColor;
    @Expose
    @SerializedName("total_stamps")
    public Integer totalStamps;
    @Expose
    @SerializedName("rewards")
    public String rewards;
    /**
     * Starts as the shared immutable empty list; if the JSON has no such key the field keeps that
     * list, and adding to it throws UnsupportedOperationException.
     */
    @Expose
    @SerializedName("user_reward_data")
    public List<RewardStamp> rewardData = Collections.emptyList();
    @Expose
    @SerializedName("type_id")
    public Integer typeId;
    @Expose
    @SerializedName("how_one_stamp_earn")
    public String howOneStampEarn;
    @Expose
    @SerializedName("created_on")
    public String createdOn;
    @Expose
    @SerializedName("created_by_id")
    public Integer createdById;
    @Expose
    @SerializedName("qr")
    public String qr;
    @Expose
    @SerializedName("front_image")
    public String frontImage;
    @Expose
    @SerializedName("back_image")
    public String backImage;
    @Expose
    @SerializedName("barcode_number")
    public String barcodeNumber;
    @Expose
    @SerializedName("barcode")
    public String barcode;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("collected_stamp")
    public Object collectedStamp;
    /**
     * Has the same immutable default as rewardData; the Parcel constructor puts an ArrayList in
     * its place before it reads.
     */
    @Expose
    @SerializedName("collected_stamp_data")
    public List<CollectedStamp> collectedStamps = Collections.emptyList();
    @Expose
    @SerializedName("time_distance")
    public TimeDistance timeDistance;
    @Expose
    @SerializedName("bussiness_name")
    public String businessName;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("first_reward")
    public String firstReward;
    @Expose
    @SerializedName("logo")
    public String logo;
    @Expose
    @SerializedName("card_type")
    public Integer cardType;
    @Expose
    @SerializedName("tnc_link")
    public String tncLink;
    @Expose
    @SerializedName("card_number")
    public String cardNumber;

    /**
     * Reads every field in the order writeToParcel writes them; a new field needs one line at the
     * same position in both methods, or every later read takes the wrong value and its cast can
     * throw ClassCastException.
     */
    protected LoyaltyCard(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeValue stored the primitive as a tagged Boolean, so this read returns a Boolean,
        // which is then unboxed; it cannot be null because the written field is primitive.
        isCardAdded = (Boolean) in.readValue(boolean.class.getClassLoader());
        firstReward = (String) in.readValue(String.class.getClassLoader());
        logo = (String) in.readValue(String.class.getClassLoader());
        businessName = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        addressToDisplay = (String) in.readValue(String.class.getClassLoader());
        country = (String) in.readValue(String.class.getClassLoader());
        // writeValue stored the category as a parcelable along with its class name, and this
        // loader is used to find CardCategory's CREATOR; a null category reads back as null.
        category = (CardCategory) in.readValue(CardCategory.class.getClassLoader());
        expiryType = (Integer) in.readValue(Integer.class.getClassLoader());
        expiryFixedDate = in.readValue(Object.class.getClassLoader());
        expiryFixedPeriod = in.readValue(Object.class.getClassLoader());
        isTncEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        tnc = (String) in.readValue(String.class.getClassLoader());
        tncLink = (String) in.readValue(String.class.getClassLoader());
        icon = (String) in.readValue(String.class.getClassLoader());
        cardColor = (String) in.readValue(String.class.getClassLoader());
        basicStampColor = (String) in.readValue(String.class.getClassLoader());
        rewardStampColor = (String) in.readValue(String.class.getClassLoader());
        totalStamps = (Integer) in.readValue(Integer.class.getClassLoader());
        rewards = (String) in.readValue(String.class.getClassLoader());
        // The default empty list is immutable, so read into a mutable one
        rewardData = new ArrayList<>();
        // Each RewardStamp is rebuilt through its CREATOR, found via this class loader.
        in.readList(rewardData, RewardStamp.class.getClassLoader());
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        howOneStampEarn = (String) in.readValue(String.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        createdById = (Integer) in.readValue(Integer.class.getClassLoader());
        cardType = (Integer) in.readValue(Integer.class.getClassLoader());
        qr = (String) in.readValue(String.class.getClassLoader());
        frontImage = (String) in.readValue(String.class.getClassLoader());
        backImage = (String) in.readValue(String.class.getClassLoader());
        barcodeNumber = (String) in.readValue(String.class.getClassLoader());
        barcode = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        cardNumber = (String) in.readValue(String.class.getClassLoader());
        collectedStamp = in.readValue(Object.class.getClassLoader());
        collectedStamps = new ArrayList<>();
        // readList appends into the fresh list, and each CollectedStamp is rebuilt through its
        // CREATOR.
        in.readList(collectedStamps, CollectedStamp.class.getClassLoader());
        // Read last because writeToParcel writes timeDistance last.
        timeDistance = (TimeDistance) in.readValue(TimeDistance.class.getClassLoader());
    }

    /**
     * Gson calls this no-argument constructor, so the empty-list initializers above apply to every
     * card built from JSON.
     */
    public LoyaltyCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format shared with the constructor; it groups fields
        // differently from the declarations, so firstReward, logo and businessName, for example,
        // come right after isCardAdded.
        dest.writeValue(id);
        dest.writeValue(isCardAdded);
        dest.writeValue(firstReward);
        dest.writeValue(logo);
        dest.writeValue(businessName);
        dest.writeValue(title);
        dest.writeValue(addressToDisplay);
        dest.writeValue(country);
        dest.writeValue(category);
        dest.writeValue(expiryType);
        dest.writeValue(expiryFixedDate);
        dest.writeValue(expiryFixedPeriod);
        dest.writeValue(isTncEnabled);
        dest.writeValue(tnc);
        dest.writeValue(tncLink);
        dest.writeValue(icon);
        dest.writeValue(cardColor);
        dest.writeValue(basicStampColor);
        dest.writeValue(rewardStampColor);
        dest.writeValue(totalStamps);
        dest.writeValue(rewards);
        // writeList writes the size and then each element as a tagged value, which is what
        // readList in the constructor expects.
        dest.writeList(rewardData);
        dest.writeValue(typeId);
        dest.writeValue(howOneStampEarn);
        dest.writeValue(createdOn);
        dest.writeValue(createdById);
        dest.writeValue(cardType);
        dest.writeValue(qr);
        dest.writeValue(frontImage);
        dest.writeValue(backImage);
        dest.writeValue(barcodeNumber);
        dest.writeValue(barcode);
        dest.writeValue(description);
        dest.writeValue(cardNumber);
        dest.writeValue(collectedStamp);
        dest.writeList(collectedStamps);
        dest.writeValue(timeDistance);
    }

    /**
     * Android looks up this public static field by name to recreate cards from a Parcel and to
     * size typed arrays through newArray.
     */
    public static final Parcelable.Creator<LoyaltyCard> CREATOR = new Parcelable.Creator<LoyaltyCard>() {
        @Override
        public LoyaltyCard createFromParcel(Parcel in) {
            return new LoyaltyCard(in);
        }

        @Override
        public LoyaltyCard[] newArray(int size) {
            return new LoyaltyCard[size];
        }
    };

}
