/*
 * Maps one coupon object from JSON and parcels it field by field. writeToParcel writes each field
 * with writeValue, which tags the type and accepts null, and the Parcel constructor reads them
 * back in the same order with readValue. CREATOR is the entry point Android uses to rebuild a
 * Coupon or an array of them.
 */
package app.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    @SerializedName("id"        ) @Expose public Integer id;
    @SerializedName("title"     ) @Expose public String title;
    @SerializedName("detail"    ) @Expose public String detail;
    @SerializedName("coin"      ) @Expose public Integer coin;
    @SerializedName("used_count") @Expose public Integer usedCount;
    @SerializedName("limit"     ) @Expose public Integer limit;
    @SerializedName("type_id"   ) @Expose public Integer typeId;
    @SerializedName("state_id"  ) @Expose public Integer stateId;
    @SerializedName("created_on") @Expose public String createdOn;
    /**
     * Primitive, so it is false when the JSON omits the key, and it is never null when parcelled.
     */
    @SerializedName("is_redeemed")@Expose public boolean isRedeemed;

    public Coupon() {}

    /**
     * Reads must follow the exact order of writeToParcel; swapping two lines would shift values
     * into the wrong fields or fail a cast, for example the String title cast to Integer.
     */
    protected Coupon(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        detail = (String) in.readValue(String.class.getClassLoader());
        coin = (Integer) in.readValue(Integer.class.getClassLoader());
        usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        limit = (Integer) in.readValue(Integer.class.getClassLoader());
        typeId = (Integer) in.readValue(Integer.class.getClassLoader());
        stateId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdOn = (String) in.readValue(String.class.getClassLoader());
        // The value read is the Boolean boxed from the primitive in writeToParcel, so the unboxing
        // here never meets null.
        isRedeemed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(detail);
        dest.writeValue(coin);
        dest.writeValue(usedCount);
        dest.writeValue(limit);
        dest.writeValue(typeId);
        dest.writeValue(stateId);
        dest.writeValue(createdOn);
        dest.writeValue(isRedeemed);
    }
}
