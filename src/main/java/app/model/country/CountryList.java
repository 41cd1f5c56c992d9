/*
 * Holds the JSON "list" array of Country items and carries it through a Parcel: writeToParcel
 * passes the whole list to writeList, and CREATOR rebuilds it through the Parcel constructor.
 */
package app.model.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryList implements Parcelable {
    @SerializedName("list") @Expose public ArrayList<Country> list = null;

    public CountryList() {}

    protected CountryList(Parcel in) {
        // Country is Serializable rather than Parcelable, so each element is read back by Java
        // serialization using Country's class loader.
        list = in.readArrayList(Country.class.getClassLoader());
    }

    public static final Creator<CountryList> CREATOR = new Creator<CountryList>() {
        @Override
        public CountryList createFromParcel(Parcel in) {
            return new CountryList(in);
        }

        @Override
        public CountryList[] newArray(int size) {
            return new CountryList[size];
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
