/*
 * Holds the JSON "list" array of Coupon items and moves it through a Parcel: writeToParcel writes
 * the list, and the Parcel constructor, reached through CREATOR, fills a new one.
 */
package app.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CouponList implements Parcelable {
    @SerializedName("list") @Expose public List<Coupon> list = null;

    public CouponList() {}

    protected CouponList(Parcel in) {
        // The list exists before reading, so the field is never null after unparcelling; each
        // Coupon is rebuilt by its own CREATOR, found through Coupon's class loader.
        list = new ArrayList<>();
        in.readList(list, Coupon.class.getClassLoader());
    }

    public static final Creator<CouponList> CREATOR = new Creator<CouponList>() {
        @Override
        public CouponList createFromParcel(Parcel in) {
            return new CouponList(in);
        }

        @Override
        public CouponList[] newArray(int size) {
            return new CouponList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }
}
