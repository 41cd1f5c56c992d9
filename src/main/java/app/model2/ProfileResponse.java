/*
 * Top-level profile reply holding the user detail object and the "ads_enabled" value. Both are
 * parcelled with writeValue and restored by readValue in the same order through CREATOR.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse implements Parcelable {
    @SerializedName("detail"      ) @Expose public UserProfile detail;
    /**
     * Starts at 0, and Gson keeps that when the key is absent, because it builds the object with
     * the no-arg constructor.
     */
    @SerializedName("ads_enabled" ) @Expose public Integer adsEnabled = 0;

    public ProfileResponse() {}

    protected ProfileResponse(Parcel in) {
        // UserProfile is Parcelable, so readValue finds its CREATOR through this class loader.
        detail = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        adsEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel in) {
            return new ProfileResponse(in);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(detail);
        dest.writeValue(adsEnabled);
    }
}
