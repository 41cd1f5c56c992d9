/*
 * Parcelable counterpart of the country JSON object, used as the nested country inside a parcelled
 * UserProfile. Its three fields are written with writeValue and read back with readValue in the
 * same order, so a null id, code or name survives the round trip as null.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryData implements Parcelable {

    @SerializedName("id"           ) @Expose public Integer id;
    @SerializedName("country_code" ) @Expose public String  countryCode;
    @SerializedName("country_name" ) @Expose public String  countryName;

    public CountryData() {}

    /**
     * The order here must match writeToParcel: id, then code, then name.
     */
    protected CountryData(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        countryCode = (String) in.readValue(String.class.getClassLoader());
        countryName = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<CountryData> CREATOR = new Creator<CountryData>() {
        @Override
        public CountryData createFromParcel(Parcel in) {
            return new CountryData(in);
        }

        @Override
        public CountryData[] newArray(int size) {
            return new CountryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(countryCode);
        dest.writeValue(countryName);
    }
}
