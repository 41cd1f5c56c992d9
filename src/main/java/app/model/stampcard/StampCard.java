/*
 * Describes one stamp card as delivered by the server: business profile, contact links, colors,
 * expiry and terms settings, the stamp level, and the user's collected stamps and rewards. Gson
 * fills the annotated fields from snake_case JSON keys, and the class implements Parcelable so a
 * card can be handed between Android components. The Parcel constructor reads back exactly the
 * sequence writeToParcel writes, which is not the field declaration order, because collectedStamps
 * is written last. Any added field must go into both methods at the same position.
 */
package app.model.stampcard;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.model.CollectedStamp;
import app.card.model.RewardStamp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StampCard implements Parcelable
{

    @SerializedName("id")
    @Expose
    public Integer cardId;
    /**
     * Primitive, so it is false when the JSON key is missing; writeValue boxes it and the
     * constructor unboxes it when reading back.
     */
    @SerializedName("is_card_added")
    @Expose
    public boolean cardAdded;
    @SerializedName("logo")
    @Expose
    public String logo;
    @SerializedName("bussiness_name")
    @Expose
    public String businessName;
    @SerializedName("address_to_display")
    @Expose
    public String addressToDisplay;
    @SerializedName("opening_hours")
    @Expose
    public String openingHours;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("country")
    @Expose
    public String country;
    /**
     * Nested Tag object; writeValue delegates to Tag's own writeToParcel.
     */
    @SerializedName("category")
    @Expose
    public Tag category;
    @SerializedName("expiry_type")
    @Expose
    public Integer expiryType;
    @SerializedName("expiry_fixed_date")
    @Expose
    public String expiryFixedDate;
    /**
     * Declared as Object, so Gson stores whatever JSON value shape arrives (number, string, object
     * or array), and writeValue parcels it by its runtime type.
     */
    @SerializedName("expiry_fixed_period")
    @Expose
    public Object expiryFixedPeriod;
    /**
     * Held as an Integer rather than a boolean, so it is null when the key is absent.
     */
    @SerializedName("is_tnc_enabled")
    @Expose
    public Integer tncEnabled;
    @SerializedName("tnc")
    @Expose
    public String tnc;
    @SerializedName("tnc_link")
    @Expose
    public String tncLink;
    @SerializedName("website_link")
    @Expose
    public String websiteLink;
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;
    @SerializedName("twitter_link")
    @Expose
    public String twitterLink;
    @SerializedName("facebook_link")
    @Expose
    public String facebookLink;
    @SerializedName("instagram_link")
    @Expose
    public String instagramLink;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("card_color")
    @Expose
    public String cardColor;
    @SerializedName("basic_stamp_color")
    @Expose
    public String basicStampColor;
    @SerializedName("reward_stamp_color")
    @Expose
    public String rewardStampColor;
    @SerializedName("total_stamps")
    @Expose
    public Integer totalStamps;
    @SerializedName("rewards")
    @Expose
    public String rewards;
    /**
     * Starts null and stays null after Gson parsing if the key is missing, but the Parcel
     * constructor allocates it, so it is a non-null list after unparceling.
     */
    @SerializedName("user_reward_data")
    @Expose
    public List<RewardStamp> userRewards = null;
    @SerializedName("stamp")
    @Expose
    public StampLevel stamp;
    /**
     * Defaults to an immutable empty list, which Gson keeps when the key is absent because it
     * builds instances through the no-arg constructor; callers must not add to this default list.
     */
    @SerializedName("collected_stamp_data")
    @Expose
    public List<CollectedStamp> collectedStamps = Collections.emptyList();

    @SerializedName("type_id")
    @Expose
    public Integer typeId;
    @SerializedName("how_one_stamp_earn")
    @Expose
    public String howOneStampEarn;
    @SerializedName("created_on")
    @Expose
    public String createdOn;
    @SerializedName("created_by_id")
    @Expose
    public Integer createdById;
    @SerializedName("qr")
    @Expose
    public String qr;
    /**
     * Lets Android rebuild a StampCard from a Parcel, including when it is nested inside
     * CardDetail.
     */
    public final static Creator<StampCard> CREATOR = new Creator<StampCard>() {
        public StampCard createFromParcel(Parcel in) {
            return new StampCard(in);
        }

        public StampCard[] newArray(int size) {
            return (new StampCard[size]);
        }

    };

    /**
     * Each read mirrors the write in writeToParcel at the same position; for example, the eleventh
     * value read is expiryType because the eleventh value written is expiryType. A mismatch
     * assigns the wrong value or throws ClassCastException.
     */
    @SuppressWarnings({"unchecked"})
    protected StampCard(Parcel in) {
        this.cardId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Casts to Boolean and auto-unboxes into the primitive field; writeToParcel always writes
        // a boxed non-null value here because cardAdded is primitive.
        this.cardAdded = ((Boolean) in.readValue((boolean.class.getClassLoader())));
        this.logo = ((String) in.readValue((String.class.getClassLoader())));
        this.businessName = ((String) in.readValue((String.class.getClassLoader())));
        this.addressToDisplay = ((String) in.readValue((String.class.getClassLoader())));
        this.openingHours = ((String) in.readValue((String.class.getClassLoader())));
        this.latitude = ((String) in.readValue((String.class.getClassLoader())));
        this.longitude = ((String) in.readValue((String.class.getClassLoader())));
        this.country = ((String) in.readValue((String.class.getClassLoader())));
        this.category = ((Tag) in.readValue((Tag.class.getClassLoader())));
        this.expiryType = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.expiryFixedDate = ((String) in.readValue((String.class.getClassLoader())));
        // Restores whatever runtime value Parcel recorded for this Object field.
        this.expiryFixedPeriod = ((Object) in.readValue((Object.class.getClassLoader())));
        this.tncEnabled = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.tnc = ((String) in.readValue((String.class.getClassLoader())));
        this.tncLink = ((String) in.readValue((String.class.getClassLoader())));
        this.websiteLink = ((String) in.readValue((String.class.getClassLoader())));
        this.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.twitterLink = ((String) in.readValue((String.class.getClassLoader())));
        this.facebookLink = ((String) in.readValue((String.class.getClassLoader())));
        this.instagramLink = ((String) in.readValue((String.class.getClassLoader())));
        this.icon = ((String) in.readValue((String.class.getClassLoader())));
        this.cardColor = ((String) in.readValue((String.class.getClassLoader())));
        this.basicStampColor = ((String) in.readValue((String.class.getClassLoader())));
        this.rewardStampColor = ((String) in.readValue((String.class.getClassLoader())));
        this.totalStamps = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.rewards = ((String) in.readValue((String.class.getClassLoader())));
        // Allocated before readList, which appends into the list it is given.
        this.userRewards = new ArrayList<>();
        in.readList(this.userRewards, (RewardStamp.class.getClassLoader()));
        this.stamp = ((StampLevel) in.readValue((StampLevel.class.getClassLoader())));
        this.typeId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.howOneStampEarn = ((String) in.readValue((String.class.getClassLoader())));
        this.createdOn = ((String) in.readValue((String.class.getClassLoader())));
        this.createdById = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.qr = ((String) in.readValue((String.class.getClassLoader())));
        // collectedStamps comes last in the parcel even though it is declared before typeId; the
        // new ArrayList replaces the immutable default with a mutable list.
        this.collectedStamps = new ArrayList<>();
        in.readList(this.collectedStamps, (CollectedStamp.class.getClassLoader()));
    }

    /**
     * Gson and hand-built cards use this constructor; field initializers run here, which gives
     * collectedStamps its empty default.
     */
    public StampCard() {
    }

    /**
     * Writes fields in the fixed order the Parcel constructor expects. Null values among the
     * writeValue fields round-trip as null, while a null list is read back as an empty list.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cardId);
        dest.writeValue(cardAdded);
        dest.writeValue(logo);
        dest.writeValue(businessName);
        dest.writeValue(addressToDisplay);
        dest.writeValue(openingHours);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(country);
        dest.writeValue(category);
        dest.writeValue(expiryType);
        dest.writeValue(expiryFixedDate);
        dest.writeValue(expiryFixedPeriod);
        dest.writeValue(tncEnabled);
        dest.writeValue(tnc);
        dest.writeValue(tncLink);
        dest.writeValue(websiteLink);
        dest.writeValue(phoneNumber);
        dest.writeValue(twitterLink);
        dest.writeValue(facebookLink);
        dest.writeValue(instagramLink);
        dest.writeValue(icon);
        dest.writeValue(cardColor);
        dest.writeValue(basicStampColor);
        dest.writeValue(rewardStampColor);
        dest.writeValue(totalStamps);
        dest.writeValue(rewards);
        // writeList writes each RewardStamp element with writeValue, so every element must be a
        // type Parcel can write.
        dest.writeList(userRewards);
        dest.writeValue(stamp);
        dest.writeValue(typeId);
        dest.writeValue(howOneStampEarn);
        dest.writeValue(createdOn);
        dest.writeValue(createdById);
        dest.writeValue(qr);
        // Written last; moving this call means moving the matching readList in the constructor.
        dest.writeList(collectedStamps);
    }
    /**
     * Zero, because the parceled content holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }
}
