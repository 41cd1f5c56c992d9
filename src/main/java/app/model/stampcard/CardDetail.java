/*
 * Wraps a single StampCard received under the JSON key detail and parcels it through writeValue,
 * which records the nested card's class so readValue can rebuild it with that class loader. A null
 * detail travels as null.
 */
package app.model.stampcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardDetail implements Parcelable
{

    @SerializedName("detail")
    @Expose
    public StampCard detail;
    public final static Creator<CardDetail> CREATOR = new Creator<CardDetail>() {

        @SuppressWarnings({
                "unchecked"
        })
        public CardDetail createFromParcel(Parcel in) {
            return new CardDetail(in);
        }

        public CardDetail[] newArray(int size) {
            return (new CardDetail[size]);
        }

    }
            ;

    /**
     * Reading needs StampCard's class loader to locate its CREATOR.
     */
    protected CardDetail(Parcel in) {
        this.detail = ((StampCard) in.readValue((StampCard.class.getClassLoader())));
    }

    public CardDetail() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(detail);
    }

    public int describeContents() {
        return  0;
    }

}
